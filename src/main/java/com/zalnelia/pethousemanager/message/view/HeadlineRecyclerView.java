/*
 * A pull-to-refresh list that fetches notification pages from the server with Volley and moves a
 * page counter forward after each successful reply. startLoad builds the request params (auth
 * token, system, page, page size 10), turns them through NetworkService into string params for the
 * notifications path, and adds a GET request to the hosting activity's queue. Load-more reaches
 * startLoad through onLoadMore, and a refresh in progress resets the counter to 1 first. The
 * success listener and the shared errorListener both end the load-more and refresh indicators, so
 * neither stays visible after a reply or an error.
 */
package com.zalnelia.pethousemanager.message.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.message.adapter.HeadlineAdapter;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PTRAndLoadMoreRecyclerView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadlineRecyclerView extends PTRAndLoadMoreRecyclerView implements PTRAndLoadMoreRecyclerView.OnLoadMoreListener{
    /**
     * Holds the adapter made by the latest getAdapter call; startLoad never reads or writes it.
     */
    private HeadlineAdapter mAdapter;
    /**
     * Sent as the "page" parameter: the next page to load, counted from 1 as the server counts.
     */
    private int pageIndex = 1;
    @Override
    protected RecyclerView.Adapter getAdapter() {
        mAdapter = new HeadlineAdapter();
        return mAdapter;
    }

    @Override
    protected void initListener() {
        // Registers this view as its own listener, so a load-more event runs onLoadMore and
        // through it startLoad.
        setOnLoadMoreListener(this);
    }

    @Override
    protected void initRecyclerType() {
        RecyclerViewUtil.asList(getRefreshableView(), 0);
    }

    public HeadlineRecyclerView(Context context) {
        super(context);
    }

    public HeadlineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadlineRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    /**
     * The host context must be a BaseActivity, because the finishing check and the request queue
     * both come from it; any other context fails the cast when the request is queued.
     */
    public void startLoad(){
        // A pull-to-refresh loads the first page again.
        if (isRefreshing()) {
            pageIndex = 1;
        }
        HashMap<String,Object> params=new HashMap<String, Object>();
        // The token is read from the current user on each call, so a changed token is used at the
        // next load; a null user throws here before any request is built.
        params.put("Auth-Token",BaseApplication.getInstance().user.Token);
        params.put("system","ANDROID");
        params.put("notifiableType","");
        params.put("page",pageIndex);
        // Page size is fixed; with pageIndex 3 the request asks for page 3 at 10 entries per page.
        params.put("perPage",10);
        // The returned instance is discarded; the call runs only for its own effect before the
        // static getMessagesParams is used.
        NetworkService.getInstance(getContext());
        // Combines the mixed-type params with the URI path of the notifications endpoint into the
        // string map used both for the URL and as the request's params.
        HashMap<String, String> messageParams = NetworkService.getMessagesParams(params,Util.getUriPath(NewNetworkService.notifications));
        Response.Listener<JSONObject> messagesListener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject message) {
                // A null reply or a finishing activity returns before the indicators are ended, so
                // in those cases they are not reset here.
                if (message == null
                        || ((BaseActivity)getContext()).isFinishing())

                    return;
                // Both indicators end on every non-null reply to a live activity, whatever its
                // status.
                onLoadComplete();
                onRefreshComplete();

                // A missing ResponseStatus reads as -1, so only an explicit 0 counts as success.
                if (message.optInt("ResponseStatus", -1) == 0) {
                    JSONArray datas = message.optJSONArray("ResponseData");
                    // The counter moves only on success: page 1 succeeds and pageIndex becomes 2;
                    // a failed reply leaves it at 1, so the next load asks for the same page.
                    pageIndex++;

                } else {
                    // Any non-zero or missing status is handed to defineResponseStatus together
                    // with the whole reply.
                    GetRequestHeadersParams.getInstance(getContext())
                            .defineResponseStatus(message);
                }
            }

        };
        // The same messageParams build the URL and are also passed as the request's params.
        NormalPostRequest messagesRequest = new NormalPostRequest(
                Request.Method.GET,
                NewNetworkService.getMessageUrl(messageParams),
                messagesListener, errorListener, messageParams);
        ((BaseActivity)getContext()).mQueue.add(messagesRequest);
    }

    @Override
    public void onLoadMore() {
        startLoad();
    }

    /**
     * Runs on a Volley error; it ends both indicators but leaves pageIndex unchanged, so the next
     * load retries the same page.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            onLoadComplete();
            onRefreshComplete();
        }
    };
}
