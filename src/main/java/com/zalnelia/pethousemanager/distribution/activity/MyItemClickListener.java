package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;

import com.zalnelia.pethousemanager.entities.CommissionDetailObject;

/**
 * Click callback that passes the commission behind the tapped view together with its checked
 * state.
 */
public interface MyItemClickListener {
    /**
     * isChecked is a boxed Boolean, so it may arrive as null.
     */
    void onItemClick(View view, CommissionDetailObject commission, Boolean isChecked);
}
