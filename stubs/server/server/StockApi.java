package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.GoodsApi.sort;
import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * Stock of the shop's goods (M14 on the o2o host): the stock list, low-stock goods, each goods'
 * stock forms, and the forms themselves. A count (FormType 3) sets the counted quantities; a stock
 * in (2) or out (1) raises or lowers them. Each form is kept in Store.stockForms with the number
 * the app was given for it, so the goods' stock detail lists it.
 */
class StockApi {

    private static final int OUT = 1;
    private static final int IN = 2;
    private static final int COUNT = 3;

    private final Store store;

    StockApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetStockLessGoodsNumber", true, this::stockLessNumber);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetStockLessGoodsList", true, this::stockLessList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetGoodsStockDetail", true, this::stockDetail);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetFormDetail", true, this::formDetail);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetGoodsDetailByCode", true, this::goodsByCode);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetCheckGoodsNo", true, this::checkNo);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CheckGoodsStock", true, this::checkGoodsStock);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetStockFormNo", true, this::stockFormNo);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CreateStockForm", true, this::createStockForm);
    }

    private int merchantId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    private List<JSONObject> shopGoods(Request r) {
        int merchantId = merchantId(r);
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject goods : store.goods) {
            if (goods.getIntValue("MerchantId") == merchantId) {
                result.add(goods);
            }
        }
        return result;
    }

    private static JSONObject goodsById(List<JSONObject> goods, int goodsId) {
        for (JSONObject g : goods) {
            if (g.getIntValue("GoodsId") == goodsId) {
                return g;
            }
        }
        return null;
    }

    /** A goods record as the stock screens read it (Goods / GoodsDetailObject), with its brand's name. */
    private JSONObject shown(JSONObject goods) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(goods);
        shown.put("GoodsBrand", "");
        for (JSONObject brand : store.goodsBrands) {
            if (brand.getIntValue("MerchantId") == goods.getIntValue("MerchantId")
                    && brand.getIntValue("Id") == goods.getIntValue("GoodsBrandId")) {
                shown.put("GoodsBrand", brand.getString("Name"));
            }
        }
        shown.put("GoodsPrice", goods.getDoubleValue("GoodsSalePrice"));
        shown.put("IsWeight", goods.getIntValue("IsWeighing"));
        return shown;
    }

    private JSONObject page(Request r, List<JSONObject> found) {
        JSONArray list = new JSONArray();
        for (JSONObject goods : Store.page(found, r)) {
            list.add(shown(goods));
        }
        JSONObject data = new JSONObject(true);
        data.put("GoodsList", list);
        return data;
    }

    // ---- lists

    /** The shop's goods at or under their warning stock, lowest stock first. */
    private List<JSONObject> stockLess(Request r) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject goods : shopGoods(r)) {
            if (goods.getDoubleValue("GoodsStock") <= goods.getDoubleValue("GoodsWarningStock")) {
                found.add(goods);
            }
        }
        sort(found, "GoodsStock", 2);
        return found;
    }

    /** → the number of the shop's goods at or under their warning stock. */
    private Object stockLessNumber(Request r) {
        return stockLess(r).size();
    }

    /** {PageIndex, Number} → {GoodsList} of the goods at or under their warning stock. */
    private Object stockLessList(Request r) {
        return page(r, stockLess(r));
    }

    // ---- stock detail and forms

    private JSONObject goodsOf(Request r) {
        JSONObject goods = goodsById(shopGoods(r), r.intField("GoodsId", -1));
        if (goods == null) {
            throw new Request.Fail(ERROR, "商品不存在");
        }
        return goods;
    }

    /**
     * {GoodsId} → {GoodsImg, GoodsTitle, GoodsBrand, GoodsBrandId, GoodsSalePrice, GoodsStock,
     * History [{Date, FormList [{FormId, FormType, FormNo, ActionNumber}]}]}, newest first.
     */
    private Object stockDetail(Request r) {
        JSONObject goods = goodsOf(r);
        JSONObject shown = shown(goods);
        int goodsId = goods.getIntValue("GoodsId");
        Map<String, JSONArray> byDate = new LinkedHashMap<String, JSONArray>();
        for (int i = store.stockForms.size() - 1; i >= 0; i--) {
            JSONObject form = store.stockForms.get(i);
            if (form.getIntValue("MerchantId") != goods.getIntValue("MerchantId")) {
                continue;
            }
            for (Object o : form.getJSONArray("GoodsList")) {
                JSONObject line = (JSONObject) o;
                if (line.getIntValue("GoodsId") == goodsId) {
                    JSONObject item = new JSONObject(true);
                    item.put("FormId", form.getIntValue("FormId"));
                    item.put("FormType", form.getIntValue("FormType"));
                    item.put("FormNo", form.getString("FormNo"));
                    item.put("ActionNumber", line.get("ActionNumber"));
                    byDate.computeIfAbsent(form.getString("Date"), d -> new JSONArray()).add(item);
                }
            }
        }
        JSONArray history = new JSONArray();
        for (Map.Entry<String, JSONArray> day : byDate.entrySet()) {
            JSONObject entry = new JSONObject(true);
            entry.put("Date", day.getKey());
            entry.put("FormList", day.getValue());
            history.add(entry);
        }
        shown.put("History", history);
        return shown;
    }

    /**
     * {FormId} → {FormType, FormNo, FormNote, ActionGoods (kinds), ActionNumber (pieces), GoodsList
     * [{GoodsId, GoodsImg, GoodsTitle, GoodsStock (now), ActionNumber}]}.
     */
    private Object formDetail(Request r) {
        int merchantId = merchantId(r);
        int formId = r.intField("FormId", -1);
        JSONObject form = null;
        for (JSONObject f : store.stockForms) {
            if (f.getIntValue("FormId") == formId && f.getIntValue("MerchantId") == merchantId) {
                form = f;
            }
        }
        if (form == null) {
            throw new Request.Fail(ERROR, "单据不存在");
        }
        List<JSONObject> goods = shopGoods(r);
        JSONArray lines = new JSONArray();
        double total = 0;
        for (Object o : form.getJSONArray("GoodsList")) {
            JSONObject line = (JSONObject) o;
            JSONObject g = goodsById(goods, line.getIntValue("GoodsId"));
            JSONObject shown = new JSONObject(true);
            shown.put("GoodsId", line.getIntValue("GoodsId"));
            shown.put("GoodsImg", g == null ? "" : g.getString("GoodsImg"));
            shown.put("GoodsTitle", g == null ? line.getString("GoodsTitle") : g.getString("GoodsTitle"));
            shown.put("GoodsStock", g == null ? 0 : g.get("GoodsStock"));
            shown.put("ActionNumber", line.get("ActionNumber"));
            total += line.getDoubleValue("ActionNumber");
            lines.add(shown);
        }
        JSONObject data = new JSONObject(true);
        data.put("FormType", form.getIntValue("FormType"));
        data.put("FormNo", form.getString("FormNo"));
        data.put("FormNote", form.getString("FormNote"));
        data.put("ActionGoods", lines.size());
        data.put("ActionNumber", total);
        data.put("GoodsList", lines);
        return data;
    }

    /** {Code} → the shop's goods with that bar code (or goods number), as GoodsDetailObject. */
    private Object goodsByCode(Request r) {
        String code = r.field("Code").trim();
        for (JSONObject goods : shopGoods(r)) {
            if (!code.isEmpty() && (("," + goods.getString("GoodsCode") + ",").contains("," + code + ",")
                    || code.equals(goods.getString("GoodsNo")))) {
                return shown(goods);
            }
        }
        throw new Request.Fail(ERROR, "未找到该商品");
    }

    // ---- form numbers and new forms

    /** A new form number of the type, kept as issued to the session's shop until a form uses it. */
    private String issue(Request r, int formType) {
        String prefix = formType == COUNT ? "PD" : formType == IN ? "RK" : "CK";
        String no = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.randomDigits(3);
        JSONObject issued = new JSONObject(true);
        issued.put("MerchantId", merchantId(r));
        issued.put("FormType", formType);
        issued.put("FormNo", no);
        store.issuedFormNos.add(issued);
        return no;
    }

    /** → {CheckNo}: the number of a new count. */
    private Object checkNo(Request r) {
        JSONObject data = new JSONObject(true);
        data.put("CheckNo", issue(r, COUNT));
        return data;
    }

    /** {FormType 1 out / 2 in} → {FormNo}. */
    private Object stockFormNo(Request r) {
        int formType = r.intField("FormType", -1);
        if (formType != IN && formType != OUT) {
            throw new Request.Fail(ERROR, "单据类型不正确");
        }
        JSONObject data = new JSONObject(true);
        data.put("FormNo", issue(r, formType));
        return data;
    }

    /** Takes an issued, unused number of the shop for a form of the type. */
    private void useNumber(Request r, String no, int formType, String emptyMessage) {
        if (no.isEmpty()) {
            throw new Request.Fail(ERROR, emptyMessage);
        }
        int merchantId = merchantId(r);
        for (JSONObject issued : store.issuedFormNos) {
            if (issued.getIntValue("MerchantId") == merchantId && issued.getIntValue("FormType") == formType
                    && no.equals(issued.getString("FormNo"))) {
                store.issuedFormNos.remove(issued);
                return;
            }
        }
        throw new Request.Fail(ERROR, "单号无效或已使用");
    }

    /**
     * The form's lines [{GoodsId, GoodsStock (the number counted or moved)}] checked against the
     * shop's goods: at least one, each of the shop's, no goods twice, numbers not negative.
     */
    private List<JSONObject[]> lines(Request r, List<JSONObject> goods) {
        JSONArray sent;
        try {
            sent = JSON.parseArray(r.field("GoodsList"));
        } catch (JSONException e) {
            sent = null;
        }
        if (sent == null || sent.isEmpty()) {
            throw new Request.Fail(ERROR, "商品列表不能为空");
        }
        List<JSONObject[]> lines = new ArrayList<JSONObject[]>();
        for (Object o : sent) {
            JSONObject line = (JSONObject) o;
            JSONObject g = goodsById(goods, line.getIntValue("GoodsId"));
            if (g == null) {
                throw new Request.Fail(ERROR, "商品不存在");
            }
            for (JSONObject[] earlier : lines) {
                if (earlier[0] == g) {
                    throw new Request.Fail(ERROR, "商品“" + g.getString("GoodsTitle") + "”重复");
                }
            }
            double number = line.getDoubleValue("GoodsStock");
            if (number < 0) {
                throw new Request.Fail(ERROR, "数量不能为负数");
            }
            if (g.getIntValue("IsWeighing") == 0 && number != Math.floor(number)) {
                throw new Request.Fail(ERROR, "非称重商品不能输入小数");
            }
            lines.add(new JSONObject[]{g, line});
        }
        return lines;
    }

    private static Object amount(double number) {
        return number == Math.floor(number) ? (Object) (long) number : (Object) number;
    }

    /** Records a form of the shop, dated today, with its lines {GoodsId, GoodsTitle, ActionNumber}. */
    private JSONObject record(Request r, int formType, String no, List<JSONObject[]> lines, double[] numbers) {
        JSONObject form = new JSONObject(true);
        int max = 0;
        for (JSONObject f : store.stockForms) {
            max = Math.max(max, f.getIntValue("FormId"));
        }
        form.put("FormId", max + 1);
        form.put("MerchantId", merchantId(r));
        form.put("OperatorId", r.session.getIntValue("OperatorId"));
        form.put("FormType", formType);
        form.put("FormNo", no);
        form.put("FormNote", r.field("Note"));
        form.put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JSONArray goodsList = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = new JSONObject(true);
            line.put("GoodsId", lines.get(i)[0].getIntValue("GoodsId"));
            line.put("GoodsTitle", lines.get(i)[0].getString("GoodsTitle"));
            line.put("ActionNumber", amount(numbers[i]));
            goodsList.add(line);
        }
        form.put("GoodsList", goodsList);
        store.stockForms.add(form);
        return form;
    }

    /** {CheckNo, GoodsList [{GoodsId, GoodsStock: counted}], Note}: sets each goods' stock to the count. */
    private Object checkGoodsStock(Request r) {
        List<JSONObject[]> lines = lines(r, shopGoods(r));
        useNumber(r, r.field("CheckNo").trim(), COUNT, "盘点单号不能为空");
        double[] counted = new double[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            counted[i] = lines.get(i)[1].getDoubleValue("GoodsStock");
            lines.get(i)[0].put("GoodsStock", amount(counted[i]));
        }
        JSONObject form = record(r, COUNT, r.field("CheckNo").trim(), lines, counted);
        JSONObject data = new JSONObject(true);
        data.put("FormId", form.getIntValue("FormId"));
        return data;
    }

    /**
     * {FormNo, FormType 1 out / 2 in, GoodsList [{GoodsId, GoodsStock: number moved}], Note}: stock
     * rises or falls by each line; a line of nothing, or a stock-out over the stock, is refused.
     * The app reads the outcome under "status".
     */
    private Object createStockForm(Request r) {
        int formType = r.intField("FormType", -1);
        if (formType != IN && formType != OUT) {
            throw new Request.Fail(ERROR, "单据类型不正确");
        }
        List<JSONObject[]> lines = lines(r, shopGoods(r));
        double[] moved = new double[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            JSONObject goods = lines.get(i)[0];
            moved[i] = lines.get(i)[1].getDoubleValue("GoodsStock");
            if (moved[i] <= 0) {
                throw new Request.Fail(ERROR, "请填写“" + goods.getString("GoodsTitle") + "”的"
                        + (formType == IN ? "入库" : "出库") + "数量");
            }
            if (formType == OUT && moved[i] > goods.getDoubleValue("GoodsStock")) {
                throw new Request.Fail(ERROR, "“" + goods.getString("GoodsTitle") + "”库存不足");
            }
        }
        useNumber(r, r.field("FormNo").trim(), formType, "单号不能为空");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject goods = lines.get(i)[0];
            double stock = goods.getDoubleValue("GoodsStock") + (formType == IN ? moved[i] : -moved[i]);
            goods.put("GoodsStock", amount(Math.round(stock * 100) / 100.0));
        }
        JSONObject form = record(r, formType, r.field("FormNo").trim(), lines, moved);
        JSONObject data = new JSONObject(true);
        data.put("FormId", form.getIntValue("FormId"));
        return new StandInServer.Reply(data).with("status", 0);
    }
}
