/*
 * Holds one goods line of a form, parsed from JSON: id, image, title, stock and action count. Null
 * input yields null, and missing numbers read as 0.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class FormGoodObject extends BaseObject {

    public int GoodsId;
    public String GoodsImg;
    public String GoodsTitle;

    public int GoodsStock;
    public int ActionNumber;

    public static FormGoodObject jsonToSelf(JSONObject jo) {
        FormGoodObject formGoodObject = null;
        if (jo != null) {
            formGoodObject = new FormGoodObject();
            formGoodObject.GoodsId = jo.optInt("GoodsId");
            formGoodObject.GoodsImg = jo.optString("GoodsImg");
            formGoodObject.GoodsTitle = jo.optString("GoodsTitle");
            formGoodObject.GoodsStock = jo.optInt("GoodsStock");
            formGoodObject.ActionNumber = jo.optInt("ActionNumber");
        }
        return formGoodObject;
    }

}
