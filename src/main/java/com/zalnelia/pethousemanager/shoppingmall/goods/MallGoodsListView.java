/*
 * Pull-to-refresh RecyclerView that loads the logged-in user's mall goods page by page and shows
 * them as a list or a two-column grid. startLoad fills a MallGoodsParams from BaseApplication's
 * user, asks for 20 items at the page derived from the offset, and on success replaces the adapter
 * data (offset 0) or appends to it. isRequesting and isLoadMore gate the scroll listener, so a
 * further page is requested only when no request is pending and the previous page came back full.
 * A registered OnDataObserver receives each parsed result, or null on failure, and isActivity
 * tracks window attachment so responses arriving after detachment are ignored.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsListModel;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsDetailActivity;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MallGoodsListView extends PullToRefreshRecyclerView {
    public static final int MODE_LIST = 0;
    public static final int MODE_GRID = 1;
    /**
     * Selects the item view type: 0 (list row) in MODE_LIST, 1 (grid cell) otherwise.
     */
    private int mode = MODE_LIST;
    private int layoutType = LayoutType.LIST;
    /**
     * Zero until asGrid runs; asList passes it along, but the LIST case ignores it.
     */
    private int spanCount;
    private int dividerColor = DIVIDER_COLOR;
    private static final int DIVIDER_COLOR = 0xffe5e5e5;
    private boolean isLoadMore = false;
    /**
     * Starts true, so scrolling fetches nothing until the first startLoad call has finished.
     */
    private boolean isRequesting = true;
    private RecyclerViewBaseAdapter<MallGoods, ?> adapter;
    /**
     * The last params passed to startLoad, reused by the scroll listener so later pages keep the
     * same filters and sorting.
     */
    MallGoodsParams params;
    private OnDataObserver dataObserver;
    /**
     * True while attached to a window; checked in the success callback before touching the
     * adapter.
     */
    private boolean isActivity = true;

    public MallGoodsListView(Context context) {
        super(context);
        initView(context);
    }

    public MallGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * mode still holds its initial MODE_LIST here, so the list layout with the default divider
     * color is applied before the adapter exists.
     */
    private void initView(Context context) {
        //initRecyclerView
        if (mode == MODE_LIST) {
            listMode();
        } else {
            gridMode();
        }
        //initAdapter
        initAdapter();
    }

    private void initAdapter() {
        (adapter = new RecyclerViewBaseAdapter<MallGoods, SimpleViewHolder>() {
            @Override
            protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
                // viewType comes from getDataItemViewType below: 0 builds a full-width list row,
                // any other value builds a grid cell with a 2dp margin on every side.
                if (viewType == 0) {
                    GoodsListItemView itemView = new GoodsListItemView(getContext(), null);
                    return new SimpleViewHolder(itemView);
                } else {
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int dp2px = DensityUtil.dip2px(parent.getContext(), 2);
                    lp.topMargin = dp2px;
                    lp.bottomMargin = dp2px;
                    lp.rightMargin = dp2px;
                    lp.leftMargin = dp2px;

                    GoodsGridItemView itemView = new GoodsGridItemView(getContext(), null);
                    itemView.setLayoutParams(lp);

                    return new SimpleViewHolder(itemView);
                }
            }

            @Override
            protected void onBindDataViewHolder(SimpleViewHolder holder, MallGoods item, int index) {
                ((Bindable<MallGoods>) holder.itemView).bind(item);
            }

            @Override
            protected int getDataItemViewType(int index) {
                // The view type follows the current mode, so a mode change must be followed by
                // notifyDataSetChanged for holders to be rebuilt with the other item view.
                return mode == MODE_LIST ? 0 : 1;
            }
        }).setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener<MallGoods>() {
            @Override
            public void onItemClick(View view, MallGoods item, int index) {
                // Reads the item from the adapter by index, then concatenates ProductId with an
                // empty string to build the id argument for the detail page intent.
                MallGoods goodsInfo = adapter.dataGet(index);
                getContext().startActivity(MallGoodsDetailActivity.getPageIntent(getContext(), goodsInfo.ProductId + ""));
            }
        });
        getRefreshableView().setAdapter(adapter);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips while a request is in flight or when the last page returned fewer than 20
                // items.
                if (isRequesting || !isLoadMore) return;
                if (isLastItemVisible())
                    startLoad(params, adapter.getDataCount());
            }
        });
    }

    public void setDataObserver(OnDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    public void startLoad(MallGoodsParams params, final int offset) {
        // Set before the user check, so a scroll event arriving during this call cannot start a
        // second load.
        isRequesting = true;
        // A null argument becomes a fresh params object, which is stored so later pages reuse it.
        if (null == params) params = new MallGoodsParams();
        this.params = params;
        User userInfo = BaseApplication.getInstance().user;
        // Without a logged-in user, this only stops the refresh indicator; the observer is not
        // notified and the adapter is unchanged.
        if (userInfo == null) {
            isRequesting = false;
            onRefreshComplete();
            return;
        }
        params.setMerchantID(userInfo.MerchantId + "");
        params.setVetMerchantID(userInfo.VetMerchantId + "");
        params.setAuthToken(userInfo.Token + "");
        params.setOperatorID(userInfo.OperatorId + "");
        params.setBusniessID(userInfo.VetMerchantId + "");
        // Page index from the offset using integer division: 0 gives 1, 20 gives 2, and 35 also
        // gives 2.
        params.setPageIndex(offset / 20 + 1);
        params.setNumber(20);
        // The same map built from params is used for the request body and, through ApiUrl, for the
        // URL.
        HashMap<String, String> requestParams = NetworkService.getMallGoodsListParams(params.build());
        NetworkRequestImpl.getInstance(getContext()).getMallGoodsList(requestParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject obj) {
                // A null body or a detached view ends the callback before anything else runs;
                // isRequesting then stays true.
                if (obj == null || !isActivity()) return;
                isRequesting = false;
                onRefreshComplete();
                ResultEntity<GoodsListModel> resultEntity = BqJSON.parse(obj.toString(), new TypeReference<ResultEntity<GoodsListModel>>() {
                }.getType());
                // The observer sees the parsed result, which may be null, before the adapter
                // changes; its flag is true for any page after the first.
                if (dataObserver != null)
                    dataObserver.dataObserver(resultEntity, offset > 0);
                if (resultEntity == null) return;
                if (resultEntity.isSuccess()) {
                    GoodsListModel goodsListModel = resultEntity.getResponseData();
                    ArrayList<MallGoods> mallGoods = goodsListModel == null ? null : goodsListModel.List;
                    if (mallGoods != null) {
                        // A later page appends; offset 0 replaces the current data, as on a
                        // pull-to-refresh.
                        if (offset > 0)
                            adapter.dataAppendAndNotify(mallGoods);
                        else adapter.dataSetAndNotify(mallGoods);
                    }
                    // Paging stops after a short or missing page. An exactly full page keeps
                    // paging on, so a total of 40 items triggers one more request for page 3. An
                    // unsuccessful result leaves isLoadMore unchanged.
                    if (mallGoods == null || mallGoods.size() < 20) {
                        isLoadMore = false;
                    } else {
                        isLoadMore = true;
                    }
                }
            }

            @Override
            public void fail(String reason) {
                // On failure the observer always gets a null result with false, even for a later
                // page, and the adapter data is kept.
                if (dataObserver != null)
                    dataObserver.dataObserver(null, false);
                isRequesting = false;
                onRefreshComplete();
            }
        }, ApiUrl.getMallGoodsListUrl(requestParams));
    }

    public boolean isActivity() {
        return isActivity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isActivity = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so responses that arrive afterwards are ignored
        // by the success callback.
        isActivity = false;
        super.onDetachedFromWindow();
    }

    /**
     * Grid mode always uses two columns.
     */
    public void gridMode() {
        mode = MODE_GRID;
        asGrid(2);
    }

    public void listMode() {
        mode = MODE_LIST;
        // Always resets the divider to DIVIDER_COLOR, discarding any color given earlier through
        // asList.
        asList(DIVIDER_COLOR);
    }

    /**
     * Flips the mode, reapplies the matching layout, then notifies the adapter so every holder is
     * recreated with the new item view type.
     */
    public void switchMode() {
        mode = mode == MODE_LIST ? MODE_GRID : MODE_LIST;
        if (mode == MODE_LIST)
            listMode();
        else gridMode();
        adapter.notifyDataSetChanged();
    }

    public int getDispalyMode() {
        return mode;
    }

    /**
     * set the list divider color, only effect in {@link LayoutType#LIST}.
     */
    public void asList(int dividerColor) {
        layoutType = LayoutType.LIST;
        this.dividerColor = dividerColor;
        applyLayoutType(getRefreshableView(), layoutType, spanCount, this.dividerColor);
    }

    public void asGrid(int spanCount) {
        layoutType = LayoutType.GRID;
        this.spanCount = spanCount;
        // Color 0 is passed only to fill the parameter; the GRID case does not read it.
        applyLayoutType(getRefreshableView(), layoutType, this.spanCount, 0);
    }

    /**
     * apply the layoutType to the recyclerview<br>
     *
     * @param type LIST/GRID/STAGGER
     * @param count just for GRID/STAGGER
     * @param color just for LIST, the divider color
     */
    private void applyLayoutType(RecyclerView rv, int type, int count, int color) {
        Context context = rv.getContext();
        switch (type) {
            case LayoutType.LIST:
                RecyclerViewUtil.asList(rv, color);
                break;

            case LayoutType.GRID:
                // Item decorations, such as list dividers, are removed before switching to a grid,
                // but only when the refreshable view is an MRecyclerView.
                if (rv instanceof MRecyclerView)
                    ((MRecyclerView) rv).removeAllItemDecoration();
                RecyclerViewUtil.asGrid(rv, count);
                break;
            case LayoutType.STAGGERED:
                RecyclerViewUtil.asStaggered(rv, count);
                break;
        }
    }

    public int getDataCount() {
        return adapter.getDataCount();
    }

    /**
     * list-type of the recyclerview<br>
     * LIST/GRID/STAGGER
     */
    public interface LayoutType {
        int LIST = 0;
        int GRID = 1;
        int STAGGERED = 2;
    }

    public interface OnDataObserver {
        /**
         * result is null when the request failed; isLoadMore is true when the response was for a
         * page after the first.
         */
        void dataObserver(ResultEntity<GoodsListModel> result, boolean isLoadMore);
    }
}
