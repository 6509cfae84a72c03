/*
 * Represents a tappable item with a title, image and introduction. It can also carry Android, O2O
 * and web targets, each parsed from its own nested JSON object. Null JSON yields null.
 */
package com.zalnelia.pethousemanager.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class Action extends BaseObject implements Serializable{
    private static final long serialVersionUID = 1L;
    public String title;
    public String introduction;
    public ImageObject image;
    /**
     * These start empty so they stay non-null when the JSON has no android object.
     */
    public String actionPath = "";
    public String actionValue = "";
    public O2oObject oObj;
    public AndroidObject aObj;
    public WebObject wObj;
    public String subActions;

    public static Action JsonToSelf(JSONObject json) {
        Action action = null;
        if (json != null) {
            action = new Action();
            action.title = json.optString("title", "");
            action.image = ImageObject.JsonToSelf(json.optJSONObject("image"));
            action.introduction = json.optString("introduction");
            action.subActions = json.optString("subActions");
            // The android object feeds both the flat actionPath and actionValue fields and aObj.
            // When it is missing, aObj is null and the flat fields keep their empty defaults.
            JSONObject ob = json.optJSONObject("android");
            if (ob != null) {
                action.actionPath = ob.optString("actionPath", "");
                action.actionValue = ob.optString("actionValue", "");
            }
            action.aObj = AndroidObject.jsonToSelf(ob);
            action.oObj = O2oObject.jsonToSelf(json.optJSONObject("o2o"));
            action.wObj = WebObject.jsonToSelf(json.optJSONObject("web"));
        }

        return action;
    }


}
