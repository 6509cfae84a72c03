/*
 * Holds one form's detail parsed from JSON: its type, number, note, two action counts and the
 * goods it lists. Each goods entry is converted by FormGoodObject.jsonToSelf, and null input
 * yields null.
 */
package com.zalnelia.pethousemanager.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormDetailObject extends BaseObject {

    public int FormType;
    public String FormNo;
    public String FormNote;

    public int ActionGoods;
    public int ActionNumber;

    public ArrayList<FormGoodObject> GoodsList;

    public static FormDetailObject jsonToSelf(JSONObject jo) {
        FormDetailObject formDetailObject = null;
        if (jo != null) {
            formDetailObject = new FormDetailObject();
            formDetailObject.FormType = jo.optInt("FormType");
            formDetailObject.FormNo = jo.optString("FormNo");
            formDetailObject.FormNote = jo.optString("FormNote");
            formDetailObject.ActionGoods = jo.optInt("ActionGoods");
            formDetailObject.ActionNumber = jo.optInt("ActionNumber");

            JSONArray array = jo.optJSONArray("GoodsList");
            // GoodsList stays null rather than empty when the array is missing or has no entries,
            // so callers must check for null before iterating.
            if (array != null && array.length() > 0) {
                formDetailObject.GoodsList = new ArrayList<FormGoodObject>();
                for (int i = 0; i < array.length(); i++) {
                    // An entry that is not an object gives null from optJSONObject, and
                    // FormGoodObject.jsonToSelf then adds a null to the list.
                    FormGoodObject formGoodObject = FormGoodObject.jsonToSelf(array.optJSONObject(i));
                    formDetailObject.GoodsList.add(formGoodObject);
                }
            }
        }
        return formDetailObject;
    }

}
