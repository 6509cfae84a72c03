/*
 * Sends JSON requests through the application's shared Volley queue and relays each outcome to a
 * ResultCallBackListener. getInstance keeps one instance but reloads the static queue from
 * BaseApplication on every call, so it must run before either getNetworkRequest overload. Both
 * overloads queue a NormalPostRequest and hand the response to the listener first. Responses whose
 * ResponseStatus is not accepted then go to GetRequestHeadersParams.defineResponseStatus2, and
 * transport errors become a fixed failure message.
 */
package com.zalnelia.pethousemanager.networkinterface;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 网络请求封装类
 */
public class NetworkRequestModel {
	private static NetworkRequestModel instance;
	Context context;
	private static RequestQueue mQueue;

	private NetworkRequestModel(Context context) {
		this.context = context;
	}

	/**
	 * The context is stored only when the instance is first created; later calls just rebind
	 * mQueue from the given context's application, which must be a BaseApplication or the cast
	 * throws.
	 */
	public  static NetworkRequestModel getInstance(Context context) {
		if(instance==null){
			instance=new NetworkRequestModel(context);
		}
		mQueue = ((BaseApplication)context.getApplicationContext()).mQueue;
		return instance;
	}

	public void getNetworkRequest(final Context context, String url,
								  int method, final ResultCallBackListener resultCallBackListener,
								  HashMap<String, String> params) {
		// When offline, the listener gets a failure at once and nothing is queued; the isCache
		// overload below has no such check.
		if(!NetworkStatus.isNetworkConnected(context)){
			resultCallBackListener.fail("网络连接失败");
			return;
		}
		Response.Listener<JSONObject> mJsonRequestListener;
		Response.ErrorListener mErrorListener;
		mJsonRequestListener = new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				resultCallBackListener.success(response);
				// Both 0 and 200 count as normal here; a missing field reads as -1, so such a
				// response still goes to the status handler.
				if (response.optInt("ResponseStatus", -1) != 0&&response.optInt("ResponseStatus", -1) != 200) {
				 	GetRequestHeadersParams.getInstance(context).defineResponseStatus2(response);
				}
			}

		};
		mErrorListener = new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				error.getMessage();
				resultCallBackListener.fail("网络异常");
			}
		};
		mQueue.add(new NormalPostRequest(method, url, mJsonRequestListener, mErrorListener, params));
	}

	public void getNetworkRequest(boolean isCache,final Context context, String url,
								  int method, final ResultCallBackListener resultCallBackListener,
								  HashMap<String, String> params) {
		Response.Listener<JSONObject> mJsonRequestListener;
		Response.ErrorListener mErrorListener;
		mJsonRequestListener = new Response.Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				resultCallBackListener.success(response);
				// Unlike the overload above, only 0 is accepted here, so a ResponseStatus of 200
				// is passed to defineResponseStatus2.
				if (response.optInt("ResponseStatus", -1) != 0) {
					GetRequestHeadersParams.getInstance(context).defineResponseStatus2(response);
				}
			}

		};
		mErrorListener = new Response.ErrorListener(){
			@Override
			public void onErrorResponse(VolleyError error) {
				error.getMessage();
				resultCallBackListener.fail("网络异常");
			}
		};
		mQueue.add(new NormalPostRequest(isCache,method, url, mJsonRequestListener, mErrorListener, params));
	}

}
