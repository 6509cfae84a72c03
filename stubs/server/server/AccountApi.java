package server;

import com.alibaba.fastjson.JSONObject;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * The account's own requests on the o2o-api host: checking a sent code, registering, a new
 * password, the profile (nickname, introduction, avatar) and avatar uploads, which the image host
 * then serves.
 */
class AccountApi {

    static final String IMG_HOST = "img.petstore.example";
    private static final String UPLOADS = "/uploads/";

    private final Store store;

    AccountApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/Mobile/ValidateAuthCode", false, this::validateAuthCode);
        server.route("POST", O2O_HOST, "/MobileApi1_4/ValidateAuthCode", false, this::validateAuthCode);
        server.route("POST", O2O_HOST, "/MobileApi3_2/Register", false, this::register);
        server.route("POST", O2O_HOST, "/MobileApi1_4/ModifyPassword", false, this::modifyPassword);
        server.route("POST", O2O_HOST, "/MobileApi1_4/UpdateUserInfo", false, this::updateUserInfo);
        server.route("POST", O2O_HOST, "/MobileApi1_4/ImageUpload", true, this::imageUpload);
        server.route("GET", IMG_HOST, UPLOADS + ":name", false, this::image);
    }

    /** {Telephone, AuthCode} → accepted while it is the fresh code last sent there; not used up. */
    private Object validateAuthCode(Request r) {
        JSONObject sent = lastSent(r.field("Telephone"));
        if (sent == null || !sent.getString("Code").equals(r.field("AuthCode"))
                || System.currentTimeMillis() - sent.getLongValue("SentAt") >= Store.CODE_LIFETIME_MS) {
            throw new Request.Fail(ERROR, "验证码错误或已过期");
        }
        return null;
    }

    private JSONObject lastSent(String telephone) {
        for (int i = store.sentCodes.size() - 1; i >= 0; i--) {
            if (store.sentCodes.get(i).getString("Telephone").equals(telephone)) {
                return store.sentCodes.get(i);
            }
        }
        return null;
    }

    /**
     * {Telephone, AuthCode, Password, ConfirmPassword (MD5s)} → a new account that signs in with
     * the telephone, which is its bound one; {ClerkId}.
     */
    private Object register(Request r) {
        String telephone = r.field("Telephone");
        if (!telephone.matches("1\\d{10}")) {
            throw new Request.Fail(ERROR, "请输入正确的手机号");
        }
        if (store.accountByLogin(telephone) != null || store.accountByBoundPhone(telephone) != null) {
            throw new Request.Fail(ERROR, "该手机号已注册");
        }
        String password = r.field("Password");
        if (password.isEmpty() || !password.equals(r.field("ConfirmPassword"))) {
            throw new Request.Fail(ERROR, "两次密码输入不一致");
        }
        if (!store.takeCode(telephone, r.field("AuthCode"))) {
            throw new Request.Fail(ERROR, "验证码错误或已过期");
        }
        int clerkId = 0;
        for (JSONObject a : store.accounts) {
            clerkId = Math.max(clerkId, a.getIntValue("ClerkId"));
        }
        JSONObject account = new JSONObject(true);
        account.put("ClerkId", clerkId + 1);
        account.put("UserName", telephone);
        account.put("Password", password);
        account.put("Telephone", telephone);
        account.put("IsBindTelephone", 1);
        account.put("UserNickName", telephone);
        account.put("UserImg", "");
        account.put("Introduction", "");
        store.accounts.add(account);
        JSONObject data = new JSONObject(true);
        data.put("ClerkId", account.getIntValue("ClerkId"));
        return data;
    }

    /** {Telephone, AuthCode, Password (MD5)} → the new password of the account bound to it. */
    private Object modifyPassword(Request r) {
        String telephone = r.field("Telephone");
        JSONObject account = store.accountByBoundPhone(telephone);
        if (account == null) {
            throw new Request.Fail(ERROR, "该手机号未注册");
        }
        if (r.field("Password").isEmpty()) {
            throw new Request.Fail(ERROR, "请输入新密码");
        }
        if (!store.takeCode(telephone, r.field("AuthCode"))) {
            throw new Request.Fail(ERROR, "验证码错误或已过期");
        }
        account.put("Password", r.field("Password"));
        return null;
    }

    /**
     * {MerchantId, OperatorId} and any of NickName, Introduction, UserImgId (an uploaded image's
     * address) → the operator's account's profile, which later logins carry.
     */
    private Object updateUserInfo(Request r) {
        JSONObject operator = store.operator(r.intField("OperatorId", 0));
        if (operator == null || operator.getIntValue("MerchantId") != r.intField("MerchantId", -1)) {
            throw new Request.Fail(ERROR, "账号不存在");
        }
        JSONObject account = store.account(operator.getIntValue("ClerkId"));
        if (r.fields.containsKey("NickName") && r.field("NickName").trim().isEmpty()) {
            throw new Request.Fail(ERROR, "昵称不能为空");
        }
        if (r.fields.containsKey("UserImgId") && !store.images.containsKey(r.field("UserImgId"))) {
            throw new Request.Fail(ERROR, "图片不存在");
        }
        if (r.fields.containsKey("NickName")) {
            account.put("UserNickName", r.field("NickName").trim());
        }
        if (r.fields.containsKey("Introduction")) {
            account.put("Introduction", r.field("Introduction"));
        }
        if (r.fields.containsKey("UserImgId")) {
            account.put("UserImg", r.field("UserImgId"));
        }
        return null;
    }

    /** A JPEG or PNG in the file part that the "name" field names → kept; {ImageUrl}. */
    private Object imageUpload(Request r) {
        byte[] image = r.files.get(r.fields.containsKey("name") ? r.field("name") : "file");
        if (type(image) == null) {
            throw new Request.Fail(ERROR, "请上传图片");
        }
        String url = "http://" + IMG_HOST + UPLOADS + store.randomHex(8) + (type(image).endsWith("png") ? ".png" : ".jpg");
        store.images.put(url, image);
        JSONObject data = new JSONObject(true);
        data.put("ImageUrl", url);
        return data;
    }

    private Object image(Request r) {
        byte[] image = store.images.get("http://" + IMG_HOST + r.path);
        if (image == null) {
            return new StandInServer.Raw(404, "text/plain", new byte[0]);
        }
        return new StandInServer.Raw(200, type(image), image);
    }

    /** The image type that the bytes start with, or null. */
    private static String type(byte[] b) {
        if (b != null && b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b != null && b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        return null;
    }
}
