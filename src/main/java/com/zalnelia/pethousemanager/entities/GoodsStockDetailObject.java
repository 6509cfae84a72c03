/*
 * Holds a goods item's stock summary and flattens its dated stock history into one list.
 * jsonToSelf keeps the raw "History" array. For each day entry, it turns every record in that
 * day's "FormList" into a FormListObject stamped with the day's date and index. All of these are
 * appended to formListObjectList in order, so records from different days share one list and can
 * be told apart by Date or Id.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsStockDetailObject extends BaseObject implements Serializable {


    public String GoodsImg;
    public String GoodsTitle;
    public String GoodsBrand;
    public int GoodsBrandId;
    public float GoodsSalePrice;
    public double GoodsStock;
    public JSONArray History;
    public ArrayList<HistoryObject> historyObjectList;
    /**
     * Starts empty, so it is an empty list, not null, when History is absent or has no entries.
     */
    public ArrayList<FormListObject> formListObjectList = new ArrayList<>();

    public static GoodsStockDetailObject jsonToSelf(JSONObject json) {
        GoodsStockDetailObject self = null;
        if (json != null) {
            self = new GoodsStockDetailObject();
            self.GoodsImg = json.optString("GoodsImg");
            self.GoodsTitle = json.optString("GoodsTitle");
            self.GoodsBrand = json.optString("GoodsBrand");
            self.GoodsBrandId = json.optInt("GoodsBrandId");
            self.GoodsSalePrice = (float) json.optDouble("GoodsSalePrice");
            self.GoodsStock = json.optDouble("GoodsStock");
            self.History = json.optJSONArray("History");
            if (self.History != null && self.History.length() > 0) {
                for (int i = 0; i < self.History.length(); i++) {
                    JSONObject historyJson = self.History.optJSONObject(i);
                    String date = historyJson.optString("Date");
                    JSONArray formList = historyJson.optJSONArray("FormList");
                    if (formList != null && formList.length() > 0) {
                        for (int j = 0; j < formList.length(); j++) {
                            FormListObject formListObject = FormListObject.jsonToSelf(formList.optJSONObject(j));
                            // Id here is the history index i, not a record id, so all records from
                            // one day share an Id. Example: day A with two forms and day B with
                            // one yield three entries with Ids 0, 0 and 1.
                            formListObject.Date = date;
                            formListObject.Id = i;
                            self.formListObjectList.add(formListObject);
                        }
                    }

                }
            }
        }
        return self;
    }

}
