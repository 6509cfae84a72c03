/*
 * Holds a discount level's id, name and rate parsed from JSON. Null input gives null.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class DiscountObject extends BaseObject {

    public int LevelId;
    public String Level;
    public float Discount;

    public static DiscountObject jsonToSelf(JSONObject jo) {
        DiscountObject discountObject = null;
        if (jo != null) {
            discountObject = new DiscountObject();
            discountObject.LevelId = jo.optInt("LevelId");
            discountObject.Level = jo.optString("Level");
            // A missing or non-numeric Discount gives NaN from the one-argument optDouble, and the
            // cast keeps it as Float.NaN.
            discountObject.Discount = (float) jo.optDouble("Discount");
        }
        return discountObject;
    }

}
