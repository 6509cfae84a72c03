/*
 * Holds a cart line's price, quantity and id, with the id kept as a string.
 */
package com.zalnelia.pethousemanager.shoppingmall.entity;

import com.zalnelia.pethousemanager.entities.BaseObject;

public class StockUpdate extends BaseObject {
    public String CartPrice;
    public int CartNum;
    public String CartId;

}
