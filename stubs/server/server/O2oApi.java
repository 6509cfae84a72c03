package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * The o2o-api host: /MobileApi1_4 (M14), /Mobile (Mob), /MobileApi3_2 (M32) and the app's access
 * token (/index.php/Security).
 */
class O2oApi {

    /** An issued access token lasts this long; the app renews it two minutes before. */
    static final long ACCESS_TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    /** Shop fields that a MerchantData entry copies from the shop record as they are. */
    private static final String[] SHOP_FIELDS = {"RegisterId", "RegisterStatus", "RegisterReasonId",
            "RegisterReason", "MerchantImg", "MerchantId", "VetMerchantId", "MerchantName", "MerchantCode",
            "MerchantTele", "CityId", "IsSelf"};

    /** Account fields that the login reply and each MerchantData entry carry. */
    private static final String[] ACCOUNT_FIELDS = {"Telephone", "IsBindTelephone", "UserNickName",
            "UserImg", "Introduction"};

    private final Store store;

    O2oApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/index.php/Security/accesstoken", false, this::accessToken);
        server.route("POST", O2O_HOST, "/index.php/Security/syncTime", false, this::syncTime);
        server.route("POST", O2O_HOST, "/MobileApi3_2/Login", false, this::login);
        server.route(null, O2O_HOST, "/MobileApi3_2/businessList", true, this::businessList);
        server.route("POST", O2O_HOST, "/Mobile/SendAuthCode", false, this::sendAuthCode);
        server.route("POST", O2O_HOST, "/MobileApi1_4/BindTelephone", false, this::bindTelephone);
    }

    /** {appId} → top-level {accesstoken, expires (ms)}, which GetRequestHeadersParams reads. */
    private Object accessToken(Request r) {
        if (!store.appIds.contains(r.field("appId"))) {
            throw new Request.Fail(ERROR, "无效的应用");
        }
        String token = store.randomHex(16);
        long expires = System.currentTimeMillis() + ACCESS_TOKEN_LIFETIME_MS;
        store.accessTokens.put(token, expires);
        return new StandInServer.Reply(null).with("accesstoken", token).with("expires", expires);
    }

    private Object syncTime(Request r) {
        return new StandInServer.Reply(null).with("timestamp", System.currentTimeMillis());
    }

    /**
     * {UserName, Password (MD5)} → the account, its session Token, LoginType and both shop lists.
     * With one shop only, and that one approved, LoginType is 1 and the reply is that shop's entry
     * (the app opens MainActivity with it); otherwise LoginType is 2, the session has no shop yet,
     * and the app lets the user pick one in MerchantListActivity.
     */
    private Object login(Request r) {
        JSONObject account = store.accountByLogin(r.field("UserName"));
        if (account == null || !account.getString("Password").equalsIgnoreCase(r.field("Password"))) {
            throw new Request.Fail(ERROR, "用户名或密码错误");
        }
        List<JSONObject> managed = entries(account, store.managedShops(account.getIntValue("ClerkId")));
        List<JSONObject> joined = entries(account, store.joinedShops(account.getIntValue("ClerkId")));
        List<JSONObject> all = new ArrayList<JSONObject>(managed);
        all.addAll(joined);
        JSONObject data;
        if (all.size() == 1 && all.get(0).getIntValue("RegisterStatus") == 2) {
            data = new JSONObject(true);
            data.putAll(all.get(0));
            data.put("LoginType", 1);
        } else {
            data = new JSONObject(true);
            copy(account, data, ACCOUNT_FIELDS);
            data.put("Token", store.newSession(account, null));
            data.put("LoginType", 2);
        }
        data.put("ClerkId", account.getIntValue("ClerkId"));
        data.put("ManagMerchantList", managed);
        data.put("JoinMerchantList", joined);
        return data;
    }

    /** The session's account's shops → {ManagMerchantList, JoinMerchantList} of MerchantData. */
    private Object businessList(Request r) {
        JSONObject account = store.account(r.session.getIntValue("ClerkId"));
        JSONObject data = new JSONObject(true);
        data.put("ManagMerchantList", entries(account, store.managedShops(account.getIntValue("ClerkId"))));
        data.put("JoinMerchantList", entries(account, store.joinedShops(account.getIntValue("ClerkId"))));
        return data;
    }

    /**
     * Shops as MerchantData entries seen by the account. An approved shop carries the account's
     * OperatorId and Permission there and a new session Token for it: picking the shop in the app
     * makes that session its own.
     */
    private List<JSONObject> entries(JSONObject account, List<JSONObject> shops) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject shop : shops) {
            JSONObject entry = new JSONObject(true);
            copy(shop, entry, SHOP_FIELDS);
            copy(account, entry, ACCOUNT_FIELDS);
            JSONObject operator = store.operatorOf(account.getIntValue("ClerkId"), shop.getIntValue("MerchantId"));
            if (operator != null && shop.getIntValue("RegisterStatus") == 2) {
                entry.put("OperatorId", operator.getIntValue("OperatorId"));
                entry.put("Permission", operator.getString("Permission"));
                entry.put("Token", store.newSession(account, operator));
            }
            result.add(entry);
        }
        return result;
    }

    private static void copy(JSONObject from, JSONObject to, String[] names) {
        for (String name : names) {
            if (from.containsKey(name)) {
                to.put(name, from.get(name));
            }
        }
    }

    /**
     * {Telephone, Type} → sends (records) a 6-digit code for that telephone. A registration code
     * (Type 6) goes only to a telephone no account signs in with, a password one (Type 2) only to
     * a bound one.
     */
    private Object sendAuthCode(Request r) {
        String telephone = r.field("Telephone");
        if (!telephone.matches("1\\d{10}")) {
            throw new Request.Fail(ERROR, "请输入正确的手机号");
        }
        if (r.intField("Type", 0) == 6 && store.accountByLogin(telephone) != null) {
            throw new Request.Fail(ERROR, "该手机号已注册");
        }
        if (r.intField("Type", 0) == 2 && store.accountByBoundPhone(telephone) == null) {
            throw new Request.Fail(ERROR, "该手机号未注册");
        }
        JSONObject sent = new JSONObject(true);
        sent.put("Telephone", telephone);
        sent.put("Type", r.intField("Type", 0));
        sent.put("Code", store.randomDigits(6));
        sent.put("SentAt", System.currentTimeMillis());
        store.sentCodes.add(sent);
        return null;
    }

    /**
     * {MerchantId, OperatorId, Telephone, AuthCode, Type} → binds the telephone, once the code sent
     * to it matches: Type 2 makes it the shop's telephone, otherwise the operator's account's
     * (which can then log in with it).
     */
    private Object bindTelephone(Request r) {
        String telephone = r.field("Telephone");
        JSONObject shop = null;
        JSONObject account = null;
        if (r.intField("Type", 1) == 2) {
            shop = store.shop(r.intField("MerchantId", 0));
            if (shop == null) {
                throw new Request.Fail(ERROR, "店铺不存在");
            }
        } else {
            JSONObject operator = store.operator(r.intField("OperatorId", 0));
            if (operator == null) {
                throw new Request.Fail(ERROR, "账号不存在");
            }
            account = store.account(operator.getIntValue("ClerkId"));
            JSONObject holder = store.accountByBoundPhone(telephone);
            if (holder != null && holder != account) {
                throw new Request.Fail(ERROR, "该手机号已绑定其他账号");
            }
        }
        if (!store.takeCode(telephone, r.field("AuthCode"))) {
            throw new Request.Fail(ERROR, "验证码错误或已过期");
        }
        if (shop != null) {
            shop.put("MerchantTele", telephone);
        } else {
            account.put("Telephone", telephone);
            account.put("IsBindTelephone", 1);
        }
        return null;
    }
}
