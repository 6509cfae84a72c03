package com.zalnelia.android.framework.ui.recyclerview;

/**
 * 表示该 RecyclerViewItem 不可点击
 */
public interface UnClickableItem {}
