/*
 * A navigation grid of actions with a maximum column count of four, showing each action's image
 * file and title. A click returns early when Util.isFastDoubleClick() is true. An action whose
 * path is PointsMall fetches a points-mall URL from the server and opens CreditActivity with it.
 * Any other action is passed to Util.startActionPath. The view's context must be a MainActivity,
 * since the points-mall request is queued on its queue and errors are shown through it.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.MainActivity;
import com.zalnelia.pethousemanager.util.Util;

import java.util.HashMap;

import org.json.JSONObject;

public class OperationActionNavigationView extends NavigationView<Action>
{
    private String FirstTypeId;

    private Context context;


    public OperationActionNavigationView(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        this.context=context;
        setMaxColumn(4);
    }


    public void setFirstTypeId(String firstTypeId)
    {
        FirstTypeId = firstTypeId;
    }


    /**
     * Holds the last points-mall URL received. Only the response handler writes it.
     */
    private String url;
    @Override
    protected String getNavigationItemImage(Action action)
    {
        // action.image must be non-null here.
        return action.image.file;
    }


    @Override
    protected String getNavigationItemTitle(Action action)
    {
        return action.title;
    }


    @Override
    protected void onNavigationItemClick(Action action, int position)
    {
        if (Util.isFastDoubleClick()) {
            return;
        }
        // equals is called on actionPath, so aObj and actionPath must be non-null. The comparison
        // is case-sensitive.
        if (action.aObj.actionPath.equals("PointsMall")) {
            getPointsMallUrl();
        } else {
            Util.startActionPath(context, action);
        }
    }


    private void getPointsMallUrl() {
       BaseApplication application = BaseApplication.getInstance();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both values come from the user held on the application object, so application.user must
        // be set before a click.
        params.put("VetMerchantId", application.user.VetMerchantId);
        params.put("Auth-Token", application.user.Token);
        NetworkService.getInstance(getContext());
        // Parameters are built for the pointsmall path and then encoded into the GET URL.
        HashMap<String, String> httpParams = NetworkService.getActionsParams(params, Util.getUriPath(NewNetworkService.pointsmall));
        String pointsMallUrl = NewNetworkService.getPointsMallUrl(httpParams);
        // As a GET request, httpParams reach the request only through the URL built from them
        // and through getHeaders.
        NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET, pointsMallUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                int status = object.optInt("ResponseStatus", -1);
                // A missing status reads as -1. A success with no ResponseData object does
                // nothing.
                if (status == 0) {
                    JSONObject responseData = object.optJSONObject("ResponseData");
                    if (responseData != null) {
                        // optString yields an empty string when url is absent, and CreditActivity
                        // is still started with it.
                        url = responseData.optString("url");
                        Intent intent = new Intent();
                        intent.putExtra("url", url);
                        // The target is named as a class-name string, so renaming or moving
                        // CreditActivity fails only at run time.
                        intent.setClassName(getContext(), "com.zalnelia.pethousemanager.main.CreditActivity");
                        getContext().startActivity(intent);
                    }
                } else {
                    GetRequestHeadersParams.getInstance(getContext()).defineResponseStatus(object);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                ((MainActivity) getContext()).showNetError(volleyError);
                // Besides the activity's own error display, a toast says the network is abnormal
                // and asks the user to try again later.
                ToastUtil.toast(getContext(), "网络异常，请稍后再试");
            }
        }, httpParams);

        ((MainActivity)getContext()).mQueue.add(normalPostRequest);
    }
}
