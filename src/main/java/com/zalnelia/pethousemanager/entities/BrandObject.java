/*
 * Holds a brand's id and name parsed from JSON. Null input yields null, a missing Id gives 0 and a
 * missing Name gives an empty string.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class BrandObject extends BaseObject {

    public int Id;
    public String Name;

    public static BrandObject jsonToSelf(JSONObject jo) {
        BrandObject brandObject = null;
        if (jo != null) {
            brandObject = new BrandObject();
            brandObject.Name = jo.optString("Name");
            brandObject.Id = jo.optInt("Id");
        }
        return brandObject;
    }

}
