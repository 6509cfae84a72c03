package com.zalnelia.pethousemanager.entities;

import org.json.JSONObject;

/**
 * An image resource: the address of the full image and of its thumbnail.
 */
public class ImageObject extends BaseObject {
    public String file;
    public String thumbnail;

    /**
     * Returns null for null input. A missing address becomes "".
     */
    public static ImageObject JsonToSelf(JSONObject json) {
        ImageObject image = null;
        if (json != null) {
            image = new ImageObject();
            image.file = json.optString("file");
            image.thumbnail = json.optString("thumbnail");
        }
        return image;
    }
}
