/*
 * Layout that shows at most one of three state views (loading, error or empty) by clearing its
 * children and adding the chosen one. Each state view is either supplied through a setter or
 * inflated from a default layout on first use and then cached. In the error state the refresh
 * button switches back to loading and, 500 ms later, asks the DataRetryHandler to fetch again.
 */
package com.zalnelia.android.framework.ui.data;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.ui.R;

/**
 * 页面默认的LoadingView，他负责维护页面状态
 */
public class DefaultLoadingView extends RelativeLayout implements LoadingView {
    private View loadingStateView;
    private View errorStateView;
    private View emptyStateView;
    private DataRetryHandler handler;

    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLoading() {
        displayView(getLoadingView());
        //消除父视图的onClick监听
        setOnClickListener(null);
    }

    @Override
    public void onError() {
        displayView(getErrorView());
        //刷新操作类似于重试操作
        errorStateView.findViewById(R.id.button_refreshpage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a handler the tap does nothing and the error view stays.
                if (handler != null) {
                    onLoading();
                    TaskUtil.postOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.doDataRetry();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onEmpty() {
        displayView(getEmptyView());
        //消除父视图的onClick监听
        setOnClickListener(null);
    }

    @Override
    public void setDataRetryHandler(DataRetryHandler handler) {
        this.handler = handler;
    }

    private void displayView(View view) {
        // Removing everything first leaves only the new state view, and a null view leaves the
        // layout empty.
        removeAllViews();
        if (view != null) {
            addView(view);
        }
    }

    public void setLoadingStateView(View loadingStateView) {
        this.loadingStateView = loadingStateView;
    }

    public void setErrorStateView(View errorStateView) {
        this.errorStateView = errorStateView;
    }

    public void setEmptyStateView(View emptyStateView) {
        this.emptyStateView = emptyStateView;
    }

    private View getLoadingView() {
        // Inflated once and cached; the MATCH_PARENT params from createDefaultLP make it fill this
        // layout.
        if (loadingStateView == null) {
            loadingStateView = View.inflate(getContext(), R.layout.def_loading_view_loading, null);
            loadingStateView.setLayoutParams(createDefaultLP());
        }
        return loadingStateView;
    }

    private View getErrorView() {
        if (errorStateView == null) {
            errorStateView = View.inflate(getContext(), R.layout.def_loading_view_error, null);
            errorStateView.setLayoutParams(createDefaultLP());
        }
        return errorStateView;
    }

    protected View getEmptyView() {
        if (emptyStateView == null) {
            emptyStateView = View.inflate(getContext(), R.layout.def_loading_view_empty, null);
            emptyStateView.setLayoutParams(createDefaultLP());
        }
        return emptyStateView;
    }

    protected LayoutParams createDefaultLP() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
