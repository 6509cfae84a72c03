/*
 * Stand-in for the AlertView library's OnItemClickListener: told which button of an AlertView was
 * pressed. o is the AlertView; position is -1 for the cancel button, and the other buttons count
 * from 0, destructive ones first, then the others.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}
