/*
 * Stand-in for the FlycoDialog library's OnOperItemClickL: told which entry of an
 * ActionSheetDialog was tapped.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
