package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.SERVICE_HOST;
import static server.StandInServer.V1_HOST;

/**
 * Distribution: the mall home and hot goods (v1 host), and on the service-api host the
 * distributable goods (fproduct/search, fproduct/cate) and the goods a shop distributes
 * (fproduct/badddel adds or removes one). A shop's distributed goods are kept by its VetMerchantId.
 */
class DistApi {

    /** The goods page and its share link, which carries the sharing shop. */
    static final String GOODS_PAGE = "http://m.petmall.example/goods/";

    private final Store store;

    DistApi(StandInServer server, Store store) {
        this.store = store;
        server.route("GET", V1_HOST, "/v1/distribution/home", true, this::home);
        server.route("GET", V1_HOST, "/v1/distribution/hotgoods", true, this::hotGoods);
        server.route(null, SERVICE_HOST, "/v3.0/fproduct/search", true, this::search);
        server.route(null, SERVICE_HOST, "/v3.0/fproduct/cate", true, this::categories);
        server.route(null, SERVICE_HOST, "/v3.0/fproduct/badddel", true, this::addOrRemove);
        server.route(null, SERVICE_HOST, "/v3.0/commission/index", true, this::commissionSummary);
        server.route(null, SERVICE_HOST, "/v3.0/commission/settle", true, this::commissions);
        server.route(null, SERVICE_HOST, "/v3.0/commission/detail", true, this::commission);
        server.route(null, SERVICE_HOST, "/v3.0/extension/user", true, this::promotedUsers);
        server.route(null, SERVICE_HOST, "/v3.0/extension/detail", true, this::promotedUser);
    }

    /** → MallMain {banners}. */
    private Object home(Request r) {
        return store.distHome;
    }

    /** → [{goodsId}]: one page (Page, PageSize) of the hot goods. */
    private Object hotGoods(Request r) {
        int size = Math.max(1, r.intField("PageSize", 20));
        int from = (Math.max(1, r.intField("Page", 1)) - 1) * size;
        JSONArray result = new JSONArray();
        for (int i = from; i < store.distHotGoods.size() && i < from + size; i++) {
            result.add(new JSONObject(true).fluentPut("goodsId", String.valueOf(store.distHotGoods.get(i))));
        }
        return result;
    }

    /** The ProductIds that the shop (a VetMerchantId) distributes; created empty for a new shop. */
    JSONArray shopGoods(int businessId) {
        JSONArray ids = store.distShopGoods.getJSONArray(String.valueOf(businessId));
        if (ids == null) {
            ids = new JSONArray();
            store.distShopGoods.put(String.valueOf(businessId), ids);
        }
        return ids;
    }

    JSONObject goods(int productId) {
        for (JSONObject g : store.distGoods) {
            if (g.getIntValue("ProductId") == productId) {
                return g;
            }
        }
        return null;
    }

    /** The commission on one sale: the sale price times the goods' CommissionRate. */
    static BigDecimal profit(JSONObject goods) {
        return new BigDecimal(goods.getString("ProductSalePrice")).multiply(goods.getBigDecimal("CommissionRate"))
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /** A goods as GoodsBean reads it: with its commission, its page and its share link for the shop. */
    private static JSONObject shown(JSONObject goods, String shareBusinessId) {
        JSONObject g = new JSONObject(true);
        g.putAll(goods);
        g.put("ProductProfit", profit(goods).toPlainString());
        g.put("ProductH5Url", GOODS_PAGE + goods.getIntValue("ProductId"));
        g.put("ShareH5Url", GOODS_PAGE + goods.getIntValue("ProductId") + "?share=" + shareBusinessId);
        return g;
    }

    /**
     * The goods that the filters pick: KeyWord (in the name, brand or category), ProductIds
     * (",id,id"), BusinessId (only that shop's distributed goods), and unless leaveOutFilters also
     * CategoryPid, SubCategoryId and BrandId (0 or absent: any).
     */
    private List<JSONObject> picked(Request r, boolean leaveOutFilters) {
        String keyword = r.field("KeyWord").trim();
        List<Integer> ids = new ArrayList<Integer>();
        for (String id : r.field("ProductIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        JSONArray mine = r.field("BusinessId").isEmpty() ? null : shopGoods(r.intField("BusinessId", 0));
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject g : store.distGoods) {
            int id = g.getIntValue("ProductId");
            if ((!ids.isEmpty() && !ids.contains(id)) || (mine != null && !mine.contains(id))
                    || (!keyword.isEmpty() && !searchText(g).contains(keyword))) {
                continue;
            }
            if (!leaveOutFilters && (!matches(r, "CategoryPid", g.getIntValue("CateId"))
                    || !matches(r, "SubCategoryId", g.getIntValue("SubCateId"))
                    || !matches(r, "BrandId", g.getIntValue("BrandId")))) {
                continue;
            }
            result.add(g);
        }
        if (!ids.isEmpty()) {
            result.sort(Comparator.comparingInt(g -> ids.indexOf(g.getIntValue("ProductId"))));
        }
        return result;
    }

    private static boolean matches(Request r, String field, int value) {
        int wanted = r.intField(field, 0);
        return wanted == 0 || wanted == value;
    }

    private String searchText(JSONObject goods) {
        StringBuilder text = new StringBuilder(goods.getString("ProductName"));
        for (JSONObject b : store.distBrands) {
            if (b.getIntValue("BrandId") == goods.getIntValue("BrandId")) {
                text.append(' ').append(b.getString("BrandName"));
            }
        }
        for (JSONObject c : store.distCategories) {
            for (Object sub : c.getJSONArray("CateSecondList")) {
                if (((JSONObject) sub).getIntValue("CateId") == goods.getIntValue("SubCateId")) {
                    text.append(' ').append(((JSONObject) sub).getString("CateName"));
                }
            }
        }
        return text.toString();
    }

    /**
     * → SearchGoodsListBean {Page {CurPage, Total, PageNum}, List}: the picked goods sorted by
     * SortType (1 as stored, 2 by sales, 3 by commission; OrderBy 0 descending, 1 ascending), one
     * page of them.
     */
    private Object search(Request r) {
        List<JSONObject> goods = picked(r, false);
        int sortType = r.intField("SortType", 1);
        Comparator<JSONObject> order = null;
        if (sortType == 2) {
            order = Comparator.comparingInt(g -> g.getIntValue("ProductSaleNumber"));
        } else if (sortType == 3) {
            order = Comparator.comparing(DistApi::profit);
        }
        if (order != null) {
            goods.sort(r.intField("OrderBy", 0) == 1 ? order : order.reversed());
        }
        int size = Math.max(1, r.intField("PageSize", 20));
        int page = Math.max(1, r.intField("Page", 1));
        String shareBusinessId = r.field("shareBusinessID");
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < goods.size() && i < page * size; i++) {
            list.add(shown(goods.get(i), shareBusinessId));
        }
        JSONObject pageInfo = new JSONObject(true);
        pageInfo.put("CurPage", String.valueOf(page));
        pageInfo.put("Total", goods.size());
        pageInfo.put("PageNum", (goods.size() + size - 1) / size);
        JSONObject data = new JSONObject(true);
        data.put("Page", pageInfo);
        data.put("List", list);
        return data;
    }

    /**
     * → GoodsParamsBean {CateList, BrandList}: the categories and brands of the goods that the
     * keyword and shop pick, each with its GoodsNum.
     */
    private Object categories(Request r) {
        List<JSONObject> goods = picked(r, true);
        JSONArray cates = new JSONArray();
        for (JSONObject c : store.distCategories) {
            JSONObject cate = new JSONObject(true);
            cate.putAll(c);
            cate.put("GoodsNum", count(goods, "CateId", c.getIntValue("CateId")));
            JSONArray subs = new JSONArray();
            for (Object s : c.getJSONArray("CateSecondList")) {
                JSONObject sub = new JSONObject(true);
                sub.putAll((JSONObject) s);
                sub.put("GoodsNum", count(goods, "SubCateId", sub.getIntValue("CateId")));
                subs.add(sub);
            }
            cate.put("CateSecondList", subs);
            cates.add(cate);
        }
        JSONArray brands = new JSONArray();
        for (JSONObject b : store.distBrands) {
            JSONObject brand = new JSONObject(true);
            brand.putAll(b);
            brand.put("GoodsNum", count(goods, "BrandId", b.getIntValue("BrandId")));
            brands.add(brand);
        }
        JSONObject data = new JSONObject(true);
        data.put("CateList", cates);
        data.put("BrandList", brands);
        return data;
    }

    private static int count(List<JSONObject> goods, String field, int value) {
        int n = 0;
        for (JSONObject g : goods) {
            if (g.getIntValue(field) == value) {
                n++;
            }
        }
        return n;
    }

    /** Type 1 adds ProductId to the shop's (BusinessId) distributed goods, Type 2 removes it. */
    private Object addOrRemove(Request r) {
        int businessId = ServiceApi.sessionShop(store, r).getIntValue("VetMerchantId");
        if (r.intField("BusinessId", 0) != businessId) {
            throw new Request.Fail(ERROR, "无权操作该店铺");
        }
        int productId = r.intField("ProductId", 0);
        if (goods(productId) == null) {
            throw new Request.Fail(ERROR, "商品不存在");
        }
        JSONArray mine = shopGoods(businessId);
        int type = r.intField("Type", 0);
        if (type == 1) {
            if (mine.contains(productId)) {
                throw new Request.Fail(ERROR, "该商品已在您的分销列表中");
            }
            mine.add(productId);
        } else if (type == 2) {
            if (!mine.remove((Object) productId)) {
                throw new Request.Fail(ERROR, "该商品不在您的分销列表中");
            }
        } else {
            throw new Request.Fail(ERROR, "操作类型错误");
        }
        return "";
    }

    // ---- commission: each order of a distributed goods pays the shop that promoted its buyer

    /** The session shop's VetMerchantId, which must be the BusinessId that the request names. */
    private int businessId(Request r) {
        int businessId = ServiceApi.sessionShop(store, r).getIntValue("VetMerchantId");
        if (r.intField("BusinessId", businessId) != businessId) {
            throw new Request.Fail(ERROR, "无权查看该店铺");
        }
        return businessId;
    }

    /** The shop's orders, newest first. */
    private List<JSONObject> orders(int businessId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject o : store.distOrders) {
            if (o.getIntValue("BusinessId") == businessId) {
                result.add(o);
            }
        }
        result.sort(Comparator.comparing((JSONObject o) -> o.getString("CreateTime")).reversed());
        return result;
    }

    private static BigDecimal totalMoney(JSONObject order, JSONObject goods) {
        return new BigDecimal(goods.getString("ProductSalePrice")).multiply(new BigDecimal(order.getIntValue("Count")));
    }

    private static BigDecimal totalCommission(JSONObject order, JSONObject goods) {
        return profit(goods).multiply(new BigDecimal(order.getIntValue("Count")));
    }

    /** The shop's part: the order's commission shared by CommissionBus shops. */
    private BigDecimal myCommission(JSONObject order) {
        return totalCommission(order, goods(order.getIntValue("ProductId")))
                .divide(new BigDecimal(Math.max(1, order.getIntValue("CommissionBus"))), 2, RoundingMode.HALF_UP);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * → {CommissionDetail, OrderDetail}, each {AlreadySettled, NoSettled, CurrentCommission}: the
     * shop's commission in yuan and its orders counted, settled, not settled and of today.
     */
    private Object commissionSummary(Request r) {
        BigDecimal[] money = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int[] count = new int[3];
        for (JSONObject o : orders(businessId(r))) {
            int i = o.getIntValue("Settled") == 1 ? 0 : 1;
            money[i] = money[i].add(myCommission(o));
            count[i]++;
            if (o.getString("CreateTime").startsWith(today())) {
                money[2] = money[2].add(myCommission(o));
                count[2]++;
            }
        }
        JSONObject commission = new JSONObject(true);
        JSONObject orders = new JSONObject(true);
        String[] names = {"AlreadySettled", "NoSettled", "CurrentCommission"};
        for (int i = 0; i < names.length; i++) {
            commission.put(names[i], money[i].setScale(2, RoundingMode.HALF_UP).toPlainString());
            orders.put(names[i], String.valueOf(count[i]));
        }
        JSONObject data = new JSONObject(true);
        data.put("CommissionDetail", commission);
        data.put("OrderDetail", orders);
        return data;
    }

    /**
     * → CommissionDetailObject[] {SettledId, SettledTitle, SettledMoney, SettledStatus,
     * SettledColor, CreateTime}: the shop's commissions, newest first, between StartTime and
     * EndTime when given. SettledId is the order's place in the store.
     */
    private Object commissions(Request r) {
        String start = r.field("StartTime");
        String end = r.field("EndTime");
        JSONArray result = new JSONArray();
        for (JSONObject o : orders(businessId(r))) {
            String time = o.getString("CreateTime");
            if ((!start.isEmpty() && time.compareTo(start) < 0) || (!end.isEmpty() && time.compareTo(end) > 0)) {
                continue;
            }
            boolean settled = o.getIntValue("Settled") == 1;
            JSONObject c = new JSONObject(true);
            c.put("SettledId", store.distOrders.indexOf(o) + 1);
            c.put("SettledTitle", goods(o.getIntValue("ProductId")).getString("ProductName"));
            c.put("SettledMoney", "+" + myCommission(o).toPlainString());
            c.put("SettledStatus", settled ? "已结算" : "未结算");
            c.put("SettledColor", settled ? "#999999" : "#ff5000");
            c.put("CreateTime", time);
            result.add(c);
        }
        return result;
    }

    private JSONObject user(String userId) {
        for (JSONObject u : store.distUsers) {
            if (u.getString("UserId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /**
     * → {UserNick, OrderTime, TotalMoney, CommissionRate, TotalCommission, CommissionBus,
     * MyCommission, SettledStatus} of one of the shop's commissions (SettledId).
     */
    private Object commission(Request r) {
        int businessId = businessId(r);
        int index = r.intField("SettledId", 0) - 1;
        if (index < 0 || index >= store.distOrders.size() || store.distOrders.get(index).getIntValue("BusinessId") != businessId) {
            throw new Request.Fail(ERROR, "佣金记录不存在");
        }
        JSONObject o = store.distOrders.get(index);
        JSONObject goods = goods(o.getIntValue("ProductId"));
        JSONObject data = new JSONObject(true);
        data.put("UserNick", user(o.getString("UserId")).getString("UserNick"));
        data.put("OrderTime", o.getString("CreateTime"));
        data.put("TotalMoney", totalMoney(o, goods).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("CommissionRate", goods.getIntValue("CommissionRate"));
        data.put("TotalCommission", totalCommission(o, goods).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("CommissionBus", o.getIntValue("CommissionBus"));
        data.put("MyCommission", myCommission(o).toPlainString());
        data.put("SettledStatus", o.getIntValue("Settled") == 1 ? "已结算" : "未结算");
        return data;
    }

    // ---- promoted users

    /** 推广中 until the user's UserEnd, then 已失效. */
    private static String status(JSONObject user) {
        return user.getString("UserEnd").compareTo(today()) < 0 ? "已失效" : "推广中";
    }

    /** → {ExtensionList: [{UserId, UserImg, UserNick, UserStatus, OrderNum, CommissionNum}]}. */
    private Object promotedUsers(Request r) {
        int businessId = businessId(r);
        JSONArray list = new JSONArray();
        for (JSONObject u : store.distUsers) {
            if (u.getIntValue("BusinessId") != businessId) {
                continue;
            }
            int orders = 0;
            BigDecimal commission = BigDecimal.ZERO;
            for (JSONObject o : orders(businessId)) {
                if (o.getString("UserId").equals(u.getString("UserId"))) {
                    orders++;
                    commission = commission.add(myCommission(o));
                }
            }
            JSONObject shown = new JSONObject(true);
            shown.put("UserId", u.getString("UserId"));
            shown.put("UserImg", u.getString("UserImg"));
            shown.put("UserNick", u.getString("UserNick"));
            shown.put("UserStatus", status(u));
            shown.put("OrderNum", String.valueOf(orders));
            shown.put("CommissionNum", commission.setScale(2, RoundingMode.HALF_UP).toPlainString());
            list.add(shown);
        }
        JSONObject data = new JSONObject(true);
        data.put("ExtensionList", list);
        return data;
    }

    /**
     * → {ExtensionDetail: {UserNick, UserStatus, UserStart, UserEnd, CommissionList: [{MyCommission
     * (the shop's part), CommissionMoney (the order's commission), CommissionBus, CommissionTime}]}}
     * of one promoted user (UserId).
     */
    private Object promotedUser(Request r) {
        int businessId = businessId(r);
        JSONObject u = user(r.field("UserId"));
        if (u == null || u.getIntValue("BusinessId") != businessId) {
            throw new Request.Fail(ERROR, "用户不存在");
        }
        JSONArray commissions = new JSONArray();
        for (JSONObject o : orders(businessId)) {
            if (o.getString("UserId").equals(u.getString("UserId"))) {
                JSONObject c = new JSONObject(true);
                c.put("MyCommission", myCommission(o).toPlainString());
                c.put("CommissionMoney", totalCommission(o, goods(o.getIntValue("ProductId"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
                c.put("CommissionBus", o.getIntValue("CommissionBus"));
                c.put("CommissionTime", o.getString("CreateTime"));
                commissions.add(c);
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("UserNick", u.getString("UserNick"));
        detail.put("UserStatus", status(u));
        detail.put("UserStart", u.getString("UserStart"));
        detail.put("UserEnd", u.getString("UserEnd"));
        detail.put("CommissionList", commissions);
        JSONObject data = new JSONObject(true);
        data.put("ExtensionDetail", detail);
        return data;
    }
}
