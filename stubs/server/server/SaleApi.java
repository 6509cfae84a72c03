package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.Store.byId;
import static server.Store.nextId;
import static server.Store.ofShop;
import static server.Store.page;

/**
 * The cashier on the o2o host: what the checkout counter picks from (the shop's goods, services,
 * clerks and members, looked up by list or by scanned code), the settlement of a sale and the
 * sales and return records. A sale lowers the stock of each goods line and a member-card sale
 * takes the total from the member's balance, refused when the balance is short; a return puts
 * the stock (and a member card's money) back.
 */
class SaleApi {

    private final Store store;

    SaleApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetGoodsDetailByCode", true, this::goodsByCode);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetServiceDetailByCode", true, this::serviceByCode);
        server.route("POST", O2O_HOST, "/MobileApi2_0/AddOrEditPriceService", true, this::editService);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetMemberDetailByQrcode", true, this::memberByCode);
        server.route("POST", O2O_HOST, "/MobileApi3_3/GetServiceCategory", true, this::serviceCategories);
        server.route("POST", O2O_HOST, "/MobileApi2_0/SettleAccounts", true, this::settle);
        server.route("POST", O2O_HOST, "/MobileApi2_0/OnlineCardSettleAccounts", true, this::settleByCard);
        server.route("POST", O2O_HOST, "/MobileApi2_0/SaleGoodsList", true, this::salesList);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetSalesDetail", true, this::salesDetail);
        server.route("POST", O2O_HOST, "/MobileApi2_0/SettleReturn", true, this::settleReturn);
        server.route("POST", O2O_HOST, "/MobileApi2_0/ReturnGoodsList", true, this::returnList);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetReturnDetail", true, this::returnDetail);
    }

    private int shopId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }
    private static double round2(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double number(String text, String what) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, what + "格式有误");
        }
    }

    private static JSONArray jsonArray(String text) {
        try {
            JSONArray array = JSON.parseArray(text);
            if (array == null || array.isEmpty()) {
                throw new Request.Fail(ERROR, "请先选择待结算商品");
            }
            return array;
        } catch (JSONException e) {
            throw new Request.Fail(ERROR, "商品列表格式有误");
        }
    }

    // ---- what the counter sells

    private String brandName(int merchantId, int brandId) {
        for (JSONObject brand : ofShop(store.goodsBrands, merchantId)) {
            if (brand.getIntValue("Id") == brandId) {
                return brand.getString("Name");
            }
        }
        return "";
    }

    /** {Code} → GoodsDetailObject[]: the shop's goods with that bar code or number. */
    private Object goodsByCode(Request r) {
        String code = r.field("Code").trim();
        JSONArray found = new JSONArray();
        for (JSONObject g : ofShop(store.goods, shopId(r))) {
            if (code.equals(g.getString("GoodsCode")) || code.equals(g.getString("GoodsNo"))) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(g);
                shown.remove("MerchantId");
                shown.put("GoodsBrand", brandName(g.getIntValue("MerchantId"), g.getIntValue("GoodsBrandId")));
                shown.put("VipPrice", g.getDoubleValue("GoodsVipPrice"));
                found.add(shown);
            }
        }
        if (found.isEmpty()) {
            throw new Request.Fail(ERROR, "店内没有该条码的商品");
        }
        return found;
    }

    /** A service of the shop by id, with its category: {category, sub (or null), service}. */
    private JSONObject[] service(int merchantId, int serviceId) {
        for (JSONObject category : ofShop(store.serviceCategories, merchantId)) {
            for (Object o : category.getJSONArray("SubCategory")) {
                JSONObject sub = (JSONObject) o;
                JSONArray list = sub.getJSONArray("ServiceList");
                if (list == null) {
                    if (sub.getIntValue("Id") == serviceId) {
                        return new JSONObject[]{category, null, sub};
                    }
                    continue;
                }
                for (Object s : list) {
                    if (((JSONObject) s).getIntValue("Id") == serviceId) {
                        return new JSONObject[]{category, sub, (JSONObject) s};
                    }
                }
            }
        }
        return null;
    }

    /** {Code "service&lt;id&gt;"} → ServiceDetailObject of that service of the shop. */
    private Object serviceByCode(Request r) {
        String code = r.field("Code").trim();
        JSONObject[] found = null;
        if (code.startsWith("service")) {
            try {
                found = service(shopId(r), Integer.parseInt(code.substring("service".length())));
            } catch (NumberFormatException e) {
                // not a code of this shop
            }
        }
        if (found == null) {
            throw new Request.Fail(ERROR, "店内没有该服务");
        }
        JSONObject shown = new JSONObject(true);
        shown.put("Id", found[2].getIntValue("Id"));
        shown.put("Name", found[2].getString("Name"));
        shown.put("FirstCategoryId", found[0].getIntValue("Id"));
        shown.put("FirstCategoryName", found[0].getString("Name"));
        shown.put("SecondCategoryName", found[1] == null ? "" : found[1].getString("Name"));
        shown.put("Price", found[2].getDoubleValue("Price"));
        shown.put("VipPrice", found[2].getDoubleValue("VipPrice"));
        shown.put("SupportVip", found[0].getIntValue("SupportVip"));
        shown.put("SupportDiscount", found[0].getIntValue("SupportDiscount"));
        return shown;
    }

    /** {Id, Name, Price, VipPrice} → the shop's service renamed and repriced, as the next scan shows it. */
    private Object editService(Request r) {
        JSONObject[] found = service(shopId(r), r.intField("Id", -1));
        if (found == null) {
            throw new Request.Fail(ERROR, "店内没有该服务");
        }
        String name = r.field("Name").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "服务名称不能为空");
        }
        double price = round2(number(r.field("Price"), "原价"));
        double vipPrice = round2(number(r.field("VipPrice"), "会员价"));
        found[2].put("Name", name);
        found[2].put("Price", price);
        found[2].put("VipPrice", vipPrice);
        return null;
    }

    /** → {Category: ServiceCategoryObject[]}: the shop's service categories with their services. */
    private Object serviceCategories(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject category : ofShop(store.serviceCategories, shopId(r))) {
            JSONObject shown = new JSONObject(true);
            shown.putAll(category);
            shown.remove("MerchantId");
            list.add(shown);
        }
        JSONObject data = new JSONObject(true);
        data.put("Category", list);
        return data;
    }

    /** {Code} → {MemberInfo}, as MemberDetailObject reads it: the shop's member whose card shows that code, with its level. */
    private Object memberByCode(Request r) {
        int shop = shopId(r);
        String code = r.field("Code").trim();
        JSONObject member = null;
        for (JSONObject card : store.memberCardCodes) {
            if (code.equals(card.getString("Code"))) {
                member = shopMember(shop, card.getIntValue("MemberId"));
            }
        }
        if (member == null) {
            throw new Request.Fail(ERROR, "该会员码不是本店会员");
        }
        JSONObject level = null;
        for (JSONObject l : ofShop(store.memberLevels, shop)) {
            if (l.getIntValue("LevelId") == member.getIntValue("LevelId")) {
                level = l;
            }
        }
        JSONObject shown = new JSONObject(true);
        shown.put("MemberId", member.getIntValue("MemberId"));
        shown.put("Name", member.getString("Name"));
        shown.put("Balance", member.getDoubleValue("Balance"));
        shown.put("LevelName", level == null ? "" : level.getString("Level"));
        shown.put("Discount", level == null ? 100 : level.getIntValue("Discount"));
        shown.put("ServiceDiscount", level == null ? 100 : level.getIntValue("ServiceDiscount"));
        JSONObject data = new JSONObject(true);
        data.put("MemberInfo", shown);
        return data;
    }

    // ---- settlement

    private JSONObject shopMember(int merchantId, int memberId) {
        for (JSONObject m : ofShop(store.members, merchantId)) {
            if (m.getIntValue("MemberId") == memberId) {
                return m;
            }
        }
        return null;
    }

    /**
     * {OrderId, Code: the card code a member shows} → null: pays an unpaid (ONLINE) sale from that
     * member's card balance, refused when the balance is short or the card is another member's.
     */
    private Object settleByCard(Request r) {
        int shop = shopId(r);
        JSONObject order = null;
        for (JSONObject o : ofShop(store.salesOrders, shop)) {
            if (o.getIntValue("SalesId") == r.intField("OrderId", 0) && !o.getBooleanValue("Paid")) {
                order = o;
            }
        }
        if (order == null) {
            throw new Request.Fail(ERROR, "订单不存在或已支付");
        }
        JSONObject member = null;
        for (JSONObject card : store.memberCardCodes) {
            if (r.field("Code").trim().equals(card.getString("Code"))) {
                member = shopMember(shop, card.getIntValue("MemberId"));
            }
        }
        if (member == null || (order.getIntValue("MemberId") != 0
                && order.getIntValue("MemberId") != member.getIntValue("MemberId"))) {
            throw new Request.Fail(ERROR, "该会员码不是本单会员");
        }
        if (member.getDoubleValue("Balance") < order.getDoubleValue("TotalPrice")) {
            throw new Request.Fail(ERROR, "会员卡余额不足");
        }
        member.put("Balance", round2(member.getDoubleValue("Balance") - order.getDoubleValue("TotalPrice")));
        order.put("MemberId", member.getIntValue("MemberId"));
        order.put("Paid", true);
        return null;
    }

    /**
     * {GoodsList [{GoodsId, GoodsNumber, GoodsSalePrice, IsVipPrice, GoodsType 0 goods / 1
     * service, GoodsSubPrice?, ClerkId?}], TotalPrice, PaymentType, MemberId?, CheckCode?,
     * Mobile?} → {OrderId}. Goods lines need that much stock and lower it; a member card pays
     * from the member's balance and is refused when it is short. An online card's order waits
     * for the customer's code (OnlineCardSettleAccounts), so it takes no money yet.
     */
    private Object settle(Request r) {
        int shop = shopId(r);
        String paymentType = r.field("PaymentType").trim();
        if (!paymentType.matches("CASH|UNION|ALIPAY|WECHAT|MAGICCARD|MEMBERCARD|ONLINE")) {
            throw new Request.Fail(ERROR, "请选择支付方式");
        }
        double total = round2(number(r.field("TotalPrice"), "金额"));
        if (total < 0) {
            throw new Request.Fail(ERROR, "金额格式有误");
        }
        JSONObject member = null;
        int memberId = r.intField("MemberId", 0);
        if (memberId > 0) {
            member = shopMember(shop, memberId);
            if (member == null) {
                throw new Request.Fail(ERROR, "会员不存在");
            }
        }
        if (("MEMBERCARD".equals(paymentType) || "ONLINE".equals(paymentType)) && member == null) {
            throw new Request.Fail(ERROR, "请选择会员");
        }
        if ("MAGICCARD".equals(paymentType)
                && (r.field("Mobile").trim().isEmpty() || r.field("CheckCode").trim().isEmpty())) {
            throw new Request.Fail(ERROR, "请先验证黑卡持卡人手机");
        }

        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (Object o : jsonArray(r.field("GoodsList"))) {
            JSONObject item = (JSONObject) o;
            double count = item.getDoubleValue("GoodsNumber");
            if (count <= 0) {
                throw new Request.Fail(ERROR, "商品数量有误");
            }
            int type = item.getIntValue("GoodsType");
            JSONObject line = new JSONObject(true);
            line.put("OrderGoodsId", lines.size() + 1);
            line.put("GoodsId", item.getIntValue("GoodsId"));
            line.put("GoodsType", type);
            if (type == 0) {
                JSONObject goods = byId(ofShop(store.goods, shop), "GoodsId", item.getIntValue("GoodsId"));
                if (goods == null) {
                    throw new Request.Fail(ERROR, "商品不存在");
                }
                if (goods.getDoubleValue("GoodsStock") < count) {
                    throw new Request.Fail(ERROR, goods.getString("GoodsTitle") + " 库存不足");
                }
                line.put("GoodsTitle", goods.getString("GoodsTitle"));
                line.put("GoodsImg", goods.getString("GoodsImg"));
                line.put("SupportVip", goods.getIntValue("SupportVip"));
                line.put("SupportDiscount", goods.getIntValue("SupportDiscount"));
            } else {
                JSONObject[] service = service(shop, item.getIntValue("GoodsId"));
                if (service == null) {
                    throw new Request.Fail(ERROR, "服务不存在");
                }
                line.put("GoodsTitle", service[0].getString("Name")
                        + (service[1] == null ? "" : " " + service[1].getString("Name"))
                        + " " + service[2].getString("Name"));
                line.put("GoodsImg", "");
                line.put("SupportVip", service[0].getIntValue("SupportVip"));
                line.put("SupportDiscount", service[0].getIntValue("SupportDiscount"));
            }
            line.put("GoodsNumber", count);
            line.put("GoodsSalePrice", item.getDoubleValue("GoodsSalePrice"));
            if (item.containsKey("GoodsSubPrice")) {
                line.put("GoodsSubPrice", item.getDoubleValue("GoodsSubPrice"));
            }
            if (item.containsKey("ClerkId")) {
                line.put("ClerkId", item.getIntValue("ClerkId"));
            }
            line.put("ReturnGoodsNum", 0);
            lines.add(line);
        }
        if ("MEMBERCARD".equals(paymentType) && member.getDoubleValue("Balance") < total) {
            throw new Request.Fail(ERROR, "会员卡余额不足");
        }

        for (JSONObject line : lines) {
            if (line.getIntValue("GoodsType") == 0) {
                JSONObject goods = byId(ofShop(store.goods, shop), "GoodsId", line.getIntValue("GoodsId"));
                goods.put("GoodsStock", round2(goods.getDoubleValue("GoodsStock") - line.getDoubleValue("GoodsNumber")));
            }
        }
        if ("MEMBERCARD".equals(paymentType)) {
            member.put("Balance", round2(member.getDoubleValue("Balance") - total));
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("SalesId", nextId(store.salesOrders, "SalesId"));
        order.put("MerchantId", shop);
        order.put("OrderNo", "XS" + Store.localTime(now).replaceAll("\\D", "") + order.getIntValue("SalesId"));
        order.put("TotalPrice", total);
        order.put("PaymentType", paymentType);
        order.put("MemberId", member == null ? 0 : member.getIntValue("MemberId"));
        order.put("ClerkId", r.session.getIntValue("ClerkId"));
        order.put("OperatorId", r.session.getIntValue("OperatorId"));
        order.put("Time", Store.localTime(now));
        order.put("Paid", !"ONLINE".equals(paymentType));
        order.put("Lines", lines);
        store.salesOrders.add(order);

        JSONObject data = new JSONObject(true);
        data.put("OrderId", order.getIntValue("SalesId"));
        return data;
    }

    // ---- records

    private static double sum(List<JSONObject> lines, int type, String key) {
        double n = 0;
        for (JSONObject line : lines) {
            if (line.getIntValue("GoodsType") == type) {
                n += line.getDoubleValue(key);
            }
        }
        return n;
    }

    private static String count(double n) {
        return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    /** 0 nothing returned, 1 part of it, 2 all of it. */
    private static int returnStatus(JSONObject order) {
        double sold = 0;
        double returned = 0;
        for (Object o : order.getJSONArray("Lines")) {
            JSONObject line = (JSONObject) o;
            sold += line.getDoubleValue("GoodsNumber");
            returned += line.getDoubleValue("ReturnGoodsNum");
        }
        return returned <= 0 ? 0 : returned < sold ? 1 : 2;
    }

    /** → {SaleGoodsList}: the shop's paid sales, newest first, one page of them. */
    private Object salesList(Request r) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject order : ofShop(store.salesOrders, shopId(r))) {
            if (!order.getBooleanValue("Paid")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("SalesId", order.getIntValue("SalesId"));
            row.put("SalesNo", order.getString("OrderNo"));
            row.put("TotalPrice", order.getDoubleValue("TotalPrice"));
            row.put("PaymentType", order.getString("PaymentType"));
            row.put("SalesDate", order.getString("Time"));
            row.put("ReturnStatus", returnStatus(order));
            rows.add(0, row);
        }
        JSONObject data = new JSONObject(true);
        data.put("SaleGoodsList", page(rows, r));
        return data;
    }

    /** An order's lines as GoodsObject reads them (GoodsType GOODS or SERVICE). */
    private static JSONArray linesView(List<JSONObject> lines) {
        JSONArray list = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject shown = new JSONObject(true);
            shown.putAll(line);
            shown.put("GoodsType", line.getIntValue("GoodsType") == 0 ? "GOODS" : "SERVICE");
            list.add(shown);
        }
        return list;
    }

    private JSONObject detail(JSONObject order) {
        List<JSONObject> lines = order.getJSONArray("Lines").toJavaList(JSONObject.class);
        JSONObject data = new JSONObject(true);
        data.put("TotalPrice", order.getDoubleValue("TotalPrice"));
        data.put("Time", order.getString("Time"));
        data.put("PaymentType", order.getString("PaymentType"));
        data.put("OrderNo", order.getString("OrderNo"));
        double goods = sum(lines, 0, "GoodsNumber");
        double services = sum(lines, 1, "GoodsNumber");
        data.put("GoodsNumber", goods > 0 ? count(goods) : "");
        data.put("ServiceNumber", services > 0 ? count(services) : "");
        JSONObject member = shopMember(order.getIntValue("MerchantId"), order.getIntValue("MemberId"));
        data.put("BuyerName", member == null ? "" : member.getString("Name"));
        data.put("IsUseCoupon", 0);
        data.put("CouponMoney", 0);
        data.put("GoodsList", linesView(lines));
        return data;
    }

    private JSONObject salesOrder(Request r) {
        JSONObject order = byId(ofShop(store.salesOrders, shopId(r)), "SalesId", r.intField("OrderId", 0));
        if (order == null || !order.getBooleanValue("Paid")) {
            throw new Request.Fail(ERROR, "销售单不存在");
        }
        return order;
    }

    /** {OrderId} → SaleOrderObject: the sale with its lines and what of each was returned. */
    private Object salesDetail(Request r) {
        return detail(salesOrder(r));
    }

    /**
     * {OrderId, GoodsList [{OrderGoodsId, GoodsNumber}], PaymentType} → {ReturnId}: returns part
     * of a sale, no line more than it has left; goods go back to stock and a member card gets its
     * money back, at the price each line was sold for.
     */
    private Object settleReturn(Request r) {
        JSONObject order = salesOrder(r);
        List<JSONObject> lines = order.getJSONArray("Lines").toJavaList(JSONObject.class);
        List<JSONObject> returned = new ArrayList<JSONObject>();
        double money = 0;
        for (Object o : jsonArray(r.field("GoodsList"))) {
            JSONObject item = (JSONObject) o;
            JSONObject line = byId(lines, "OrderGoodsId", item.getIntValue("OrderGoodsId"));
            double count = item.getDoubleValue("GoodsNumber");
            if (line == null || count <= 0) {
                throw new Request.Fail(ERROR, "退货商品有误");
            }
            double left = round2(line.getDoubleValue("GoodsNumber") - line.getDoubleValue("ReturnGoodsNum"));
            if (count > left) {
                throw new Request.Fail(ERROR, line.getString("GoodsTitle") + " 最多可退" + count(left));
            }
            JSONObject back = new JSONObject(true);
            back.putAll(line);
            back.put("GoodsNumber", count);
            back.put("ReturnGoodsNum", 0);
            returned.add(back);
            double price = line.containsKey("GoodsSubPrice") ? line.getDoubleValue("GoodsSubPrice")
                    : line.getDoubleValue("GoodsSalePrice");
            money += price * count;
        }
        int shop = order.getIntValue("MerchantId");
        for (JSONObject back : returned) {
            JSONObject line = byId(lines, "OrderGoodsId", back.getIntValue("OrderGoodsId"));
            line.put("ReturnGoodsNum", round2(line.getDoubleValue("ReturnGoodsNum") + back.getDoubleValue("GoodsNumber")));
            if (line.getIntValue("GoodsType") == 0) {
                JSONObject goods = byId(ofShop(store.goods, shop), "GoodsId", line.getIntValue("GoodsId"));
                if (goods != null) {
                    goods.put("GoodsStock", round2(goods.getDoubleValue("GoodsStock") + back.getDoubleValue("GoodsNumber")));
                }
            }
        }
        order.put("Lines", lines);
        money = round2(Math.min(money, order.getDoubleValue("TotalPrice")));
        if ("MEMBERCARD".equals(order.getString("PaymentType"))) {
            JSONObject member = shopMember(shop, order.getIntValue("MemberId"));
            if (member != null) {
                member.put("Balance", round2(member.getDoubleValue("Balance") + money));
            }
        }
        long now = System.currentTimeMillis();
        JSONObject ret = new JSONObject(true);
        ret.put("ReturnId", nextId(store.returnOrders, "ReturnId"));
        ret.put("MerchantId", shop);
        ret.put("SalesId", order.getIntValue("SalesId"));
        ret.put("OrderNo", "TH" + Store.localTime(now).replaceAll("\\D", "") + ret.getIntValue("ReturnId"));
        ret.put("TotalPrice", money);
        ret.put("PaymentType", order.getString("PaymentType"));
        ret.put("MemberId", order.getIntValue("MemberId"));
        ret.put("ClerkId", r.session.getIntValue("ClerkId"));
        ret.put("Time", Store.localTime(now));
        ret.put("Lines", returned);
        store.returnOrders.add(ret);
        JSONObject data = new JSONObject(true);
        data.put("ReturnId", ret.getIntValue("ReturnId"));
        return data;
    }

    /** → {ReturnGoodsList}: the shop's returns, newest first, one page of them. */
    private Object returnList(Request r) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject ret : ofShop(store.returnOrders, shopId(r))) {
            JSONObject row = new JSONObject(true);
            row.put("ReturnId", ret.getIntValue("ReturnId"));
            row.put("ReturnNo", ret.getString("OrderNo"));
            row.put("TotalPrice", ret.getDoubleValue("TotalPrice"));
            row.put("PaymentType", ret.getString("PaymentType"));
            row.put("ReturnDate", ret.getString("Time"));
            rows.add(0, row);
        }
        JSONObject data = new JSONObject(true);
        data.put("ReturnGoodsList", page(rows, r));
        return data;
    }

    /** {OrderId (a ReturnId)} → ReturnOrderObject: the return with its lines. */
    private Object returnDetail(Request r) {
        JSONObject ret = byId(ofShop(store.returnOrders, shopId(r)), "ReturnId", r.intField("OrderId", 0));
        if (ret == null) {
            throw new Request.Fail(ERROR, "退货单不存在");
        }
        return detail(ret);
    }
}
