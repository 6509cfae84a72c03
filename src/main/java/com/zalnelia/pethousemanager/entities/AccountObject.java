/*
 * Holds a user's profile and converts it to and from org.json, with null input giving null in both
 * directions. JsonToSelf reads every field and fills in defaults, while SelfToJson writes back
 * only part of them. Because SelfToJson leaves out age, bean, bqCoin, circlesCount, topicsCount,
 * mobile and reportStatus, a round trip through SelfToJson and then JsonToSelf resets those fields
 * to JsonToSelf's defaults.
 */
package com.zalnelia.pethousemanager.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountObject extends BaseObject {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String username;
    public String nickname;
    public String realname;
    public String gender;
    public String avatar;
    public String introduction;
    public String birthday;
    public int age;
    public String experiences;
    public int bean;
    public int bqCoin;
    public String city;
    public String easeMob;
    public int followersCount;
    public int followeesCount;
    public boolean isFollowed;
    public int petsCount;
    public int circlesCount;
    public int topicsCount;
    public String mobile;
    public String reportStatus;

    /**
     * Missing keys fall back to defaults: empty strings, 0 for the counters, false for isFollowed
     * and 18 for age. An absent age therefore reads as 18, never 0.
     */
    public static AccountObject JsonToSelf(JSONObject json) {
        AccountObject user = null;
        if (json != null) {
            user = new AccountObject();
            user.uid = json.optString("uid", "");
            user.username = json.optString("username", "");
            user.nickname = json.optString("nickname", "");
            user.realname = json.optString("realname", "");
            user.gender = json.optString("gender", "");
            user.age = json.optInt("age", 18);
            user.avatar = json.optString("avatar", "");
            user.introduction = json.optString("introduction", "");
            user.birthday = json.optString("birthday", "");
            user.bean = json.optInt("bean", 0);
            user.bqCoin = json.optInt("bqCoin", 0);
            user.experiences = json.optString("experiences", "");
            user.city = json.optString("city", "");
            user.easeMob = json.optString("easeMob", "");
            user.followersCount = json.optInt("followersCount", 0);
            user.followeesCount = json.optInt("followeesCount", 0);
            user.isFollowed = json.optBoolean("isFollowed", false);
            user.petsCount = json.optInt("petsCount", 0);
            user.circlesCount = json.optInt("circlesCount", 0);
            user.topicsCount = json.optInt("topicsCount", 0);
            // The one-argument optString on Android's org.json returns an empty string when the
            // key is absent, so these two fields also end up non-null.
            user.mobile = json.optString("mobile");
            user.reportStatus=json.optString("reportStatus");
        }
        return user;
    }

    /**
     * Each key is written once into a new object, so accumulate stores a plain value here rather
     * than building an array.
     */
    public static JSONObject SelfToJson(AccountObject user) {
        JSONObject json = null;
        if (user != null) {
            json = new JSONObject();
            try {
                json.accumulate("uid", user.uid);
                json.accumulate("username", user.username);
                json.accumulate("nickname", user.nickname);
                json.accumulate("realname", user.realname);
                json.accumulate("gender", user.gender);
                json.accumulate("avatar", user.avatar);
                json.accumulate("introduction", user.introduction);
                json.accumulate("birthday", user.birthday);
                json.accumulate("experiences", user.experiences);
                json.accumulate("city", user.city);
                json.accumulate("easeMob", user.easeMob);
                json.accumulate("followeesCount", user.followeesCount);
                json.accumulate("followersCount", user.followersCount);
                json.accumulate("isFollowed", user.isFollowed);
                json.accumulate("petsCount", user.petsCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return json;
    }
}
