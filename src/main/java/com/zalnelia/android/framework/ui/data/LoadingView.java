package com.zalnelia.android.framework.ui.data;

/**
 * Activity/Fragment的LoaingView接口，用于页面中View状态的维护和切换
 */
public interface LoadingView {
    /**
     * 加载中状态
     */
    void onLoading();

    /**
     * 加载错误状态
     */
    void onError();

    /**
     * 加载后数据为空状态
     */
    void onEmpty();

    /**
     * 设置错误状态下，重试操作的handler
     */
    void setDataRetryHandler(DataRetryHandler handler);
}
