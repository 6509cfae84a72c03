/*
 * Shows the logged-in merchant's service comments as a paged list. Each page of perPage rows is
 * fetched by POST, and the results are appended to mDataList, which the adapter renders. The
 * scroll listener asks for the next page near the list end unless a request is in flight
 * (isRefresh) or paging has finished (isLoadDone). The loading view switches between loading,
 * error and empty states, and its retry handler reloads page 1. For each comment, the adapter lays
 * its label chips into horizontal rows, starting a new row when the measured width would overflow.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ServiceCommentObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宠物美容店展示评论
 */

public class BeauticianCommentFragment extends BaseFragment {

    private View view;

    /**
     * This list is shared with the adapter. Only the response callback changes it, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ServiceCommentObject> mDataList = new ArrayList<ServiceCommentObject>();

    BaseApplication app;
    private ListView mCommentList;
    private CommentAdapter mAdapter;
    int screenWidth;


    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last visible row is within one of the end. For example, with
            // totalItemCount 10, firstVisibleItem 3 and visibleItemCount 6, the sum is 9, which is
            // at least 9, so the next page loads.
            if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && totalItemCount >= mDataList.size()) {
                if (!isRefresh && !isLoadDone) {
                    // The next page number comes from the rows already held. For example, 20 rows
                    // gives 20/10 + 1 = 3.
                    getCommentList(false, mDataList.size() / perPage + 1);
                }
            }
        }
    };
    private DefaultLoadingView loadingView;

    /**
     * Starts true so scroll events before the first response cannot request another page.
     * getCommentList sets it again for every request.
     */
    boolean isRefresh = true;
    boolean isLoadDone = false;
    int perPage = 10;

    /**
     * padding and margin feed the label-row width estimate in addImpressionToLayout.
     */
    private int textblackcolor = Color.parseColor("#34414a");
    private int textSize = 12;
    private int padding = 20;
    private int margin = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_beautician_comment, container, false);

        initView();
        getCommentList(true, 1);

        return view;
    }

    private void initView() {
        // Replaces the field default with 10dp in pixels, for example 30 at density 3.
        margin = Util.dip2px(getActivity(), 10);

        app = (BaseApplication) getActivity().getApplication();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;

        mCommentList = (ListView) view.findViewById(R.id.comment_list);
        mAdapter = new CommentAdapter(getActivity(), mDataList, dm.widthPixels);
        mCommentList.setAdapter(mAdapter);

        mCommentList.setOnScrollListener(mOnScrollListener);

        loadingView = (DefaultLoadingView) view.findViewById(R.id.loading_view);


        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                getCommentList(true, 1);
            }
        });

    }

    private void getCommentList(final boolean isClean, int currPage) {
        // Once paging has finished, every call returns here, including the retry handler's reload
        // of page 1.
        if (isLoadDone) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.onLoading();
        // Marks a request in flight, which blocks scroll-triggered loads until a successful
        // response clears it.
        isRefresh = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("OperatorId", app.user.OperatorId);

        params.put("PageIndex", currPage);
        params.put("Number", perPage);

        NetworkService.getInstance(getContext());
        String url = NetworkService.getServerURL();
        HashMap<String, String> post_data = NetworkService.getCommentList(params);
        boolean isJSON = true;
        NormalPostRequest request = new NormalPostRequest(isJSON, Request.Method.POST,
                url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject dataJson) {

                loadingView.setVisibility(View.INVISIBLE);
                // The loading view is hidden before this check, but no list state changes if the
                // fragment is detached.
                if (!isAdded()) {
                    return;
                }
                isRefresh = false;

                // The list is cleared before the status is checked, so a page-1 reload with a
                // failing status also empties it.
                if (isClean) {
                    mDataList.clear();
                }


                if (dataJson.optInt("ResponseStatus", -1) == 0) {
                    JSONObject data = dataJson.optJSONObject("ResponseData");
                    if (data != null) {
                        JSONArray array = data.optJSONArray("CommissionList");
                        // An empty or missing CommissionList means no further pages.
                        if (array == null || array.length() <= 0) {
                            isLoadDone = true;

                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                ServiceCommentObject comment = ServiceCommentObject.JsonToSelf(array.optJSONObject(i));
                                if (comment != null) {
                                    mDataList.add(comment);
                                }
                            }

                            // A short page is the last one. For example, 7 rows with perPage 10
                            // stops further loading.
                            if (array.length() < perPage) {
                                isLoadDone = true;

                            }
                        }
                    }
                } else {
                    // A non-zero status is a server-side failure: show the error view and leave
                    // isLoadDone unset so the retry handler can reload.
                    isRefresh = true;
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // If nothing is loaded at all, show the empty view and stop paging.
                if (mDataList.size() <= 0) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onEmpty();
                    isLoadDone = true;

                }
                mAdapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                    // isRefresh stays true here, so scrolling triggers no more loads until the
                    // retry handler calls getCommentList.
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
            }
        }, post_data);
        mQueue.add(request);
    }

    class CommentAdapter extends CommonAdapter<ServiceCommentObject> {

        int width = 480;
        Paint mPaint;

        /**
         * Takes the screen width and a Paint set to 14 px text, which is used only to measure
         * label text when rows are packed.
         */
        public CommentAdapter(Context context, List<ServiceCommentObject> datas, int screenWidth) {
            super(context, datas, R.layout.item_beautician_comment);

            width = screenWidth;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(14);
            mPaint.setColor(textblackcolor);

        }

        @Override
        public void convert(ViewHolder holder, ServiceCommentObject item) {
            holder.setTextView(com.xiaoneng.xnchatui.R.id.name, item.UserName);


            // The Util call is given the range 0 to 3, which covers the three-character prefix,
            // and colours it with text_color_98.
            String str = "评价：    " + item.Comment;

            holder.setTextView(R.id.comment, Util.getSpannableString(str, getResources().getColor(R.color.text_color_98), 0, 3));

            RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratStart);
            ratingBar.setRating(item.StarLevel);

            // The layout is hidden first because rows are recycled, so a comment without labels
            // must undo a previous row's visible state.
            View imLayout = holder.getView(R.id.impressionLayout);
            imLayout.setVisibility(View.GONE);
            LinearLayout impression = (LinearLayout) holder.getView(R.id.impression);
            if (item.Labels != null && item.Labels.size() > 0) {
                imLayout.setVisibility(View.VISIBLE);
                addImpressionToLayout(impression, item.Labels);
            }

        }

        /**
         * 添加印象到布局中
         */
        void addImpressionToLayout(LinearLayout impressionList, ArrayList<String> mImpressionStr) {

            // Recycled rows keep earlier chips, so every bind rebuilds the rows from an empty
            // container.
            impressionList.removeAllViews();

            for (int i = 0; i < mImpressionStr.size(); i++) {
                String str = mImpressionStr.get(i);

                TextView label = new TextView(BeauticianCommentFragment.this.getContext());
                label.setTextSize(14);
                label.setText(str);
                label.setTextColor(getResources().getColor(R.color.orange_1));
                label.setBackgroundResource(R.drawable.line_box_btn2);
                label.setPadding(5, 5, 5, 5);
                label.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 0, 5, 5);
                label.setLayoutParams(lp);

                // The first label creates the first row. After that, labels go into the last row
                // until one does not fit.
                if (impressionList.getChildCount() == 0) {
                    LinearLayout liner = new LinearLayout(getActivity());
                    liner.setOrientation(LinearLayout.HORIZONTAL);

                    impressionList.addView(liner, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                LinearLayout currLayout = (LinearLayout) impressionList.getChildAt(impressionList.getChildCount() - 1);
                if (currLayout.getChildCount() == 0) {
                    currLayout.addView(label);
                } else {

                    // 当前行已占用的宽度
                    int letfWidth = 0;
                    // Estimates the used width by measuring each chip's text, converting it with
                    // dip2px and adding padding (20).
                    for (int k = 0; k < currLayout.getChildCount(); k++) {
                        TextView tmp = (TextView) currLayout.getChildAt(k);
                        int tShow = (int) mPaint.measureText(tmp.getText().toString());
                        tShow = Util.dip2px(getActivity(), tShow) + padding;
                        letfWidth += tShow;

                    }
                    int tShow = (int) mPaint.measureText(str);

                    tShow = Util.dip2px(getActivity(), tShow);
                    // Adds 20 for the new chip's own padding.
                    tShow = tShow + 10 + 10;
                    int all = letfWidth + tShow;

                    // 放得下则加入当前行, 否则另起一行
                    if (all < (int) (screenWidth - margin * 2 - margin * 1.5 - margin * 5)) {
                        currLayout.addView(label);
                    } else {
                        // A label that does not fit starts a new full-width row and becomes its
                        // first child.
                        LinearLayout liner = new LinearLayout(getActivity());
                        liner.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        liner.addView(label);

                        impressionList.addView(liner, lp2);
                    }
                }


            }

        }
    }
}
