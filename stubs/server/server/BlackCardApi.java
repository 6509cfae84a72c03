package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.SERVICE_HOST;

/**
 * The black card on the service-api host (petshop/business/*): the shop's invitation code, its card
 * users, their recharges and consumption, the months that have records, and the refund of an
 * offline consumption. The shop is the session's (BusinessId is its MerchantId).
 */
class BlackCardApi {

    private final Store store;

    BlackCardApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, SERVICE_HOST, "/petshop/business/index", true, this::index);
        server.route(null, SERVICE_HOST, "/petshop/business/users", true, this::users);
        server.route(null, SERVICE_HOST, "/petshop/business/clist", true, this::recharges);
        server.route(null, SERVICE_HOST, "/petshop/business/olist", true, this::consumes);
        server.route(null, SERVICE_HOST, "/petshop/business/year", true, this::months);
        server.route(null, SERVICE_HOST, "/petshop/business/prefund", true, this::refund);
    }

    /** The session shop's MerchantId, which a given BusinessId must be. */
    private int businessId(Request r) {
        int merchantId = ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
        if (r.intField("BusinessId", merchantId) != merchantId) {
            throw new Request.Fail(ERROR, "无权查看该店铺");
        }
        return merchantId;
    }

    private JSONObject user(int userId) {
        for (JSONObject u : store.blackCardUsers) {
            if (u.getIntValue("UserId") == userId) {
                return u;
            }
        }
        return null;
    }

    /** A record with its user's Nickname, Mobile and UserImg. */
    private JSONObject withUser(JSONObject record) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(record);
        JSONObject u = user(record.getIntValue("UserId"));
        shown.put("Nickname", u.getString("Nickname"));
        shown.put("Mobile", u.getString("Mobile"));
        shown.put("UserImg", u.getString("UserImg"));
        return shown;
    }

    /** The records of the shop (and of UserId, when given), newest first. */
    private List<JSONObject> records(List<JSONObject> all, int businessId, String userId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject record : all) {
            if (record.getIntValue("BusinessId") == businessId
                    && (userId.isEmpty() || userId.equals(record.getString("UserId")))) {
                result.add(record);
            }
        }
        result.sort(Comparator.comparing((JSONObject o) -> o.getString("CreateTime")).reversed());
        return result;
    }

    /** {Page, Limit, Total, List}: one page (Page, PageSize, by default 10) of the records. */
    private JSONObject page(Request r, List<JSONObject> records) {
        int size = Math.max(1, r.intField("PageSize", 10));
        int page = Math.max(1, r.intField("Page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < records.size() && i < page * size; i++) {
            list.add(withUser(records.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("Page", page);
        data.put("Limit", size);
        data.put("Total", records.size());
        data.put("List", list);
        return data;
    }

    /** → {InviteCode}: the code that brings users to the shop's black card. */
    private Object index(Request r) {
        int businessId = businessId(r);
        for (JSONObject shop : store.blackCardShops) {
            if (shop.getIntValue("BusinessId") == businessId) {
                return new JSONObject(true).fluentPut("InviteCode", shop.getString("InviteCode"));
            }
        }
        throw new Request.Fail(ERROR, "店铺未开通黑卡");
    }

    /** → MiracleCardUserResponse: the shop's card users, newest first. */
    private Object users(Request r) {
        int businessId = businessId(r);
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject u : store.blackCardUsers) {
            if (u.getIntValue("BusinessId") == businessId) {
                users.add(u);
            }
        }
        users.sort(Comparator.comparing((JSONObject o) -> o.getString("CreateTime")).reversed());
        return page(r, users);
    }

    /** → MiracleCardRechargeResponse: the recharges of the shop's card users (or of UserId). */
    private Object recharges(Request r) {
        return page(r, records(store.blackCardRecharges, businessId(r), r.field("UserId")));
    }

    /**
     * → ConsumeListResponse: the consume records of Year and month (of the shop, or of UserId), a
     * page of them, and Money: the shop's share of that month.
     */
    private Object consumes(Request r) {
        String month = String.format("%s-%02d", r.field("Year"), r.intField("month", 0));
        List<JSONObject> records = new ArrayList<JSONObject>();
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject c : records(store.blackCardConsumes, businessId(r), r.field("UserId"))) {
            if (c.getString("CreateTime").startsWith(month)) {
                records.add(c);
                BigDecimal share = new BigDecimal(c.getString("CommissionMoney"));
                int subType = c.getIntValue("SubType");
                money = subType == 2 || subType == 4 ? money.subtract(share) : money.add(share);
            }
        }
        JSONObject data = page(r, records);
        data.put("Money", money.setScale(2).toPlainString());
        return data;
    }

    /** → DateItem[] {Year, Month[]}: this year's months up to the current one. */
    private Object months(Request r) {
        Calendar now = Calendar.getInstance();
        JSONArray months = new JSONArray();
        for (int m = 1; m <= now.get(Calendar.MONTH) + 1; m++) {
            months.add(m);
        }
        JSONArray result = new JSONArray();
        result.add(new JSONObject(true).fluentPut("Year", now.get(Calendar.YEAR)).fluentPut("Month", months));
        return result;
    }

    /**
     * Refunds an offline consumption (SubType 3 or 5) of the shop: the record is marked IsRefund 1.
     * A record refunded before is refused.
     */
    private Object refund(Request r) {
        int merchantId = ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
        for (JSONObject c : store.blackCardConsumes) {
            if (c.getString("RecordId").equals(r.field("RecordId")) && c.getIntValue("BusinessId") == merchantId) {
                int subType = c.getIntValue("SubType");
                if (subType != 3 && subType != 5) {
                    throw new Request.Fail(ERROR, "该记录不能退款");
                }
                if (c.getIntValue("IsRefund") == 1) {
                    throw new Request.Fail(ERROR, "该记录已退款");
                }
                c.put("IsRefund", 1);
                return new StandInServer.Reply("").with("ResponseMsg", "退款成功");
            }
        }
        throw new Request.Fail(ERROR, "记录不存在");
    }
}
