/*
 * Requests an access token or a server timestamp with a Volley POST carrying the app id. A token
 * reply is stored with its expiry through SharedPreferenceHelper; a timestamp reply goes into a
 * static field. The singleton keeps the Context from its first creation, and that Context also
 * backs the static request queue. Both fetches are asynchronous, so callers only see results after
 * the response arrives. The two defineResponseStatus variants react to server reply codes: 10006
 * opens the login screen, 10002 refetches the token, and anything else shows ResponseMsg if
 * present.
 */
package com.zalnelia.pethousemanager.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class GetRequestHeadersParams {

	Context context;

	static GetRequestHeadersParams instance = null;
	static RequestQueue mQueue;

	static String timesTemp = "";// 时间戳

	private static final int ACCESSTOKEN = 1;// 访问令牌
	private static final int TIME_TEMP = 2;// 时间戳

	private GetRequestHeadersParams(Context context) {
		this.context =context;
		mQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Later calls return the first instance, so any Context passed after the first call is
	 * ignored.
	 */
	public static GetRequestHeadersParams getInstance(Context context) {
		if (instance == null) {
			instance = new GetRequestHeadersParams(context);
		}
		return instance;
	}

	//得到时间戳
	public String getTimeTemp (){
		// The request completes later, so the value returned here comes from an earlier response,
		// or is "" if none has arrived yet.
		getAccessTokenOrTimeTemp(TIME_TEMP);
			return timesTemp;
	}
	
	//得到访问令牌
	public  void getAccessTokenValue() {
		getAccessTokenOrTimeTemp(ACCESSTOKEN);
	}
	/**
	 * 获取访问令牌/时间戳
	 */
	private void getAccessTokenOrTimeTemp(final int tag) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appId", Constants.APP_ID);
		
		// The tag picks the endpoint, and onResponse checks the same tag to decide where the reply
		// is stored.
		String urlStr =tag==ACCESSTOKEN?NetworkService.getAccesstokenUrl():NetworkService.getTimestampUrl();
		
		final NormalPostRequest notify = new NormalPostRequest(Request.Method.POST, urlStr, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				if (tag==ACCESSTOKEN) {
					
					String accesstoken = response.optString("accesstoken");
					
					SharedPreferenceHelper.getInstance(context).saveAccessToken(accesstoken);
					
					// optLong yields 0 when "expires" is missing or not numeric.
					long  endTimeStr =response.optLong("expires");
				
					if (String.valueOf(endTimeStr)!=null) {
						SharedPreferenceHelper.getInstance(context).savaExpires(String.valueOf(endTimeStr));
					}
				} else {
					timesTemp = response.optString("timestamp");
					
				}
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ShowToast(error.getMessage());

			}
		}, params);
		mQueue.add(notify);
		mQueue.start();
	}
	private void ShowToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 时间戳是否过期
	 */
	public boolean isInTimesTemp(){
		// Treats timesTemp as milliseconds and returns true when less than a whole minute has
		// passed. For example, a 59,999 ms gap gives 0 minutes, which is true. An empty timesTemp
		// makes parseInt throw NumberFormatException.
		return ((System.currentTimeMillis()-Integer.parseInt(timesTemp))/1000)/60<1?true:false;
	}
	
	/**
	 * 页面中定义ResponseStatus
	 */
	public void defineResponseStatus (JSONObject json ){
		if (json != null) {
			// The status is read as an int with -1 as the default, then compared as text against
			// the codes.
			int statusType = json.optInt("ResponseStatus", -1);
			String strStatus = String.valueOf(statusType);
			if ("10006".equals(strStatus)) {
				//超时,再次登录
				gotoLoginView();

			}else if("10002".equals(strStatus)){
				//令牌失效
				getAccessTokenValue();
			} else if (!TextUtils.isEmpty(json.optString("ResponseMsg"))) {
				ShowToast(json.optString("ResponseMsg"));
			}
		}
				
	}
	
	/**
	 * 二级页面定义ResponseStatus
	 */
	public void defineResponseStatus2 (JSONObject json ){
		if (json != null) {
			// Unlike defineResponseStatus, this variant reads the code as a string from "err".
			String err = json.optString("err");
			if ("10006".equals(err)) {
				//超时,再次登录
				gotoLoginView();
				
			}else if("10002".equals(err)){
				//令牌失效
				getAccessTokenValue();
			} else if (!TextUtils.isEmpty(json.optString("ResponseMsg"))) {
				ShowToast(json.optString("ResponseMsg"));
			}
		}
		
	}
	
	//跳转到登陆页面
	private void gotoLoginView (){
		Intent i = new Intent();
		i.setClass(context, LoginActivity.class);
		// The application context has no task to start the screen in.
		if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		
	}

}
