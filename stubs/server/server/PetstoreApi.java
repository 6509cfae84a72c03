package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.ERROR;
import static server.StandInServer.V1_HOST;

/**
 * The api.petstore.example/v1 host (baseservice.NewNetworkService): home actions, mall home,
 * notifications, configurations and tokens for other services.
 */
class PetstoreApi {

    /** How long a shop QR code stays valid. */
    static final long QRCODE_LIFETIME_MS = 7 * 24 * 60 * 60 * 1000L;
    static final long UPLOAD_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    private final Store store;

    PetstoreApi(StandInServer server, Store store) {
        this.store = store;
        server.route("GET", V1_HOST, "/v1/actions", true, this::actions);
        server.route("GET", V1_HOST, "/v1/pointsmall/signin", true, this::pointsmallSignin);
        server.route("GET", V1_HOST, "/v1/purchase/home", true, this::purchaseHome);
        server.route("GET", V1_HOST, "/v1/notifications/home", true, this::notificationsHome);
        server.route("POST", V1_HOST, "/v1/notifications/read", true, this::readNotifications);
        server.route("GET", V1_HOST, "/v1/notifications", true, this::notifications);
        server.route("DELETE", V1_HOST, "/v1/notifications/:id", true, this::deleteNotification);
        server.route("GET", V1_HOST, "/v1/resources/qiniuUploadToken", false, this::uploadToken);
        server.route("POST", V1_HOST, "/v1/weixin/business_qrcode", true, this::businessQrcode);
        server.route("GET", V1_HOST, "/v1/configurations", true, this::configurations);
    }

    /**
     * {category} → the Action[] of that category that the session's permission sees, in stored
     * order. The permission is the session's, worked out as MainFragment sends it: OWN_MERCHANT for
     * the manager of a self-run shop (IsSelf 1), else MERCHANT or CLERK.
     */
    private Object actions(Request r) {
        JSONObject shop = ServiceApi.sessionShop(store, r);
        String permission = r.session.getString("Permission");
        if ("MERCHANT".equals(permission) && shop.getIntValue("IsSelf") == 1) {
            permission = "OWN_MERCHANT";
        }
        String category = r.field("category");
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject action : store.actions) {
            if ((category.isEmpty() || category.equals(action.getString("category")))
                    && action.getJSONArray("permissions").contains(permission)) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(action);
                shown.remove("permissions");
                result.add(shown);
            }
        }
        return result;
    }

    /** → {url}: the points mall's sign-in address, with a ticket for the session's operator. */
    private Object pointsmallSignin(Request r) {
        JSONObject shop = ServiceApi.sessionShop(store, r);
        JSONObject ticket = new JSONObject(true);
        ticket.put("ticket", store.randomHex(12));
        ticket.put("OperatorId", r.session.getIntValue("OperatorId"));
        ticket.put("MerchantId", shop.getIntValue("MerchantId"));
        store.pointsmallTickets.add(ticket);
        JSONObject data = new JSONObject(true);
        data.put("url", "http://pointsmall.petstore.example/signin?ticket=" + ticket.getString("ticket"));
        return data;
    }

    /** → MallMain {banners, navigations, promotions}. */
    private Object purchaseHome(Request r) {
        return store.mallHome;
    }

    /** Notifications the session's shop receives (uid = its MerchantId) and broadcasts (uid ""), newest first. */
    private List<JSONObject> visible(Request r, String notifiableType) {
        String uid = String.valueOf(r.session.getIntValue("MerchantId"));
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject n : store.notifications) {
            String to = n.getString("uid");
            if ((to.isEmpty() || to.equals(uid))
                    && (notifiableType.isEmpty() || notifiableType.equals(n.getString("notifiableType")))) {
                result.add(n);
            }
        }
        Collections.sort(result, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("createdAt").compareTo(a.getString("createdAt"));
            }
        });
        return result;
    }

    /** → [{notifiableType, unreadCount, lastNotification}], one per type received (see MessageFragmentNew). */
    private Object notificationsHome(Request r) {
        Map<String, JSONObject> byType = new LinkedHashMap<String, JSONObject>();
        for (JSONObject n : visible(r, "")) {
            JSONObject row = byType.get(n.getString("notifiableType"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("notifiableType", n.getString("notifiableType"));
                row.put("unreadCount", 0);
                row.put("lastNotification", n);
                byType.put(n.getString("notifiableType"), row);
            }
            if (!n.getBooleanValue("read")) {
                row.put("unreadCount", row.getIntValue("unreadCount") + 1);
            }
        }
        return new ArrayList<JSONObject>(byType.values());
    }

    /**
     * {notifiableType (empty: all), page, perPage, lastTime} → a page of MessageObject, newest first,
     * plus metadata {currentPage, perPage, total, lastTime}. A lastTime is a cursor (the createdAt of
     * the last one shown): the page then starts after it, whatever page says.
     */
    private Object notifications(Request r) {
        List<JSONObject> all = visible(r, r.field("notifiableType"));
        int perPage = Math.max(1, r.intField("perPage", 10));
        int page = Math.max(1, r.intField("page", 1));
        String lastTime = r.field("lastTime");
        List<JSONObject> from = all;
        int start = (page - 1) * perPage;
        if (!lastTime.isEmpty()) {
            from = new ArrayList<JSONObject>();
            for (JSONObject n : all) {
                if (n.getString("createdAt").compareTo(lastTime) < 0) {
                    from.add(n);
                }
            }
            start = 0;
        }
        List<JSONObject> items = start >= from.size() ? new ArrayList<JSONObject>()
                : from.subList(start, Math.min(from.size(), start + perPage));
        JSONObject metadata = new JSONObject(true);
        metadata.put("currentPage", page);
        metadata.put("perPage", perPage);
        metadata.put("total", all.size());
        metadata.put("lastTime", items.isEmpty() ? lastTime : items.get(items.size() - 1).getString("createdAt"));
        return new StandInServer.Reply(new ArrayList<JSONObject>(items)).with("metadata", metadata);
    }

    /** {notifiableType (empty: all)} → marks them read; → {count} of those changed. */
    private Object readNotifications(Request r) {
        int count = 0;
        for (JSONObject n : visible(r, r.field("notifiableType"))) {
            if (!n.getBooleanValue("read")) {
                n.put("read", true);
                count++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        return data;
    }

    /** DELETE /notifications/:id → removes that notification of the session's. */
    private Object deleteNotification(Request r) {
        String id = r.pathParams.get("id");
        for (JSONObject n : visible(r, "")) {
            if (n.getString("id").equals(id)) {
                store.notifications.remove(n);
                return null;
            }
        }
        throw new Request.Fail(ERROR, "消息不存在");
    }

    /**
     * → QiniuToken {token}: an upload token in Qiniu's form (the launcher asks for one before
     * anyone signs in); the upload endpoint is in ShopApi.
     */
    private Object uploadToken(Request r) {
        JSONObject issued = new JSONObject(true);
        long deadline = System.currentTimeMillis() + UPLOAD_TOKEN_LIFETIME_MS;
        issued.put("token", ShopApi.uploadToken(store, deadline));
        issued.put("ClerkId", r.session == null ? 0 : r.session.getIntValue("ClerkId"));
        issued.put("deadline", deadline);
        store.uploadTokens.add(issued);
        JSONObject data = new JSONObject(true);
        data.put("token", issued.getString("token"));
        return data;
    }

    /**
     * → QrcodeObject {ticket, url, expire_seconds, baseUri} of the session's shop: the one it has
     * while that is valid, else a new one.
     */
    private Object businessQrcode(Request r) {
        int merchantId = ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
        long now = System.currentTimeMillis();
        JSONObject code = null;
        for (JSONObject c : store.qrcodes) {
            if (c.getIntValue("MerchantId") == merchantId && c.getLongValue("expiresAt") > now) {
                code = c;
            }
        }
        String baseUri = "http://weixin.petstore.example/q/";
        if (code == null) {
            code = new JSONObject(true);
            code.put("MerchantId", merchantId);
            code.put("ticket", store.randomHex(12));
            code.put("url", baseUri + code.getString("ticket"));
            code.put("expiresAt", now + QRCODE_LIFETIME_MS);
            store.qrcodes.add(code);
        }
        JSONObject data = new JSONObject(true);
        data.put("ticket", code.getString("ticket"));
        data.put("url", code.getString("url"));
        data.put("expire_seconds", String.valueOf((code.getLongValue("expiresAt") - now) / 1000));
        data.put("baseUri", baseUri);
        return data;
    }

    /** {channel, slug} (either may be left out) → the matching ConfigurationsObject[]. */
    private Object configurations(Request r) {
        String channel = r.field("channel");
        String slug = r.field("slug");
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject c : store.configurations) {
            if ((channel.isEmpty() || channel.equals(c.getString("channel")))
                    && (slug.isEmpty() || slug.equals(c.getString("slug")))) {
                result.add(c);
            }
        }
        return result;
    }
}
