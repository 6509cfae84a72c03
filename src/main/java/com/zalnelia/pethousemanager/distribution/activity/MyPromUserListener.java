package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;

import com.zalnelia.pethousemanager.entities.PromotionUserObject;

/**
 * Click callback that passes the promotion user behind the tapped view together with its checked
 * state.
 */
public interface MyPromUserListener {
    /**
     * isChecked is boxed and may be null.
     */
    void onItemClick(View view, PromotionUserObject promotionUserObject, Boolean isChecked);
}
