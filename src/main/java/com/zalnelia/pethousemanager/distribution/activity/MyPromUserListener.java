package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;

import com.zalnelia.pethousemanager.entities.PromotionUserObject;

/**
 * Click callback that passes the promotion user behind the tapped view, or null with isFoot true
 * when the footer was tapped.
 */
public interface MyPromUserListener {
    /**
     * isFoot is boxed and may be null.
     */
    void onItemClick(View view, PromotionUserObject promotionUserObject, Boolean isFoot);
}
