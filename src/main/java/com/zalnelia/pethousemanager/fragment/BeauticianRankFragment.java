/*
 * Shows a ranked list of beauticians for the signed-in user's merchant. The view is inflated, the
 * list is bound to a RankingAdapter over datas, and a POST request fetches the ranking. The reply
 * handler refills datas in place and notifies the adapter. DefaultLoadingView shows the loading,
 * empty and error states, and its retry handler runs the same fetch again. Each row's rank number
 * and colours come from its position in the list, not from a field of the item.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnelia.pethousemanager.entities.BeauticianObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.CircleImageView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeauticianRankFragment extends BaseFragment {

    private View view;
    private ListView rankingList;
    private DefaultLoadingView loadingView;
    private RankingAdapter rankingAdapter;
    /**
     * Passed to RankingAdapter at construction; the reply handler clears and refills this same
     * instance and then calls notifyDataSetChanged, instead of assigning a new list.
     */
    private ArrayList<BeauticianObject> datas = new ArrayList<>();
    /**
     * Supplies the MerchantId and VetMerchantId that are posted; it is assigned in initView, so
     * getRankingList must not run before it.
     */
    private BaseApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_beautician_ranking, container, false);
        // initView must come first, because getRankingList uses app and loadingView, which are
        // assigned there.
        initView();
        getRankingList();
        return view;
    }

    private void initView() {
        app = (BaseApplication) getActivity().getApplication();
        rankingList = (ListView) view.findViewById(R.id.ranking_list);
        rankingAdapter = new RankingAdapter(getContext(), datas, R.layout.beautician_ranking_item);
        rankingList.setAdapter(rankingAdapter);
        loadingView = (DefaultLoadingView) view.findViewById(R.id.loading_view);
        // A retry from the error or empty state reruns the whole fetch, which puts the view back
        // into its loading state.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                getRankingList();
            }
        });
    }

    /**
     * Posts the ranking request and updates the list from the reply. Status 0 with a ResponseData
     * object rebuilds datas from ResponseData.RankingList. Any other status goes to
     * defineResponseStatus2, and a network failure shows the error state. datas keeps its old rows
     * until a usable reply arrives.
     */
    private void getRankingList() {
        //加载中
        loadingView.onLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);

        // The return value of getInstance is discarded; the static URL and parameter helpers are
        // called after it.
        NetworkService.getInstance(getContext());
        String url = NetworkService.getServerURL();
        // The request sends this string map; the object map params is only the input from which it
        // is built.
        HashMap<String, String> map = NetworkService.getRankingList(params);

        mQueue.add(new NormalPostRequest(true, Request.Method.POST, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // A missing ResponseStatus reads as -1, so it takes the else branch rather than
                // counting as success.
                if (data.optInt("ResponseStatus", -1) == 0) {
                    //加载完成-没有错误
                    loadingView.setVisibility(View.INVISIBLE);
                    // If ResponseData is absent, datas is not cleared and the loading view stays
                    // hidden.
                    JSONObject ResponseData = data.optJSONObject("ResponseData");
                    if (ResponseData != null) {
                        // The list is cleared only once a usable reply arrives, so a successful
                        // retry replaces the old ranking instead of appending to it.
                        datas.clear();
                        JSONArray jsonList = ResponseData.optJSONArray("RankingList");
                        if (jsonList != null) {
                            for (int i = 0; i < jsonList.length(); i++) {
                                BeauticianObject object = BeauticianObject.jsonToSelf(jsonList.optJSONObject(i));
                                // Entries that jsonToSelf returns as null are skipped, so the rank
                                // numbers count only the parsed entries.
                                if (object != null) {
                                    datas.add(object);
                                }
                            }
                        }
                        // The empty state comes back whether RankingList was missing or every
                        // entry was dropped.
                        if (datas.isEmpty()) {
                            //加载完成-空数据
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.onEmpty();
                        }
                        // The adapter is notified even when the list is empty, so rows from an
                        // earlier load disappear.
                        rankingAdapter.notifyDataSetChanged();
                    }
                } else {
                    GetRequestHeadersParams.getInstance(getContext()).defineResponseStatus2(data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //加载完成-错误了
                loadingView.setVisibility(View.VISIBLE);
                // On a network failure datas is left as it was, so rows from an earlier load stay
                // under the error view.
                loadingView.onError();
            }
        }, map));
    }


    class RankingAdapter extends CommonAdapter<BeauticianObject> {

        public RankingAdapter(Context context, List<BeauticianObject> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, BeauticianObject item) {
            CircleImageView userIcon = (CircleImageView) helper.getView(R.id.user_icon);
            Glide.with(getContext()).load(item.UserImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.circle_user_icon).into(userIcon);

            TextView ranking = (TextView) helper.getView(R.id.ranking);
            TextView nickName = (TextView) helper.getView(R.id.nick_name);
            TextView merchantName = (TextView) helper.getView(R.id.merchant_name);
            RatingBar starLevel = (RatingBar) helper.getView(R.id.star_level);
            TextView commentNumber = (TextView) helper.getView(R.id.comment_number);

            // The rank is the position plus one. Positions 0, 1 and 2 show 1, 2 and 3 in white on
            // the red_ff, orange_7 and text_yellow backgrounds. Position 3 shows 4 in
            // text_color_7d on bg_color2. Every branch sets both the text colour and the
            // background, so no row keeps the style of a different rank.
            int rankings = helper.getPosition() + 1;
            ranking.setText(rankings + "");
            if (rankings == 1) {
                ranking.setTextColor(getResources().getColor(R.color.text_color_white));
                ranking.setBackgroundResource(R.color.red_ff);
            } else if (rankings == 2) {
                ranking.setTextColor(getResources().getColor(R.color.text_color_white));
                ranking.setBackgroundResource(R.color.orange_7);
            } else if (rankings == 3) {
                ranking.setTextColor(getResources().getColor(R.color.text_color_white));
                ranking.setBackgroundResource(R.color.text_yellow);
            } else {
                ranking.setTextColor(getResources().getColor(R.color.text_color_7d));
                ranking.setBackgroundResource(R.color.bg_color2);
            }
            nickName.setText(item.UserName);
            merchantName.setText(item.MerchantName);
            starLevel.setRating(item.StarLevel);
            // The comment count is shown with a fixed text suffix appended.
            commentNumber.setText(item.CommentNumber + "条评论");
        }
    }


}
