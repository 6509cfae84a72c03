package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.util.regex.Pattern;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.StandInServer.SERVICE_HOST;

/**
 * Shop data: the settings of the session's shop (service-api business/view, set, abled, type,
 * city/select, bank/select, business/add) and the older merchant info (o2o GetMerchantDetail,
 * UpdateMerchantInfo, UnbindMerchantPhone). Each shop's data is its registration's record in
 * Store.shopDetails, in MerchantDetail's field names.
 */
class ShopApi {

    /** The map SDK's place service (the POI stand-in asks it). */
    static final String MAP_HOST = "api.map.baidu.com";

    /** The upload hosts of Qiniu's East China zone (FixedZone.zone0), where the app's bucket is. */
    static final String[] UPLOAD_HOSTS = {"upload.qiniup.com", "upload-jjh.qiniup.com", "upload-xs.qiniup.com",
            "up.qiniup.com", "up-jjh.qiniup.com", "up-xs.qiniup.com", "upload.qbox.me", "up.qbox.me"};
    static final String ACCESS_KEY = "petshop-ak";
    static final String BUCKET = "petshop";

    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** business/set Step → the CheckStatus type that the edit puts under review. */
    private static final int BASE_INFO = 1;
    private static final int LOCATION = 2;
    private static final int CASH_ACCOUNT = 3;
    private static final int ID_CARD = 4;
    private static final int BUSINESS_LICENSE = 5;
    private static final int VACCINE_LICENSE = 6;
    private static final int HYGIENIC_LICENSE = 7;
    private static final int DOCTOR_LICENSE = 8;

    /** ApplyActivity's StatusId values. */
    private static final String NOT_OPEN = "1";
    private static final String REVIEWING = "2";

    private final Store store;

    ShopApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, SERVICE_HOST, "/v1.0/business/view", true, this::view);
        server.route(null, SERVICE_HOST, "/v1.0/business/abled", true, this::abled);
        server.route(null, SERVICE_HOST, "/v1.0/business/set", true, this::set);
        server.route(null, SERVICE_HOST, "/v1.0/business/type", true, this::types);
        server.route(null, SERVICE_HOST, "/v1.0/city/select", true, this::cities);
        server.route(null, SERVICE_HOST, "/v1.0/bank/select", true, this::bank);
        server.route(null, SERVICE_HOST, "/v1.0/business/add", true, this::apply);
        server.route(null, SERVICE_HOST, "/v1.0/business/progress", true, this::progress);
        server.route(null, SERVICE_HOST, "/v1.0/business/select", true, this::nameTaken);
        server.route(null, SERVICE_HOST, "/v1.0/business/register", true, this::register);
        // The place search is answered from store.pois alone, and the ak and output parameters
        // that the map service requires are never read, so a request without an api key still gets
        // results here.
        server.routeRaw("GET", MAP_HOST, "/place/v2/search", this::places);
        for (String host : UPLOAD_HOSTS) {
            server.routeRaw("POST", host, "/", this::upload);
        }
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetMerchantDetail", true, this::merchantInfo);
        server.route("POST", O2O_HOST, "/MobileApi1_4/UpdateMerchantInfo", true, this::updateMerchantInfo);
        server.route("POST", O2O_HOST, "/MobileApi1_4/UnbindMerchantPhone", true, this::unbindPhone);
    }

    /** The data of the session's shop. */
    private JSONObject detail(Request r) {
        JSONObject shop = ServiceApi.sessionShop(store, r);
        JSONObject detail = store.shopDetail(shop.getIntValue("RegisterId"));
        if (detail == null) {
            throw new Request.Fail(ERROR, "店铺信息不存在");
        }
        return detail;
    }

    /** → MerchantDetail of the session's shop. */
    private Object view(Request r) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(detail(r));
        shown.remove("SettleType");
        return shown;
    }

    /** {Type: 1 show, 0 hide} → whether the shop is shown to customers (IsShow). */
    private Object abled(Request r) {
        int show = r.intField("Type", -1);
        if (show != 0 && show != 1) {
            throw new Request.Fail(ERROR, "参数错误");
        }
        detail(r).put("IsShow", show);
        return null;
    }

    /**
     * {Step, the section's fields} → the section is stored and put under review (CheckStatus
     * {type Step, status 1}). Steps: 1 base info, 2 location, 3 payout account, 4 ID card, 5
     * business licence, 6 vaccine permit, 7 hygiene permit, 8 vet doctor certificates.
     */
    private Object set(Request r) {
        JSONObject detail = detail(r);
        int step = r.intField("Step", 0);
        JSONObject changes = new JSONObject(true);
        switch (step) {
            case BASE_INFO:
                changes.put("BusName", required(r, "BusName", "请输入店铺名称"));
                JSONObject category = category(r.intField("BusType", -1));
                if (category == null) {
                    throw new Request.Fail(ERROR, "请选择店铺类型");
                }
                changes.put("BusType", category.getIntValue("id"));
                changes.put("Name", required(r, "Name", "请输入联系人"));
                changes.put("Mobile", mobile(r, "Mobile"));
                changes.put("OStartTime", time(r, "OStartTime"));
                changes.put("OEndTime", time(r, "OEndTime"));
                changes.put("NotOrdersTime", days(r.field("NotOrdersTime")));
                changes.put("Area", r.field("Area").trim());
                changes.put("IsWifi", r.intField("Wifi", 0));
                changes.put("IsPark", r.intField("Park", 0));
                break;
            case LOCATION:
                changes.putAll(region(r.intField("ProId", -1), r.intField("CityId", -1),
                        r.intField("DistrictId", -1), r.intField("CityCircleId", 0)));
                changes.put("Longitude", coordinate(r, "Longitude", 180));
                changes.put("Latitude", coordinate(r, "Latitude", 90));
                changes.put("Around", arounds(r.field("Around")));
                break;
            case CASH_ACCOUNT:
                changes.put("AccountName", required(r, "AccountName", "请输入开户人"));
                String number = required(r, "AccountNum", "请输入银行卡号");
                if (!number.matches("\\d{12,20}")) {
                    throw new Request.Fail(ERROR, "银行卡号有误");
                }
                changes.put("AccountNum", number);
                changes.put("BankName", required(r, "BankName", "请输入开户银行"));
                changes.put("SubBankName", r.field("SubBankName").trim());
                changes.put("AccountMobile", mobile(r, "AccountMobile"));
                break;
            case ID_CARD:
                changes.put("CardImg1", required(r, "CardImg1", "请上传身份证正面照片"));
                changes.put("CardImg2", required(r, "CardImg2", "请上传身份证反面照片"));
                break;
            case BUSINESS_LICENSE:
                changes.put("ComImg", required(r, "ComImg", "请上传营业执照"));
                break;
            case VACCINE_LICENSE:
                changes.put("AnimalImg", required(r, "AnimalImg", "请上传疫苗诊疗许可"));
                break;
            case HYGIENIC_LICENSE:
                changes.put("License", required(r, "License", "请上传卫生许可"));
                break;
            case DOCTOR_LICENSE:
                changes.put("Certificate", certificates(r.field("Certificate")));
                break;
            default:
                throw new Request.Fail(ERROR, "参数错误");
        }
        detail.putAll(changes);
        underReview(detail, step);
        return null;
    }

    private static void underReview(JSONObject detail, int type) {
        JSONArray statuses = detail.getJSONArray("CheckStatus");
        if (statuses == null) {
            statuses = new JSONArray();
            detail.put("CheckStatus", statuses);
        }
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.getJSONObject(i).getIntValue("type") == type) {
                statuses.getJSONObject(i).put("status", 1);
                return;
            }
        }
        JSONObject status = new JSONObject(true);
        status.put("type", type);
        status.put("status", 1);
        statuses.add(status);
    }

    /** → the shop types as Label {id, name}. */
    private Object types(Request r) {
        return store.businessCategories;
    }

    /** → ProData[]: provinces with their cities, districts and business circles. */
    private Object cities(Request r) {
        return store.regions;
    }

    /** {BankNum} → BankCardInfo[] of the bank whose prefix the number starts with (none: empty). */
    private Object bank(Request r) {
        String number = r.field("BankNum").replaceAll("\\s", "");
        if (number.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入银行卡号");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (number.matches("\\d{12,20}")) {
            for (JSONObject bank : store.banks) {
                if (number.startsWith(bank.getString("Prefix"))) {
                    JSONObject info = new JSONObject(true);
                    info.put("BankName", bank.getString("BankName"));
                    info.put("CardName", bank.getString("CardName"));
                    info.put("BankType", bank.getIntValue("BankType"));
                    found.add(info);
                }
            }
        }
        return found;
    }

    /**
     * {Type} → an application for that business service: a service not open yet goes under
     * review. One that pays out needs the shop's payout account first.
     */
    private Object apply(Request r) {
        JSONObject shop = ServiceApi.sessionShop(store, r);
        JSONArray types = shop.getJSONArray("BusinessTypes");
        for (int i = 0; types != null && i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i);
            if (type.getString("TypeId").equals(r.field("Type"))) {
                if (!NOT_OPEN.equals(type.getString("StatusId"))) {
                    throw new Request.Fail(ERROR, type.getString("TypeName") + type.getString("StatusName"));
                }
                if (type.getIntValue("IsBank") == 1 && detail(r).getString("AccountNum").isEmpty()) {
                    throw new Request.Fail(ERROR, "请先设置收款账户");
                }
                type.put("StatusId", REVIEWING);
                type.put("StatusName", "审核中");
                return null;
            }
        }
        throw new Request.Fail(ERROR, "没有该业务");
    }

    /**
     * The place service's nearby search {query, location "lat,lng", radius (m), page_size,
     * page_num} → {status 0, total, results [{name, location {lat, lng}, distance}]}, nearest
     * first; status 2 for a bad location, as the service answers.
     */
    private Object places(Request r) {
        JSONObject reply = new JSONObject(true);
        String[] location = r.field("location").split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(location[0]);
            lng = Double.parseDouble(location[1]);
        } catch (RuntimeException e) {
            reply.put("status", 2);
            reply.put("message", "Parameter Invalid");
            return new StandInServer.Raw(200, reply);
        }
        int radius = r.intField("radius", 1000);
        // An empty query matches every place inside the radius here, whereas the map service
        // refuses a search that has no query.
        String query = r.field("query").trim();
        List<JSONObject> near = new ArrayList<JSONObject>();
        for (JSONObject poi : store.pois) {
            double distance = metres(lat, lng, poi.getDoubleValue("Latitude"), poi.getDoubleValue("Longitude"));
            if (distance <= radius && (query.isEmpty() || poi.getString("name").contains(query))) {
                JSONObject place = new JSONObject(true);
                place.put("name", poi.getString("name"));
                JSONObject at = new JSONObject(true);
                at.put("lat", poi.getDoubleValue("Latitude"));
                at.put("lng", poi.getDoubleValue("Longitude"));
                place.put("location", at);
                place.put("distance", Math.round(distance));
                near.add(place);
            }
        }
        near.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        int size = Math.max(1, r.intField("page_size", 10));
        int from = Math.min(near.size(), Math.max(0, r.intField("page_num", 0)) * size);
        reply.put("status", 0);
        reply.put("message", "ok");
        reply.put("total", near.size());
        reply.put("results", near.subList(from, Math.min(near.size(), from + size)));
        return new StandInServer.Raw(200, reply);
    }

    /**
     * An upload token as Qiniu issues them: accessKey:sign:policy, the policy being the URL-safe
     * Base64 of {scope, deadline (s)} and the sign the HMAC-SHA1 of the policy with the store's
     * secret.
     */
    static String uploadToken(Store store, long deadlineMs) {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", BUCKET);
        policy.put("deadline", deadlineMs / 1000);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(store, encoded) + ":" + encoded;
    }

    private static String sign(Store store, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(store.uploadSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Qiniu's form upload: a multipart POST {token, file, key (optional)} → {hash, key}. The token
     * must be one the store issued, signed with its secret and not expired; without a key the
     * file's hash is its key. Refusals are 401 (token) or 400 (form), {error}.
     */
    private Object upload(Request r) {
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String[] pieces = token.split(":");
        JSONObject issued = null;
        // Qiniu accepts any token whose signature and deadline check out. This stub also demands
        // that the exact token string appears in store.uploadTokens, so a correctly signed token
        // that the store never recorded is refused with 401.
        for (JSONObject t : store.uploadTokens) {
            if (t.getString("token").equals(token)) {
                issued = t;
            }
        }
        if (pieces.length != 3 || issued == null || !sign(store, pieces[2]).equals(pieces[1])
                || issued.getLongValue("deadline") < System.currentTimeMillis()) {
            JSONObject error = new JSONObject(true);
            error.put("error", "bad token");
            return new StandInServer.Raw(401, error);
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            throw new Request.Fail(ERROR, "file is empty");
        }
        String hash = hash(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        JSONObject stored = new JSONObject(true);
        stored.put("key", key);
        stored.put("hash", hash);
        stored.put("size", file.length);
        stored.put("ClerkId", issued.getIntValue("ClerkId"));
        store.uploads.add(stored);
        JSONObject reply = new JSONObject(true);
        reply.put("hash", hash);
        reply.put("key", key);
        return new StandInServer.Raw(200, reply);
    }

    private static String hash(byte[] file) {
        try {
            // Qiniu's own file hash treats files over 4 MB block by block. Here a single SHA-1 is
            // taken over the whole file whatever its size, so for large files this hash and the
            // key derived from it differ from what the service would return.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(file);
            return "F" + Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Request r) {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Request.Fail(ERROR, "multipart form expected");
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            java.util.regex.Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- shop registration (merchant.ui.Step_1 … Step_10)

    /** Where the app shows uploaded images; the store keeps their keys. */
    static final String IMAGE_HOST = "http://img.petstore.example/";

    /** A registration of the session's account, or a refusal. */
    private JSONObject ownRegistration(Request r, int registerId) {
        for (JSONObject shop : store.managedShops(r.session.getIntValue("ClerkId"))) {
            if (shop.getIntValue("RegisterId") == registerId) {
                return shop;
            }
        }
        throw new Request.Fail(ERROR, "注册信息不存在");
    }

    /**
     * {RegisterId} → MerchantInfo of that registration of the session's account, with Rid the
     * steps its refusal reasons send the user back to; RegisterId 0 (a new shop) → a blank one.
     */
    private Object progress(Request r) {
        int registerId = r.intField("RegisterId", 0);
        JSONObject info = new JSONObject(true);
        info.put("RegisterId", registerId);
        if (registerId == 0) {
            return info;
        }
        JSONObject shop = ownRegistration(r, registerId);
        JSONObject detail = store.shopDetail(registerId);
        List<String> steps = new ArrayList<String>();
        for (String reasonId : shop.getString("RegisterReasonId").split(",")) {
            for (JSONObject reason : store.reasons) {
                if (reason.getString("id").equals(reasonId.trim()) && reason.containsKey("Step")) {
                    steps.add(reason.getString("Step"));
                }
            }
        }
        info.put("Rid", String.join(",", steps));
        for (String name : new String[]{"BusName", "BusType", "Mobile", "Name", "ProId", "CityId", "DistrictId",
                "CityCircleId", "Address", "Longitude", "Latitude", "OStartTime", "OEndTime", "Intro", "IsShow"}) {
            info.put(name, detail.get(name));
        }
        info.put("Around", String.join(",", detail.getJSONArray("Around").toJavaList(String.class)));
        for (String image : new String[]{"BusImg", "ComImg", "CardImg1", "CardImg2"}) {
            info.put(image, detail.getString(image).isEmpty() ? "" : IMAGE_HOST + detail.getString(image));
        }
        String days = JSON.parseArray(detail.getString("NotOrdersTime")).toJSONString();
        info.put("NotOrdersTime", days.substring(1, days.length() - 1));
        info.put("Wifi", detail.getIntValue("IsWifi"));
        info.put("Park", detail.getIntValue("IsPark"));
        info.put("Area", detail.getIntValue("Area"));
        info.put("Status", shop.getIntValue("RegisterStatus"));
        info.put("Reason", shop.getString("RegisterReason"));
        return info;
    }

    /**
     * Whether another shop has this name: an approved one, or any of another account. The
     * session's own registrations under review or refused keep their names.
     */
    private JSONObject shopNamed(Request r, String name) {
        for (JSONObject shop : store.shops) {
            if (shop.getString("MerchantName").equals(name) && (shop.getIntValue("RegisterStatus") == 2
                    || shop.getIntValue("OwnerClerkId") != r.session.getIntValue("ClerkId"))) {
                return shop;
            }
        }
        return null;
    }

    /** {BusName} → null when the name is free, else {BusName} of the shop that has it. */
    private Object nameTaken(Request r) {
        String name = required(r, "BusName", "请输入店铺名字");
        if (shopNamed(r, name) == null) {
            return null;
        }
        JSONObject taken = new JSONObject(true);
        taken.put("BusName", name);
        return taken;
    }

    /** An image of the registration: one uploaded, or the one it already has. */
    private String image(Request r, String name, JSONObject detail, String message) {
        String key = required(r, name, message);
        if (detail != null && key.equals(detail.getString(name))) {
            return key;
        }
        for (JSONObject upload : store.uploads) {
            if (upload.getString("key").equals(key)) {
                return key;
            }
        }
        throw new Request.Fail(ERROR, message);
    }

    /**
     * All the wizard's fields → a new registration (RegisterId 0) of the session's account, or the
     * refused one re-submitted; either waits for review (RegisterStatus 0).
     */
    private Object register(Request r) {
        int registerId = r.intField("RegisterId", 0);
        JSONObject shop = registerId == 0 ? null : ownRegistration(r, registerId);
        if (shop != null && shop.getIntValue("RegisterStatus") != 1) {
            throw new Request.Fail(ERROR, "该店铺不能重新提交");
        }
        JSONObject detail = shop == null ? null : store.shopDetail(registerId);
        JSONObject changes = new JSONObject(true);
        String name = required(r, "BusName", "请输入店铺名字");
        if (shopNamed(r, name) != null) {
            throw new Request.Fail(ERROR, name + "已存在");
        }
        changes.put("BusName", name);
        JSONObject category = category(r.intField("BusType", -1));
        if (category == null) {
            throw new Request.Fail(ERROR, "请选择店铺类型");
        }
        changes.put("BusType", category.getIntValue("id"));
        changes.put("Name", required(r, "Name", "请输入联系人姓名"));
        changes.put("Mobile", mobile(r, "Mobile"));
        changes.putAll(region(r.intField("ProId", -1), r.intField("CityId", -1),
                r.intField("DistrictId", -1), r.intField("CityCircleId", 0)));
        changes.put("Address", required(r, "Address", "请输入街道"));
        changes.put("Longitude", coordinate(r, "Longitude", 180));
        changes.put("Latitude", coordinate(r, "Latitude", 90));
        JSONArray arounds = new JSONArray();
        for (String around : r.field("Around").split(",")) {
            if (!around.trim().isEmpty()) {
                arounds.add(around.trim());
            }
        }
        changes.put("Around", arounds);
        changes.put("BusImg", image(r, "BusImg", detail, "请上传店铺门头照片"));
        changes.put("ComImg", image(r, "ComImg", detail, "请上传店铺营业执照"));
        changes.put("CardImg1", image(r, "CardImg1", detail, "请先上传身份证正面照片"));
        changes.put("CardImg2", image(r, "CardImg2", detail, "请先上传身份证反面照片"));
        changes.put("OStartTime", time(r, "OStartTime"));
        changes.put("OEndTime", time(r, "OEndTime"));
        changes.put("NotOrdersTime", days("[" + r.field("NotOrdersTime") + "]"));
        changes.put("IsWifi", r.intField("Wifi", 0));
        changes.put("IsPark", r.intField("Park", 0));
        int area = r.intField("Area", -1);
        if (area < 0) {
            throw new Request.Fail(ERROR, "请输入店铺面积");
        }
        changes.put("Area", String.valueOf(area));
        changes.put("Intro", r.field("Intro"));
        changes.put("IsShow", r.intField("IsShow", 1));

        if (shop == null) {
            registerId = 1;
            for (JSONObject s : store.shops) {
                registerId = Math.max(registerId, s.getIntValue("RegisterId") + 1);
            }
            shop = new JSONObject(true);
            shop.put("RegisterId", registerId);
            shop.put("MerchantId", 0);
            shop.put("VetMerchantId", 0);
            shop.put("MerchantCode", "");
            shop.put("IsSelf", 0);
            shop.put("OwnerClerkId", r.session.getIntValue("ClerkId"));
            store.shops.add(shop);
            detail = new JSONObject(true);
            detail.put("RegisterId", registerId);
            for (String none : new String[]{"Mobile2", "AccountName", "BankName", "SubBankName", "AccountNum",
                    "AccountMobile", "AnimalImg", "License"}) {
                detail.put(none, "");
            }
            detail.put("SettleType", 1);
            detail.put("Certificate", new JSONArray());
            detail.put("CheckStatus", new JSONArray());
            store.shopDetails.add(detail);
        }
        detail.putAll(changes);
        shop.put("RegisterStatus", 0);
        shop.put("RegisterReasonId", "");
        shop.put("RegisterReason", "");
        shop.put("MerchantName", name);
        shop.put("MerchantImg", IMAGE_HOST + changes.getString("BusImg"));
        shop.put("MerchantTele", changes.getString("Mobile"));
        shop.put("CityId", String.valueOf(changes.getIntValue("CityId")));
        return null;
    }

    // ---- o2o: the older merchant info screens

    private JSONObject merchantShop(Request r) {
        JSONObject shop = store.shop(r.intField("MerchantId", 0));
        if (shop == null || shop.getIntValue("MerchantId") != r.session.getIntValue("MerchantId")) {
            throw new Request.Fail(ERROR, "商户不存在");
        }
        return shop;
    }

    /** {MerchantId} → MerchantInfoObject {MerchantNo, MerchantCode, MerchantName, Phone, SettleType}. */
    private Object merchantInfo(Request r) {
        JSONObject shop = merchantShop(r);
        JSONObject data = new JSONObject(true);
        data.put("MerchantNo", String.valueOf(shop.getIntValue("MerchantId")));
        data.put("MerchantCode", shop.getString("MerchantCode"));
        data.put("MerchantName", shop.getString("MerchantName"));
        data.put("Phone", shop.getString("MerchantTele"));
        data.put("SettleType", store.shopDetail(shop.getIntValue("RegisterId")).getIntValue("SettleType"));
        return data;
    }

    /** {MerchantId, OperatorId, MerchantName and/or SettleType (1 settlement, 2 marked price)}. */
    private Object updateMerchantInfo(Request r) {
        JSONObject shop = merchantShop(r);
        if (!r.fields.containsKey("MerchantName") && !r.fields.containsKey("SettleType")) {
            throw new Request.Fail(ERROR, "参数错误");
        }
        int settleType = r.intField("SettleType", 0);
        if (r.fields.containsKey("SettleType") && settleType != 1 && settleType != 2) {
            throw new Request.Fail(ERROR, "结算方式有误");
        }
        if (r.fields.containsKey("MerchantName")) {
            String name = r.field("MerchantName").trim();
            if (name.isEmpty() || name.length() > 30) {
                throw new Request.Fail(ERROR, "店铺名称有误");
            }
            shop.put("MerchantName", name);
        }
        if (settleType != 0) {
            store.shopDetail(shop.getIntValue("RegisterId")).put("SettleType", settleType);
        }
        return null;
    }

    /** {MerchantId} → the shop's bound phone is released. */
    private Object unbindPhone(Request r) {
        JSONObject shop = merchantShop(r);
        if (shop.getString("MerchantTele").isEmpty()) {
            throw new Request.Fail(ERROR, "未绑定手机");
        }
        shop.put("MerchantTele", "");
        return null;
    }

    // ---- checks

    private static String required(Request r, String name, String message) {
        String value = r.field(name).trim();
        if (value.isEmpty()) {
            throw new Request.Fail(ERROR, message);
        }
        return value;
    }

    static String mobile(Request r, String name) {
        String value = r.field(name).trim();
        if (!MOBILE.matcher(value).matches()) {
            throw new Request.Fail(ERROR, "请输入正确的手机号");
        }
        return value;
    }

    private static String time(Request r, String name) {
        String value = r.field(name).trim();
        if (!value.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new Request.Fail(ERROR, "请选择营业时间");
        }
        return value;
    }

    private static double coordinate(Request r, String name, double limit) {
        try {
            double value = Double.parseDouble(r.field(name));
            if (Math.abs(value) <= limit) {
                return value;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Request.Fail(ERROR, "请在地图上选择店铺位置");
    }

    /** A JSON array of week days (0 Sunday … 6 Saturday) or [-1] (open all week), kept as its text. */
    private static String days(String text) {
        try {
            JSONArray days = JSON.parseArray(text.isEmpty() ? "[]" : text);
            for (Object day : days) {
                int d = ((Number) day).intValue();
                if (d < -1 || d > 6) {
                    throw new Request.Fail(ERROR, "休息日有误");
                }
            }
            return days.toJSONString();
        } catch (JSONException | ClassCastException e) {
            throw new Request.Fail(ERROR, "休息日有误");
        }
    }

    private static JSONArray arounds(String text) {
        try {
            JSONArray arounds = JSON.parseArray(text.isEmpty() ? "[]" : text);
            return arounds == null ? new JSONArray() : arounds;
        } catch (JSONException e) {
            throw new Request.Fail(ERROR, "周边标志有误");
        }
    }

    /** The certificate list the app sends: entries flagged isDel 1 are dropped, new ones get an Id. */
    private JSONArray certificates(String text) {
        JSONArray sent;
        try {
            sent = JSON.parseArray(text);
        } catch (JSONException e) {
            throw new Request.Fail(ERROR, "参数错误");
        }
        JSONArray kept = new JSONArray();
        int nextId = 1;
        for (JSONObject detail : store.shopDetails) {
            JSONArray certificates = detail.getJSONArray("Certificate");
            for (int i = 0; certificates != null && i < certificates.size(); i++) {
                nextId = Math.max(nextId, certificates.getJSONObject(i).getIntValue("Id") + 1);
            }
        }
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject certificate = sent.getJSONObject(i);
            if (certificate.getIntValue("isDel") == 1 || certificate.getString("Img") == null
                    || certificate.getString("Img").isEmpty()) {
                continue;
            }
            JSONObject stored = new JSONObject(true);
            stored.put("Id", certificate.getIntValue("Id") == 0 ? nextId++ : certificate.getIntValue("Id"));
            stored.put("isDel", 0);
            stored.put("Img", certificate.getString("Img"));
            stored.put("Title", certificate.getString("Title") == null ? "" : certificate.getString("Title"));
            kept.add(stored);
        }
        if (kept.isEmpty()) {
            throw new Request.Fail(ERROR, "请上传医师资格证");
        }
        return kept;
    }

    JSONObject category(int id) {
        for (JSONObject category : store.businessCategories) {
            if (category.getIntValue("id") == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * The names of a province, city, district and (0: none) business circle that lie inside each
     * other, in MerchantDetail's fields; anything else is refused.
     */
    JSONObject region(int proId, int cityId, int districtId, int circleId) {
        for (JSONObject pro : store.regions) {
            if (pro.getIntValue("ProId") != proId) {
                continue;
            }
            for (Object c : pro.getJSONArray("List")) {
                JSONObject city = (JSONObject) c;
                if (city.getIntValue("CityId") != cityId) {
                    continue;
                }
                for (Object d : city.getJSONArray("List")) {
                    JSONObject district = (JSONObject) d;
                    if (district.getIntValue("DisId") != districtId) {
                        continue;
                    }
                    String circleName = "";
                    JSONArray circles = district.getJSONArray("List");
                    for (int i = 0; circles != null && i < circles.size(); i++) {
                        if (circles.getJSONObject(i).getIntValue("CircleId") == circleId) {
                            circleName = circles.getJSONObject(i).getString("CirCleName");
                        }
                    }
                    if (circleId > 0 && circleName.isEmpty()) {
                        break;
                    }
                    JSONObject names = new JSONObject(true);
                    names.put("ProId", proId);
                    names.put("ProName", pro.getString("ProName"));
                    names.put("CityId", cityId);
                    names.put("CityName", city.getString("CityName"));
                    names.put("DistrictId", districtId);
                    names.put("DistrictName", district.getString("DisName"));
                    names.put("CityCircleId", Math.max(circleId, 0));
                    names.put("CityCircleName", circleName);
                    return names;
                }
            }
        }
        throw new Request.Fail(ERROR, "请选择所在地区");
    }
}
