/*
 * Holds one public Brand, which stays null when the no-argument constructor is used.
 */
package com.zalnelia.pethousemanager.event;

import com.zalnelia.pethousemanager.shoppingmall.entity.Brand;

/**
 * 传递品牌的类型.
 */

public class MallGoodsBrandEvent {

    public Brand brand;

    public MallGoodsBrandEvent(){

    }

    public MallGoodsBrandEvent(Brand brand) {
        this.brand=brand;
    }
}
