package com.zalnelia.pethousemanager.invoice;

/**
 * item is the index into the list passed to setArrayList.
 */
public interface LoopListener {

    /**
     * @param item 被选中item的index
     */
    void onItemSelect(int item);
}
