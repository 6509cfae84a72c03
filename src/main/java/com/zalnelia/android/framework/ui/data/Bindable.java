/*
 * Lets a view receive one data object of type T and display it.
 */
package com.zalnelia.android.framework.ui.data;

public interface Bindable<T> {
    /**
     * 将数据绑定到ｖｉｅｗ
     */
    void bind(T data);
}
