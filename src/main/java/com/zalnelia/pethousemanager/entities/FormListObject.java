/*
 * Holds one row of a form list parsed from JSON: id, type, number and action count. jsonToSelf
 * does not read Date or Id, so they stay null and 0.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class FormListObject extends BaseObject implements Serializable{

    public int FormId;
    public int FormType;
    public String FormNo;

    public int ActionNumber;

    public String Date;
    public int Id;

    public static FormListObject jsonToSelf(JSONObject jo) {
        FormListObject formListObject = null;
        if (jo != null) {
            formListObject = new FormListObject();
            formListObject.FormId = jo.optInt("FormId");
            formListObject.FormType = jo.optInt("FormType");
            formListObject.FormNo = jo.optString("FormNo");
            formListObject.ActionNumber = jo.optInt("ActionNumber");
        }
        return formListObject;
    }

}
