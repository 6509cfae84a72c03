package com.zalnelia.pethousemanager.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;

/**
 * JSON helpers over fastjson. Callers pass the full generic type, usually
 * {@code new TypeReference<ResultEntity<X>>() {}.getType()}.
 */
public class BqJSON {
    private static final String TAG = "BqJSON";

    /**
     * Text that is not valid JSON for the type gives null, so callers only need a null check.
     */
    public static <T> T parse(String json, Type type) {
        try {
            return JSON.parseObject(json, type);
        } catch (JSONException e) {
            Log.w(TAG, "cannot parse as " + type + ": " + json, e);
            return null;
        }
    }

    /**
     * The text is sent to the server as a request parameter, so an object that appears twice is
     * written out twice instead of as a fastjson "$ref" the server cannot read.
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object, SerializerFeature.DisableCircularReferenceDetect);
    }
}
