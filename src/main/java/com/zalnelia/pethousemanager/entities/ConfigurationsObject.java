/*
 * Holds one configuration entry parsed from JSON: identifiers, channel, name, slug, value fields
 * and an optional image. Null input gives null.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationsObject extends BaseObject {

    public String id;
    public String channel;
    public String name;
    public String slug;
    public String value;
    public String extraValue;
    public String restriction;
    public ImageObject img;

    public static ConfigurationsObject jsonToSelf(JSONObject jo){
        ConfigurationsObject configurationsObject = null;
        if (jo != null){
            configurationsObject = new ConfigurationsObject();
            configurationsObject.id = jo.optString("id");
            configurationsObject.channel = jo.optString("channel");
            configurationsObject.name = jo.optString("name");
            configurationsObject.slug = jo.optString("slug");
            configurationsObject.value = jo.optString("value");
            configurationsObject.extraValue = jo.optString("extraValue");
            configurationsObject.restriction = jo.optString("restriction");
            // img arrives as a JSON string rather than a nested object, so it is parsed a second
            // time. If it is missing or malformed, the JSONException is printed and img stays
            // null, while the other fields are kept.
            try {
                configurationsObject.img = ImageObject.JsonToSelf(new JSONObject(jo.optString("img")));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return configurationsObject;
    }

}
