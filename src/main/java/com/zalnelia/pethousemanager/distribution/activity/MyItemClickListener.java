package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;

import com.zalnelia.pethousemanager.entities.CommissionDetailObject;

/**
 * Click callback that passes the commission behind the tapped view, or null with isFoot true when
 * the footer's check-more text was tapped.
 */
public interface MyItemClickListener {
    /**
     * isFoot is a boxed Boolean, so it may arrive as null.
     */
    void onItemClick(View view, CommissionDetailObject commission, Boolean isFoot);
}
