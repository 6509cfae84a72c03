package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * Service tickets that customers bought on the platform, verified (used) at the shop: a ticket's
 * detail and its verification (M14), a service order's unused tickets by the order's code (M30),
 * the shop's clerks who may be named as having served (M14), and the shop's sold and verified
 * tickets per service category (vet host, Act=GetCheckedSaledTicketsList). A ticket is used once.
 */
class VerifyApi {

    private final Store store;

    VerifyApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetTicketDetail", true, this::ticketDetail);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CheckTicketCode", true, this::checkTicketCode);
        server.route("POST", O2O_HOST, "/MobileApi3_0/GetOrderInfoByCode", true, this::orderInfo);
        server.routeAct("GetCheckedSaledTicketsList", this::checkedSaledTickets);
    }

    private int merchantId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    private List<JSONObject> shopTickets(Request r) {
        int merchantId = merchantId(r);
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject ticket : store.serviceTickets) {
            if (ticket.getIntValue("MerchantId") == merchantId) {
                result.add(ticket);
            }
        }
        return result;
    }

    private JSONObject ticket(Request r, String code) {
        for (JSONObject ticket : shopTickets(r)) {
            if (ticket.getString("TicketCode").equals(code)) {
                return ticket;
            }
        }
        throw new Request.Fail(ERROR, "凭证码不存在");
    }

    private static boolean overdue(JSONObject ticket) {
        return ticket.getString("ValidUntil").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
    }

    /** {TicketCode} → {CanUsed (uses left), TicketTitle, TicketValidity, IsOverdue}. */
    private Object ticketDetail(Request r) {
        JSONObject ticket = ticket(r, r.field("TicketCode").trim());
        JSONObject data = new JSONObject(true);
        data.put("CanUsed", ticket.getIntValue("Used") == 1 ? 0 : 1);
        data.put("TicketTitle", ticket.getString("TicketTitle"));
        data.put("TicketValidity", "有效期至" + ticket.getString("ValidUntil"));
        data.put("IsOverdue", overdue(ticket) ? 1 : 0);
        return data;
    }

    /**
     * {TicketCode: one code or several joined by commas, ClerkId (optional, a clerk of the shop)}:
     * uses each ticket, all or none; a used or expired one is refused.
     */
    private Object checkTicketCode(Request r) {
        String codes = r.field("TicketCode").trim();
        if (codes.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入凭证码");
        }
        int clerkId = r.intField("ClerkId", -1);
        if (!r.field("ClerkId").isEmpty() && clerkOf(merchantId(r), clerkId) == null) {
            throw new Request.Fail(ERROR, "店员不存在");
        }
        List<JSONObject> tickets = new ArrayList<JSONObject>();
        for (String code : codes.split(",")) {
            JSONObject ticket = ticket(r, code.trim());
            if (ticket.getIntValue("Used") == 1 || tickets.contains(ticket)) {
                throw new Request.Fail(ERROR, "凭证码" + ticket.getString("TicketCode") + "已使用");
            }
            if (overdue(ticket)) {
                throw new Request.Fail(ERROR, "凭证码" + ticket.getString("TicketCode") + "已过期");
            }
            tickets.add(ticket);
        }
        String now = Store.localTime(System.currentTimeMillis());
        for (JSONObject ticket : tickets) {
            ticket.put("Used", 1);
            ticket.put("UsedAt", now);
            ticket.put("OperatorId", r.session.getIntValue("OperatorId"));
            if (clerkId != -1) {
                ticket.put("ClerkId", clerkId);
            }
        }
        return new JSONObject(true);
    }

    /** The shop's clerk account of that ClerkId (an operator with CLERK permission), or null. */
    private JSONObject clerkOf(int merchantId, int clerkId) {
        for (JSONObject operator : store.operators) {
            if (operator.getIntValue("MerchantId") == merchantId && operator.getIntValue("ClerkId") == clerkId
                    && "CLERK".equals(operator.getString("Permission"))) {
                return store.account(clerkId);
            }
        }
        return null;
    }

    /**
     * {Code: a service order's 19-digit code} → [{GoodsId, GoodsName, GoodsNum (unused tickets),
     * GoodsCode [their codes]}] per service of the order.
     */
    private Object orderInfo(Request r) {
        String code = r.field("Code").trim();
        Map<Integer, JSONObject> services = new LinkedHashMap<Integer, JSONObject>();
        boolean found = false;
        for (JSONObject ticket : shopTickets(r)) {
            if (!code.equals(ticket.getString("OrderCode"))) {
                continue;
            }
            found = true;
            if (ticket.getIntValue("Used") == 1 || overdue(ticket)) {
                continue;
            }
            JSONObject service = services.computeIfAbsent(ticket.getIntValue("GoodsId"), id -> {
                JSONObject s = new JSONObject(true);
                s.put("GoodsId", id);
                s.put("GoodsName", ticket.getString("TicketTitle"));
                s.put("GoodsNum", 0);
                s.put("GoodsCode", new JSONArray());
                return s;
            });
            service.put("GoodsNum", service.getIntValue("GoodsNum") + 1);
            service.getJSONArray("GoodsCode").add(ticket.getString("TicketCode"));
        }
        if (!found) {
            throw new Request.Fail(ERROR, "订单不存在");
        }
        if (services.isEmpty()) {
            throw new Request.Fail(ERROR, "该订单的服务已全部核销");
        }
        return new ArrayList<JSONObject>(services.values());
    }

    /**
     * → {TicketList: the service categories [{Id, Name, SaledNumber, CheckedNumber, SubList}]}, each
     * counting the shop's tickets of it and its sub-categories, and how many of them are used.
     */
    private Object checkedSaledTickets(Request r) {
        List<JSONObject> tickets = shopTickets(r);
        JSONObject data = new JSONObject(true);
        data.put("TicketList", counted(store.serviceTicketCategories, tickets));
        return data;
    }

    private static JSONArray counted(List<?> categories, List<JSONObject> tickets) {
        JSONArray list = new JSONArray();
        for (Object o : categories) {
            JSONObject category = (JSONObject) o;
            JSONObject shown = new JSONObject(true);
            shown.put("Id", category.getIntValue("Id"));
            shown.put("Name", category.getString("Name"));
            JSONArray subs = category.getJSONArray("SubList");
            List<Integer> ids = new ArrayList<Integer>();
            collectIds(category, ids);
            int sold = 0;
            int used = 0;
            for (JSONObject ticket : tickets) {
                if (ids.contains(ticket.getIntValue("CategoryId"))) {
                    sold++;
                    used += ticket.getIntValue("Used");
                }
            }
            shown.put("SaledNumber", sold);
            shown.put("CheckedNumber", used);
            shown.put("SubList", subs == null ? new JSONArray() : counted(subs, tickets));
            list.add(shown);
        }
        return list;
    }

    private static void collectIds(JSONObject category, List<Integer> ids) {
        ids.add(category.getIntValue("Id"));
        JSONArray subs = category.getJSONArray("SubList");
        if (subs != null) {
            for (Object sub : subs) {
                collectIds((JSONObject) sub, ids);
            }
        }
    }
}
