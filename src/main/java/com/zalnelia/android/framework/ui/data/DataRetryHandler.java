/*
 * Callback a LoadingView invokes when the user asks to reload data.
 */
package com.zalnelia.android.framework.ui.data;

public interface DataRetryHandler {
    /**
     * 重新获取数据
     */
    void doDataRetry();
}
