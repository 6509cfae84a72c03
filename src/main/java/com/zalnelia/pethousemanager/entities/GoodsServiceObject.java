/*
 * Groups units of one goods item: its id, count and name, plus the codes listed under the JSON key
 * "GoodsCode", collected into GoodsArray.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsServiceObject extends BaseObject{


    public int GoodsId; //商品Id
    public int GoodsNum; //同种商品数量
    public String GoodsName; //商品名称
    /**
     * Created at construction, so it is empty rather than null when the JSON has no code array.
     */
    public ArrayList<String> GoodsArray = new ArrayList<>();

    public static GoodsServiceObject jsonToSelf(JSONObject json) {
        GoodsServiceObject self = null;
        if (json != null) {
            self = new GoodsServiceObject();
            self.GoodsId = json.optInt("GoodsId");
            self.GoodsNum = json.optInt("GoodsNum");
            self.GoodsName = json.optString("GoodsName");
            // Each entry is read as a string, so numeric codes come out in text form. A missing
            // "GoodsCode" key leaves the list empty.
            JSONArray array = json.optJSONArray("GoodsCode");
            if (array != null) {
                for (int i = 0; i <array.length() ; i++) {
                    String code = array.optString(i);
                    self.GoodsArray.add(code);
                }
            }

        }
        return self;
    }
}
