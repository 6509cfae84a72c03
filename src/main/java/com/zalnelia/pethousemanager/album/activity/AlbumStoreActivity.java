/*
 * Shows a three-column, pull-to-refresh grid of mall photos for the current merchant, filtered by
 * one of four category tabs, and loads further pages as the user scrolls. Every load goes through
 * loadData. It sets a page index from the number of items already shown and sends the request. On
 * reply it updates the loading view and either replaces or appends the adapter's data. A sequence
 * counter drops replies from requests that a newer load has replaced, and the isRefresh and
 * isLoadMore flags decide when scrolling may fetch another page. previewMediaItems opens
 * AlbumStorePreviewActivity with the clicked item and the list, and a new intent carrying
 * REFRESH_DATA reloads the first page.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.album.adapter.AlbumStoreAdapter;
import com.zalnelia.pethousemanager.album.entity.MediaBean;
import com.zalnelia.pethousemanager.album.entity.MediaListBean;
import com.zalnelia.pethousemanager.album.param.AlbumMallPhotoParams;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AlbumStoreActivity extends BaseActivity implements IAlbumStore {
    public final String TAG = getClass().getSimpleName();

    /**
     * Intent extra keys: MEDIA_LIST and CLICKED_MEDIA_ITEM fill the preview intent, and
     * REFRESH_DATA is read in onNewIntent.
     */
    public static final String MEDIA_LIST = "MEDIA_LIST";
    public static final String CLICKED_MEDIA_ITEM = "CLICKED_MEDIA_ITEM";
    public static final String REFRESH_DATA = "REFRESH_DATA";

    @BindView(R.id.store_cancel)
    ImageView storeCancel;
    @BindView(R.id.gallery_title)
    TextView galleryTitle;
    @BindView(R.id.upload_media)
    TextView uploadMedia;
    @BindView(R.id.env_tv)
    TextView envTv;
    @BindView(R.id.env_line)
    View envLine;
    @BindView(R.id.env_layout)
    RelativeLayout envLayout;
    @BindView(R.id.model_text)
    TextView modelText;
    @BindView(R.id.model_line)
    View modelLine;
    @BindView(R.id.model_layout)
    RelativeLayout modelLayout;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.price_line)
    View priceLine;
    @BindView(R.id.price_layout)
    RelativeLayout priceLayout;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.all_layout)
    RelativeLayout allLayout;
    @BindView(R.id.album_store_recycler)
    PullToRefreshRecyclerView albumStoreRecycler;
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    private AlbumStoreAdapter storeAdapter;
    /**
     * True only when the last successful reply held at least 20 items; it gates scroll-triggered
     * paging.
     */
    private boolean isLoadMore = false;
    /**
     * Set at the start of every load and cleared when the reply is handled, so scrolling cannot
     * start a second load while one is in flight.
     */
    private boolean isRefresh = false;
    /**
     * One params object is shared by all loads; the group and page index are changed on it in
     * place.
     */
    private AlbumMallPhotoParams params;
    /**
     * Each loadData call increments this counter, and every reply compares it with the id it
     * captured.
     */
    private int requestSeq = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getBooleanExtra(REFRESH_DATA, false)) {
            loadData(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_store);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    void initView() {
        // A span count of 3 gives three items per grid row.
        albumStoreRecycler.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 3));
        storeAdapter = new AlbumStoreAdapter(this);
        albumStoreRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
                // Pulling down always restarts from the first page, because dataCount is 0.
                loadData(0);
            }
        });
        albumStoreRecycler.getRefreshableView().setAdapter(storeAdapter);
        albumStoreRecycler.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is requested only when no load is running, the last page was full
                // and the last item is visible. The current item count is passed as dataCount, so
                // with 40 items shown this asks for page 3.
                if (!isRefresh && isLoadMore && albumStoreRecycler.isLastItemVisible()) {
                    loadData(storeAdapter.getItemCount());
                }
            }
        });
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadData(0);
            }
        });
        // The env tab starts selected to match group 1, which initData sets.
        envLayout.setSelected(true);
    }

    void initData() {
        params = new AlbumMallPhotoParams();
        // Photos are requested for the logged-in user's VetMerchantId.
        params.setBusinessId(this.getApp().user.VetMerchantId);
        params.setGroup(1);
        loadData(0);
    }

    private void loadData(final int dataCount) {
        // The loading state is shown for every load, including scroll paging.
        loadingView.onLoading();
        isRefresh = true;
        // The id is captured so the callbacks can tell whether a newer request has replaced this
        // one.
        final int requestId = ++requestSeq;

        // pages hold 20 items each
        params.setPageIndex((dataCount / 20) + 1);
        HashMap<String, String> requestParams = NetworkService.getMallPhotosParams(params.build());

        NetworkRequestImpl.getInstance(this).getMallPhotoList(requestParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // If the user switched tabs while this request was running, this stale reply is
                // dropped so it cannot overwrite the new group's data.
                if (requestId != requestSeq) {
                    return;
                }
                if (result == null) {
                    return;
                }

                isRefresh = false;

                ResultEntity<MediaListBean> resultEntity = (ResultEntity<MediaListBean>) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<MediaListBean>>() {
                }.getType());
                if (resultEntity == null) {
                    return;
                }

                // mediaList stays null when the reply has no responseData.
                ArrayList<MediaBean> mediaList = resultEntity.getResponseData() == null ? null : resultEntity.getResponseData().getList();

                // The pull-to-refresh indicator stops on every parsed reply, whether it succeeded
                // or not.
                albumStoreRecycler.onRefreshComplete();

                if (resultEntity.isSuccess()) {
                    // While paging, an empty page still hides the loading view because earlier
                    // items remain; only an empty first page shows the empty state.
                    if (dataCount > 0 || ListUtil.sizeOf(mediaList) > 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.onEmpty();
                    }
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                }

                if (resultEntity.isSuccess()) {
                    if (mediaList != null) {
                        // Later pages are appended to the adapter, and the first page replaces its
                        // data.
                        if (dataCount > 0) {
                            storeAdapter.dataAppendAndNotify(mediaList);
                        } else {
                            storeAdapter.dataSetAndNotify(mediaList);
                        }
                    }
                    // A full page of 20 means more may exist, so 20 items sets isLoadMore and 7
                    // items or null clears it. A failed result leaves the flag unchanged.
                    if (mediaList != null && mediaList.size() >= 20) {
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                // Failures also ignore stale requests; a current failure shows the error state
                // even during paging.
                if (requestId != requestSeq) {
                    return;
                }
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                albumStoreRecycler.onRefreshComplete();
                isRefresh = false;
            }
        }, ApiUrl.getMallPhotoListUrl(requestParams));
    }

    @Override
    public void onDestroy() {
        // Lets the adapter release its resources before the activity is torn down.
        storeAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration decor) {
        // The decoration is added to the inner recycler view, not to the pull-to-refresh wrapper.
        albumStoreRecycler.getRefreshableView().addItemDecoration(decor);
    }

    @Override
    public void previewMediaItems(MediaBean clickedItemData, List<MediaBean> list) {
        Intent intent = new Intent(AlbumStoreActivity.this, AlbumStorePreviewActivity.class);
        intent.putExtra(CLICKED_MEDIA_ITEM, clickedItemData);
        // The list is cast to Serializable, so its runtime type must be serializable (for example
        // ArrayList), or the cast throws.
        intent.putExtra(MEDIA_LIST, (Serializable) list);
        startActivity(intent);
    }

    @OnClick(R.id.upload_media)
    public void onUploadClick(View view) {
        startActivity(new Intent(this, AlbumGalleryActivity.class));
    }

    @OnClick({R.id.env_layout, R.id.model_layout, R.id.price_layout, R.id.all_layout})
    public void onCategoryClick(View view) {
        // Group codes are 1 for env, 2 for model, 3 for price and 0 for all.
        switch (view.getId()) {
            case R.id.env_layout:
                params.setGroup(1);
                break;
            case R.id.model_layout:
                params.setGroup(2);
                break;
            case R.id.price_layout:
                params.setGroup(3);
                break;
            case R.id.all_layout:
                params.setGroup(0);
                break;
        }
        // Reloads from the first page. resetView runs before the clicked tab is selected, so
        // exactly one tab ends up selected.
        loadData(0);
        resetView();
        view.setSelected(true);
    }

    @OnClick(R.id.store_cancel)
    public void onBackClick() {
        finish();
    }

    /**
     * Clears the selected state of all four category tabs.
     */
    private void resetView() {
        envLayout.setSelected(false);
        modelLayout.setSelected(false);
        priceLayout.setSelected(false);
        allLayout.setSelected(false);

    }

}
