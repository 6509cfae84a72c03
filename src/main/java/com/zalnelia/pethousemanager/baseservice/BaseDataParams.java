/*
 * Gathers request parameters as strings in one map. An empty string or the NullParams sentinel
 * removes the key instead of storing it, so callers can pass unset values without branching. build
 * hands back the same map instance, so later puts or clear still change what was returned.
 */
package com.zalnelia.pethousemanager.baseservice;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.entities.User;

import java.util.HashMap;

public class BaseDataParams {
    public static final int PAGE_COUNT_SMALL = 10;
    public static final int PAGE_COUNT_NORMAL = 20;
    /**
     * Sentinel for numeric puts; passing -1000 as an int, float or double removes the key.
     */
    public static final int NullParams = -1000;
    HashMap<String, String> params = new HashMap<>();

    /**
     * 添加公共
     */
    public void addUserInfo() {
        User user = BaseApplication.getInstance().user;
        // With no logged-in user, no user fields are added.
        if (user == null) return;
        params.put("MerchantId", String.valueOf(user.MerchantId));
        params.put("VetMerchantId",String.valueOf(user.VetMerchantId));
        params.put("Auth-Token", String.valueOf(BaseApplication.getInstance().user.Token));
        params.put("OperatorId", String.valueOf(user.OperatorId));
    }

    public void putParams(String name, String value) {
        // An empty value erases an earlier entry, so putParams("a","x") followed by
        // putParams("a","") leaves no "a".
        if (StringUtil.isNotEmpty(value)) {
            params.put(name, value);

        } else {
            params.remove(name);
        }
    }

    public void putParams(String name, int value) {
        if (value != NullParams) {
            params.put(name, String.valueOf(value));

        } else {
            params.remove(name);
        }
    }

    public void putParams(String name, float value) {
        // The float is compared exactly, so -1000f removes the key while -999.5f is stored as
        // "-999.5".
        if (value != NullParams) {
            params.put(name, String.valueOf(value));
        } else {
            params.remove(name);
        }
    }

    public void putParams(String name, double value) {
        if (value != NullParams) {
            params.put(name, String.valueOf(value));
        } else {
            params.remove(name);
        }

    }

    public HashMap<String, String> build() {
        // This is the live map, not a copy.
        return params;
    }

    public void clear() {
        params.clear();
    }

}
