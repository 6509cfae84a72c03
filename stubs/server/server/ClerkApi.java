package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.Store.nextId;
import static server.Store.ofShop;

/**
 * Clerks, their levels with commission rates, and their commission, on the o2o-api host
 * (/MobileApi1_4, /MobileApi2_0 ClerkDelLevel, /MobileApi3_3 GetServiceCategory). Every request
 * works in the session's shop.
 * <p>
 * A clerk is an account (name, avatar, phone) with an operator of the shop (Permission CLERK) and
 * a record in Store.clerks. A new clerk signs in with the clerk login: the name is "8", the
 * shop's MerchantId modulo 1000 in three digits and the clerk number (80010002 is clerk 0002 of
 * shop 1001); the first password is the last six digits of the phone.
 * <p>
 * Commission comes from Store.sales: each line of a sale recorded with a clerk earns the goods
 * rate of the clerk's level on its amount (Num × Price). Its CommissionId is OrderId × 100 plus
 * the line's number; settling moves it to Store.settledCommissions with the rate it was settled at.
 */
class ClerkApi {

    private final Store store;

    ClerkApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi1_4/ClerkList", true, this::clerkList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetClerkDetail", true, this::clerkDetail);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddOrEditClerk", true, this::addOrEditClerk);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetJobPositionList", true, this::jobPositionList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddOrEditJobPosition", true, this::addOrEditJobPosition);
        server.route("POST", O2O_HOST, "/MobileApi2_0/ClerkDelLevel", true, this::delJobPosition);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CommissionList", true, this::commissionList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/SettleCommission", true, this::settleCommission);
    }

    private int shopId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    // ---- clerks

    /**
     * → {ClerkList [{ClerkId, ClerkName, ClerkImg, JobPosition}]}: the shop's operators, the owner
     * with them, oldest first; a clerk's JobPosition is the name of its level.
     */
    private Object clerkList(Request r) {
        int shop = shopId(r);
        JSONArray list = new JSONArray();
        for (JSONObject o : store.operators) {
            if (o.getIntValue("MerchantId") != shop) {
                continue;
            }
            JSONObject account = store.account(o.getIntValue("ClerkId"));
            JSONObject c = null;
            for (JSONObject clerk : store.clerks) {
                if (clerk.getIntValue("MerchantId") == shop && clerk.getIntValue("ClerkId") == o.getIntValue("ClerkId")) {
                    c = clerk;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("ClerkId", o.getIntValue("ClerkId"));
            row.put("ClerkName", account.getString("UserNickName"));
            row.put("ClerkImg", account.getString("UserImg"));
            row.put("JobPosition", c == null ? account.getString("Introduction") : levelName(shop, c.getIntValue("JobPositionId")));
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("ClerkList", list);
        return data;
    }

    /** {ClerkId} → the clerk as ClerkDetailObject, with its unsettled commission as Settlement. */
    private Object clerkDetail(Request r) {
        int shop = shopId(r);
        JSONObject clerk = clerk(shop, r.intField("ClerkId", 0));
        JSONObject account = store.account(clerk.getIntValue("ClerkId"));
        JSONObject data = new JSONObject(true);
        data.put("ClerkImg", account.getString("UserImg"));
        data.put("Name", account.getString("UserNickName"));
        data.put("Phone", account.getString("Telephone"));
        data.put("JobPosition", levelName(shop, clerk.getIntValue("JobPositionId")));
        data.put("JobPositionId", clerk.getIntValue("JobPositionId"));
        data.put("JoinShopTime", clerk.getString("JoinShopTime"));
        data.put("Information", clerk.getString("Information"));
        data.put("ClerkNo", clerk.getString("ClerkNo"));
        double settlement = 0;
        for (JSONObject c : unsettled(shop, clerk.getIntValue("ClerkId"))) {
            settlement += c.getDoubleValue("Commission");
        }
        data.put("Settlement", round(settlement));
        return data;
    }

    /**
     * {ClerkId (0: new), ClerkImg, Name, Phone, ClerkNo, JobPositionId, JoinShopTime, Information}
     * → adds the clerk (a new account and operator of the shop) or edits it. A clerk's phone and
     * number stay as they were added.
     */
    private Object addOrEditClerk(Request r) {
        int shop = shopId(r);
        String name = r.field("Name").trim();
        String phone = r.field("Phone").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请填写店员姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Request.Fail(ERROR, "请填写正确手机号码");
        }
        if (r.field("ClerkImg").trim().isEmpty()) {
            throw new Request.Fail(ERROR, "请选择店员头像");
        }
        if (level(shop, r.intField("JobPositionId", 0)) == null) {
            throw new Request.Fail(ERROR, "请选择店员级别");
        }
        int clerkId = r.intField("ClerkId", 0);
        JSONObject clerk;
        JSONObject account;
        if (clerkId == 0) {
            String clerkNo = r.field("ClerkNo").trim();
            if (!clerkNo.matches("\\d{4}")) {
                throw new Request.Fail(ERROR, "店员编号须为4位数字");
            }
            for (JSONObject c : store.clerks) {
                if (c.getIntValue("MerchantId") == shop && clerkNo.equals(c.getString("ClerkNo"))) {
                    throw new Request.Fail(ERROR, "店员编号已存在");
                }
            }
            for (JSONObject a : store.accounts) {
                if (phone.equals(a.getString("Telephone"))) {
                    throw new Request.Fail(ERROR, "该手机号已被使用");
                }
            }
            account = new JSONObject(true);
            account.put("ClerkId", nextId(store.accounts, "ClerkId"));
            account.put("UserName", String.format("8%03d%s", shop % 1000, clerkNo));
            account.put("Password", StandInServer.md5(phone.substring(5)));
            account.put("Telephone", phone);
            account.put("IsBindTelephone", 0);
            account.put("Introduction", "");
            store.accounts.add(account);
            JSONObject operator = new JSONObject(true);
            operator.put("OperatorId", nextId(store.operators, "OperatorId"));
            operator.put("ClerkId", account.getIntValue("ClerkId"));
            operator.put("MerchantId", shop);
            operator.put("Permission", "CLERK");
            store.operators.add(operator);
            clerk = new JSONObject(true);
            clerk.put("ClerkId", account.getIntValue("ClerkId"));
            clerk.put("MerchantId", shop);
            clerk.put("ClerkNo", clerkNo);
            store.clerks.add(clerk);
        } else {
            clerk = clerk(shop, clerkId);
            account = store.account(clerkId);
        }
        account.put("UserNickName", name);
        account.put("UserImg", r.field("ClerkImg").trim());
        clerk.put("JobPositionId", r.intField("JobPositionId", 0));
        clerk.put("JoinShopTime", r.field("JoinShopTime").trim());
        clerk.put("Information", r.field("Information").trim());
        return null;
    }

    private JSONObject clerk(int shop, int clerkId) {
        for (JSONObject c : store.clerks) {
            if (c.getIntValue("MerchantId") == shop && c.getIntValue("ClerkId") == clerkId) {
                return c;
            }
        }
        throw new Request.Fail(ERROR, "店员不存在");
    }

    // ---- levels

    /** → the shop's levels, each PercentageList entry with its category's name. */
    private Object jobPositionList(Request r) {
        int shop = shopId(r);
        JSONArray list = new JSONArray();
        for (JSONObject level : store.jobPositions) {
            if (level.getIntValue("MerchantId") != shop) {
                continue;
            }
            JSONObject view = new JSONObject(true);
            view.putAll(level);
            view.remove("MerchantId");
            JSONArray rates = new JSONArray();
            for (Object o : level.getJSONArray("PercentageList")) {
                JSONObject rate = new JSONObject(true);
                rate.putAll((JSONObject) o);
                rate.put("name", categoryName(shop, rate.getIntValue("ServiceId")));
                rates.add(rate);
            }
            view.put("PercentageList", rates);
            list.add(view);
        }
        return list;
    }

    /**
     * {JobPositionId (none: new), JobPosition, GoodsPercentage, ServicePercentage, PercentageList
     * (JSON [{ServiceId, Percentage}])} → adds or edits the level; every rate is 0-100, empty 0.
     */
    private Object addOrEditJobPosition(Request r) {
        int shop = shopId(r);
        String name = r.field("JobPosition").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请填写职位名称");
        }
        JSONArray rates = new JSONArray();
        try {
            String sent = r.field("PercentageList").trim();
            for (Object o : sent.isEmpty() ? new JSONArray() : JSON.parseArray(sent)) {
                JSONObject given = (JSONObject) o;
                if (categoryName(shop, given.getIntValue("ServiceId")) == null) {
                    throw new Request.Fail(ERROR, "服务类别不存在");
                }
                JSONObject rate = new JSONObject(true);
                rate.put("ServiceId", given.getIntValue("ServiceId"));
                rate.put("Percentage", rate(given.getString("Percentage")));
                rates.add(rate);
            }
        } catch (JSONException | ClassCastException e) {
            throw new Request.Fail(ERROR, "提成比例格式有误");
        }
        JSONObject level;
        boolean added = !r.fields.containsKey("JobPositionId");
        if (!added) {
            level = level(shop, r.intField("JobPositionId", 0));
            if (level == null) {
                throw new Request.Fail(ERROR, "店员级别不存在");
            }
        } else {
            level = new JSONObject(true);
            level.put("JobPositionId", nextId(store.jobPositions, "JobPositionId"));
            level.put("MerchantId", shop);
        }
        level.put("JobPosition", name);
        level.put("GoodsPercentage", rate(r.field("GoodsPercentage")));
        level.put("ServicePercentage", rate(r.field("ServicePercentage")));
        level.put("PercentageList", rates);
        if (added) {
            store.jobPositions.add(level);
        }
        return null;
    }

    /** {JobPositionId} → deletes the level, unless a clerk still holds it. */
    private Object delJobPosition(Request r) {
        int shop = shopId(r);
        JSONObject level = level(shop, r.intField("JobPositionId", 0));
        if (level == null) {
            throw new Request.Fail(ERROR, "店员级别不存在");
        }
        for (JSONObject c : store.clerks) {
            if (c.getIntValue("MerchantId") == shop && c.getIntValue("JobPositionId") == level.getIntValue("JobPositionId")) {
                throw new Request.Fail(ERROR, "该级别下还有店员，不能删除");
            }
        }
        store.jobPositions.remove(level);
        return null;
    }

    private JSONObject level(int shop, int id) {
        for (JSONObject level : store.jobPositions) {
            if (level.getIntValue("MerchantId") == shop && level.getIntValue("JobPositionId") == id) {
                return level;
            }
        }
        return null;
    }

    private String levelName(int shop, int id) {
        JSONObject level = level(shop, id);
        return level == null ? "" : level.getString("JobPosition");
    }

    private String categoryName(int shop, int id) {
        for (JSONObject c : ofShop(store.serviceCategories, shop)) {
            if (c.getIntValue("Id") == id) {
                return c.getString("Name");
            }
        }
        return null;
    }

    /** A rate in percent as sent: empty is 0, otherwise a number from 0 to 100. */
    private static double rate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        double rate;
        try {
            rate = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, "提成比例格式有误");
        }
        if (rate < 0 || rate > 100) {
            throw new Request.Fail(ERROR, "提成比例须在0到100之间");
        }
        return rate;
    }

    // ---- commission

    /**
     * {ClerkId, Type 1 settled / 2 unsettled} → {CommissionList [{Time (the day of the sale),
     * List [CommissionObject]}]}, newest day first.
     */
    private Object commissionList(Request r) {
        int shop = shopId(r);
        int clerkId = clerk(shop, r.intField("ClerkId", 0)).getIntValue("ClerkId");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (r.intField("Type", 2) == 1) {
            for (JSONObject c : store.settledCommissions) {
                if (c.getIntValue("MerchantId") == shop && c.getIntValue("ClerkId") == clerkId) {
                    rows.add(c);
                }
            }
        } else {
            rows = unsettled(shop, clerkId);
        }
        Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject c = rows.get(i);
            JSONObject view = new JSONObject(true);
            for (String key : new String[]{"CommissionId", "Title", "Price", "Status", "Type", "Scale", "Commission"}) {
                view.put(key, c.get(key));
            }
            days.computeIfAbsent(c.getString("Time"), day -> new JSONArray()).add(view);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("Time", day.getKey());
            group.put("List", day.getValue());
            list.add(group);
        }
        JSONObject data = new JSONObject(true);
        data.put("CommissionList", list);
        return data;
    }

    /** {CommissionList (JSON [{CommissionId}])} → settles each; all must be unsettled ones of the shop. */
    private Object settleCommission(Request r) {
        int shop = shopId(r);
        JSONArray chosen;
        try {
            chosen = JSON.parseArray(r.field("CommissionList"));
        } catch (JSONException e) {
            chosen = null;
        }
        if (chosen == null || chosen.isEmpty()) {
            throw new Request.Fail(ERROR, "请先选择结算项");
        }
        Map<Integer, JSONObject> open = new LinkedHashMap<Integer, JSONObject>();
        for (JSONObject c : unsettled(shop, 0)) {
            open.put(c.getIntValue("CommissionId"), c);
        }
        List<JSONObject> settling = new ArrayList<JSONObject>();
        for (Object o : chosen) {
            JSONObject c = o instanceof JSONObject ? open.remove(((JSONObject) o).getIntValue("CommissionId")) : null;
            if (c == null) {
                throw new Request.Fail(ERROR, "佣金不存在或已结算");
            }
            settling.add(c);
        }
        String now = Store.localTime(System.currentTimeMillis());
        for (JSONObject c : settling) {
            c.put("Status", "1");
            c.put("SettledAt", now);
            store.settledCommissions.add(c);
        }
        return null;
    }

    /** The shop's unsettled commission of a clerk (0: of every clerk), oldest sale first. */
    private List<JSONObject> unsettled(int shop, int clerkId) {
        List<Integer> settled = new ArrayList<Integer>();
        for (JSONObject c : store.settledCommissions) {
            settled.add(c.getIntValue("CommissionId"));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        List<JSONObject> sales = new ArrayList<JSONObject>(store.sales);
        // The sales that the cashier recorded (SaleApi), less what was returned, in the same shape.
        for (JSONObject order : store.salesOrders) {
            JSONObject sale = new JSONObject(true);
            sale.put("OrderId", order.getIntValue("SalesId"));
            sale.put("MerchantId", order.getIntValue("MerchantId"));
            sale.put("ClerkId", order.getIntValue("ClerkId"));
            sale.put("Time", order.getString("Time"));
            JSONArray lines = new JSONArray();
            for (Object o : order.getJSONArray("Lines")) {
                JSONObject sold = (JSONObject) o;
                JSONObject line = new JSONObject(true);
                line.put("GoodsId", sold.getIntValue("GoodsId"));
                line.put("Num", (int) (sold.getDoubleValue("GoodsNumber") - sold.getDoubleValue("ReturnGoodsNum")));
                line.put("Price", sold.getDoubleValue("GoodsSalePrice"));
                lines.add(line);
            }
            sale.put("Lines", lines);
            sales.add(sale);
        }
        for (JSONObject sale : sales) {
            int seller = sale.getIntValue("ClerkId");
            if (sale.getIntValue("MerchantId") != shop || (clerkId != 0 && seller != clerkId)) {
                continue;
            }
            JSONObject clerk = null;
            for (JSONObject c : store.clerks) {
                if (c.getIntValue("MerchantId") == shop && c.getIntValue("ClerkId") == seller) {
                    clerk = c;
                }
            }
            JSONObject level = clerk == null ? null : level(shop, clerk.getIntValue("JobPositionId"));
            double scale = level == null ? 0 : level.getDoubleValue("GoodsPercentage");
            JSONArray lines = sale.getJSONArray("Lines");
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                int id = sale.getIntValue("OrderId") * 100 + i + 1;
                if (settled.contains(id)) {
                    continue;
                }
                double amount = round(line.getIntValue("Num") * line.getDoubleValue("Price"));
                JSONObject c = new JSONObject(true);
                c.put("CommissionId", id);
                c.put("MerchantId", shop);
                c.put("ClerkId", seller);
                c.put("Title", goodsTitle(shop, line.getIntValue("GoodsId")) + " ×" + line.getIntValue("Num"));
                c.put("Price", amount);
                c.put("Status", "0");
                c.put("Type", "2");
                c.put("Scale", scale);
                c.put("Commission", round(amount * scale / 100));
                c.put("Time", sale.getString("Time").substring(0, 10));
                rows.add(c);
            }
        }
        return rows;
    }

    private String goodsTitle(int shop, int goodsId) {
        for (JSONObject g : store.goods) {
            if (g.getIntValue("MerchantId") == shop && g.getIntValue("GoodsId") == goodsId) {
                return g.getString("GoodsTitle");
            }
        }
        return "商品" + goodsId;
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
