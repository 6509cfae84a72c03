/*
 * Carries no fields, so only its type distinguishes it.
 */
package com.zalnelia.pethousemanager.event;

public class MallChangeGoodsPageEnvent {

    public MallChangeGoodsPageEnvent() {
    }
}
