/*
 * Holds a channel's id and name parsed from JSON. Null input yields null, a missing Id gives 0 and
 * a missing Name gives an empty string.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

public class ChannelObject extends BaseObject {

    public int Id;
    public String Name;

    public static ChannelObject jsonToSelf(JSONObject jsonObject) {
        ChannelObject channelObject = null;
        if (jsonObject != null) {
            channelObject = new ChannelObject();
            channelObject.Name = jsonObject.optString("Name");
            channelObject.Id = jsonObject.optInt("Id");
        }
        return channelObject;
    }
}
