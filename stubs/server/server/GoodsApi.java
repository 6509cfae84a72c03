package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.StandInServer.V1_HOST;
import static server.Store.byId;
import static server.Store.nextId;
import static server.Store.ofShop;
import static server.Store.page;

/**
 * Goods management: the shop's categories, brands, suppliers (channels) and goods on the o2o host
 * (M14 and M20), and the goods catalogue looked up by bar code on the v1 host. Everything is the
 * session's shop's own; what the app adds or edits is kept, so the next screen shows it.
 */
class GoodsApi {

    private final Store store;

    GoodsApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetCategory", true, this::categories);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetCategory", true, this::categoriesById);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddFirstCategory", true, this::addFirstCategory);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddSecondCategory", true, this::addSecondCategory);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetBrandList", true, this::brands);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddBrand", true, this::addBrand);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetChannelList", true, this::channels);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddChannel", true, this::addChannel);
        server.route("POST", O2O_HOST, "/MobileApi2_0/AddOrEditGoods", true, this::addOrEditGoods);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetGoodsList", true, this::goodsList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetGoodsDetail", true, this::goodsDetail);
        server.route("POST", O2O_HOST, "/MobileApi2_0/DelGoods", true, this::deleteGoods);
        server.route("GET", V1_HOST, "/v1/barcode/:code/goods", true, this::catalogue);
    }

    private int merchantId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    /** The next id of a first- or second-level category; both share one numbering per store. */
    private int nextCategoryId() {
        int max = 0;
        for (JSONObject category : store.goodsCategories) {
            max = Math.max(max, category.getIntValue("Id"));
            for (Object sub : category.getJSONArray("SubCategory")) {
                max = Math.max(max, ((JSONObject) sub).getIntValue("Id"));
            }
        }
        return max + 1;
    }

    private static JSONObject named(List<JSONObject> records, String name) {
        for (JSONObject record : records) {
            if (name.equals(record.getString("Name"))) {
                return record;
            }
        }
        return null;
    }

    private static JSONObject idAndName(JSONObject record) {
        JSONObject shown = new JSONObject(true);
        shown.put("Id", record.getIntValue("Id"));
        shown.put("Name", record.getString("Name"));
        return shown;
    }

    // ---- categories

    /** → {Category: CategoryObject[] {Id, name, Img, Num, SubCategory [{Id, name, Num}]}}, Num counting goods. */
    private Object categories(Request r) {
        int merchantId = merchantId(r);
        List<JSONObject> goods = ofShop(store.goods, merchantId);
        JSONArray list = new JSONArray();
        for (JSONObject category : ofShop(store.goodsCategories, merchantId)) {
            JSONObject shown = new JSONObject(true);
            shown.put("Id", category.getIntValue("Id"));
            shown.put("name", category.getString("name"));
            shown.put("Img", category.getString("Img"));
            shown.put("Num", count(goods, "GoodsCategoryId", category.getIntValue("Id")));
            JSONArray subs = new JSONArray();
            for (Object o : category.getJSONArray("SubCategory")) {
                JSONObject sub = (JSONObject) o;
                JSONObject subShown = new JSONObject(true);
                subShown.put("Id", sub.getIntValue("Id"));
                subShown.put("name", sub.getString("name"));
                subShown.put("Num", count(goods, "GoodsSubCategoryId", sub.getIntValue("Id")));
                subs.add(subShown);
            }
            shown.put("SubCategory", subs);
            list.add(shown);
        }
        JSONObject data = new JSONObject(true);
        data.put("Category", list);
        return data;
    }

    /** M20 → {Category: {"<Id>": CategoryObject, …}}: the same categories keyed by id, as GoodsList reads them. */
    private Object categoriesById(Request r) {
        JSONObject byId = new JSONObject(true);
        for (Object category : ((JSONObject) categories(r)).getJSONArray("Category")) {
            byId.put(String.valueOf(((JSONObject) category).getIntValue("Id")), category);
        }
        JSONObject data = new JSONObject(true);
        data.put("Category", byId);
        return data;
    }

    private static int count(List<JSONObject> goods, String key, int id) {
        int n = 0;
        for (JSONObject g : goods) {
            if (g.getIntValue(key) == id) {
                n++;
            }
        }
        return n;
    }

    /** {CategoryName} → {CategoryId}: a new first-level category, its name not yet used. */
    private Object addFirstCategory(Request r) {
        int merchantId = merchantId(r);
        String name = r.field("CategoryName").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入一级分类名称");
        }
        for (JSONObject category : ofShop(store.goodsCategories, merchantId)) {
            if (name.equals(category.getString("name"))) {
                throw new Request.Fail(ERROR, "该分类已存在");
            }
        }
        JSONObject category = new JSONObject(true);
        category.put("MerchantId", merchantId);
        category.put("Id", nextCategoryId());
        category.put("name", name);
        category.put("Img", "");
        category.put("SubCategory", new JSONArray());
        store.goodsCategories.add(category);
        JSONObject data = new JSONObject(true);
        data.put("CategoryId", category.getIntValue("Id"));
        return data;
    }

    /** {CategoryName, FirstCategoryId} → {CategoryId}: a new second-level category under one of the shop's. */
    private Object addSecondCategory(Request r) {
        int merchantId = merchantId(r);
        String name = r.field("CategoryName").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入二级分类名称");
        }
        JSONObject first = byId(ofShop(store.goodsCategories, merchantId), "Id", r.intField("FirstCategoryId", -1));
        if (first == null) {
            throw new Request.Fail(ERROR, "请选择一级分类");
        }
        JSONArray subs = first.getJSONArray("SubCategory");
        for (Object o : subs) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                throw new Request.Fail(ERROR, "该分类已存在");
            }
        }
        JSONObject sub = new JSONObject(true);
        sub.put("Id", nextCategoryId());
        sub.put("name", name);
        subs.add(sub);
        JSONObject data = new JSONObject(true);
        data.put("CategoryId", sub.getIntValue("Id"));
        return data;
    }

    /** The shop's first-level category holding a second-level one, or null. */
    private JSONObject firstCategoryOf(int merchantId, int subCategoryId) {
        for (JSONObject category : ofShop(store.goodsCategories, merchantId)) {
            for (Object o : category.getJSONArray("SubCategory")) {
                if (((JSONObject) o).getIntValue("Id") == subCategoryId) {
                    return category;
                }
            }
        }
        return null;
    }

    private static String subCategoryName(JSONObject first, int subCategoryId) {
        for (Object o : first.getJSONArray("SubCategory")) {
            if (((JSONObject) o).getIntValue("Id") == subCategoryId) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    // ---- brands and suppliers

    /** → {BrandList: BrandObject[] {Id, Name}}. */
    private Object brands(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject brand : ofShop(store.goodsBrands, merchantId(r))) {
            list.add(idAndName(brand));
        }
        JSONObject data = new JSONObject(true);
        data.put("BrandList", list);
        return data;
    }

    /** {Brand} → {BrandId}: a new brand of the shop, or the one of that name it has. */
    private Object addBrand(Request r) {
        JSONObject brand = add(store.goodsBrands, merchantId(r), r.field("Brand").trim(), "请添加品牌名");
        JSONObject data = new JSONObject(true);
        data.put("BrandId", brand.getIntValue("Id"));
        return data;
    }

    /** → {ChannelList: ChannelObject[] {Id, Name}}. */
    private Object channels(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject channel : ofShop(store.goodsChannels, merchantId(r))) {
            list.add(idAndName(channel));
        }
        JSONObject data = new JSONObject(true);
        data.put("ChannelList", list);
        return data;
    }

    /** {Channel} → {ChannelId}. */
    private Object addChannel(Request r) {
        JSONObject channel = add(store.goodsChannels, merchantId(r), r.field("Channel").trim(), "请添加供应商名");
        JSONObject data = new JSONObject(true);
        data.put("ChannelId", channel.getIntValue("Id"));
        return data;
    }

    private JSONObject add(List<JSONObject> records, int merchantId, String name, String emptyMessage) {
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, emptyMessage);
        }
        JSONObject existing = named(ofShop(records, merchantId), name);
        if (existing != null) {
            return existing;
        }
        JSONObject record = new JSONObject(true);
        record.put("MerchantId", merchantId);
        record.put("Id", nextId(records, "Id"));
        record.put("Name", name);
        records.add(record);
        return record;
    }

    // ---- pictures

    // ---- goods

    /**
     * Adds goods (no GoodsId) or edits the shop's goods GoodsId, checked as the server would: a
     * second-level category of the shop, a title and a brand of the shop for new goods, a sale
     * price, whole numbers where the app sends them, and bar codes no other goods of the shop has.
     * A supplier of the shop sent (GoodsChannelId) is kept; shown() names it. → {GoodsId}.
     */
    private Object addOrEditGoods(Request r) {
        int merchantId = merchantId(r);
        List<JSONObject> shopGoods = ofShop(store.goods, merchantId);
        int goodsId = r.intField("GoodsId", 0);
        JSONObject goods = null;
        if (goodsId > 0) {
            goods = byId(shopGoods, "GoodsId", goodsId);
            if (goods == null) {
                throw new Request.Fail(ERROR, "商品不存在");
            }
        }
        int subCategoryId = r.intField("GoodsSubCategoryId", -1);
        JSONObject first = firstCategoryOf(merchantId, subCategoryId);
        if (first == null) {
            throw new Request.Fail(ERROR, "请选择商品分类");
        }
        String title = r.field("GoodsTitle").trim();
        if (goods == null && title.isEmpty()) {
            throw new Request.Fail(ERROR, "商品名称不能为空");
        }
        String brandField = r.field("GoodsBrandId").trim();
        JSONObject brand = brandField.isEmpty() ? null
                : byId(ofShop(store.goodsBrands, merchantId), "Id", r.intField("GoodsBrandId", -1));
        if (goods == null && brand == null) {
            throw new Request.Fail(ERROR, "请选择品牌");
        }
        JSONObject channel = byId(ofShop(store.goodsChannels, merchantId), "Id", r.intField("GoodsChannelId", -1));
        double salePrice = number(r, "GoodsSalePrice", "售价格式不正确");
        if (Double.isNaN(salePrice) || salePrice < 0) {
            throw new Request.Fail(ERROR, "售价格式不正确");
        }
        double buyPrice = number(r, "GoodsBuyPrice", "采购价格式不正确");
        double vipPrice = number(r, "GoodsVipPrice", "会员价只能为数字");
        double stock = number(r, "GoodsStock", "库存数量必须为数字");
        String goodsNo = r.field("GoodsNo").trim();
        if (!goodsNo.isEmpty() && !goodsNo.matches("\\d+")) {
            throw new Request.Fail(ERROR, "商品编号只能为数字");
        }
        String codes = r.field("GoodsCode").trim();
        if (!codes.isEmpty()) {
            for (String code : codes.split(",")) {
                for (JSONObject other : shopGoods) {
                    if (other != goods && ("," + other.getString("GoodsCode") + ",").contains("," + code + ",")) {
                        throw new Request.Fail(ERROR, "条形码" + code + "已被商品“" + other.getString("GoodsTitle") + "”使用");
                    }
                }
            }
        }
        if (goods == null) {
            goods = new JSONObject(true);
            goods.put("MerchantId", merchantId);
            goods.put("GoodsId", nextId(store.goods, "GoodsId"));
            goods.put("GoodsNo", goodsNo);
            goods.put("GoodsStock", Double.isNaN(stock) ? 0 : stock);
            goods.put("UpStatus", 1);
            goods.put("GoodsChannelId", 0);
            store.goods.add(goods);
        }
        if (!title.isEmpty()) {
            goods.put("GoodsTitle", title);
        }
        if (!r.field("GoodsImg").isEmpty()) {
            goods.put("GoodsImg", r.field("GoodsImg"));
        } else if (!goods.containsKey("GoodsImg")) {
            goods.put("GoodsImg", "");
        }
        goods.put("GoodsCode", codes);
        goods.put("GoodsSpec", r.field("GoodsSpec"));
        if (brand != null) {
            goods.put("GoodsBrandId", brand.getIntValue("Id"));
        }
        if (channel != null) {
            goods.put("GoodsChannelId", channel.getIntValue("Id"));
        }
        goods.put("GoodsCategoryId", first.getIntValue("Id"));
        goods.put("GoodsSubCategoryId", subCategoryId);
        goods.put("GoodsWarningStock", r.intField("GoodsWarningStock", 1));
        goods.put("GoodsBuyPrice", Double.isNaN(buyPrice) ? goods.getDoubleValue("GoodsBuyPrice") : buyPrice);
        goods.put("GoodsSalePrice", salePrice);
        goods.put("GoodsVipPrice", Double.isNaN(vipPrice) ? 0 : vipPrice);
        goods.put("SupportVip", r.intField("SupportVip", 0));
        goods.put("SupportDiscount", r.intField("SupportDiscount", 0));
        goods.put("IsWeighing", r.intField("IsWeighing", 0));
        goods.put("UnitId", r.intField("UnitId", 1));
        goods.put("ProductionDate", r.field("ProductionDate"));
        goods.put("DurabilityPeriod", r.field("DurabilityPeriod"));
        JSONObject data = new JSONObject(true);
        data.put("GoodsId", goods.getIntValue("GoodsId"));
        return data;
    }

    /** A number field: NaN when not sent, refused with the message when not a number. */
    private static double number(Request r, String name, String message) {
        String value = r.field(name).trim();
        if (value.isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, message);
        }
    }

    /** A stored goods record as GoodsDetailObject and the goods lists read it. */
    JSONObject shown(JSONObject goods) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(goods);
        int merchantId = goods.getIntValue("MerchantId");
        JSONObject brand = byId(ofShop(store.goodsBrands, merchantId), "Id", goods.getIntValue("GoodsBrandId"));
        shown.put("GoodsBrand", brand == null ? "" : brand.getString("Name"));
        JSONObject channel = byId(ofShop(store.goodsChannels, merchantId), "Id", goods.getIntValue("GoodsChannelId"));
        shown.put("GoodsChannel", channel == null ? "" : channel.getString("Name"));
        JSONObject first = firstCategoryOf(merchantId, goods.getIntValue("GoodsSubCategoryId"));
        shown.put("GoodsCategoryName", first == null ? "" : first.getString("name"));
        shown.put("GoodsSubCategoryName", first == null ? "" : subCategoryName(first, goods.getIntValue("GoodsSubCategoryId")));
        shown.put("SubCategoryId", goods.getIntValue("GoodsSubCategoryId"));
        shown.put("GoodsPrice", goods.getDoubleValue("GoodsSalePrice"));
        shown.put("VipPrice", goods.getDoubleValue("GoodsVipPrice"));
        shown.put("IsWeight", goods.getIntValue("IsWeighing"));
        return shown;
    }

    /**
     * {KeyWord (title, bar code or goods number), CategoryId, SubCategoryId, UpStatus (0 all, 1
     * listed, 2 not listed), PriceType / StockType (1 descending, 2 ascending), PageIndex (from 1),
     * Number} → {GoodsList: the page's goods}.
     */
    private Object goodsList(Request r) {
        String keyWord = r.field("KeyWord").trim();
        int categoryId = r.intField("CategoryId", -1);
        int subCategoryId = r.intField("SubCategoryId", -1);
        int upStatus = r.intField("UpStatus", 0);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject goods : ofShop(store.goods, merchantId(r))) {
            if ((keyWord.isEmpty() || goods.getString("GoodsTitle").contains(keyWord)
                    || ("," + goods.getString("GoodsCode") + ",").contains("," + keyWord + ",")
                    || keyWord.equals(goods.getString("GoodsNo")))
                    && (categoryId == -1 || goods.getIntValue("GoodsCategoryId") == categoryId)
                    && (subCategoryId == -1 || goods.getIntValue("GoodsSubCategoryId") == subCategoryId)
                    && (upStatus == 0 || goods.getIntValue("UpStatus") == upStatus)) {
                found.add(goods);
            }
        }
        sort(found, "GoodsSalePrice", r.intField("PriceType", 0));
        sort(found, "GoodsStock", r.intField("StockType", 0));
        JSONArray list = new JSONArray();
        for (JSONObject goods : page(found, r)) {
            list.add(shown(goods));
        }
        JSONObject data = new JSONObject(true);
        data.put("GoodsList", list);
        return data;
    }

    /** Sorts goods by key: type 1 descending, 2 ascending, else as they are. */
    static void sort(List<JSONObject> goods, final String key, int type) {
        if (type == 1) {
            goods.sort((a, b) -> Double.compare(b.getDoubleValue(key), a.getDoubleValue(key)));
        } else if (type == 2) {
            goods.sort((a, b) -> Double.compare(a.getDoubleValue(key), b.getDoubleValue(key)));
        }
    }

    private JSONObject shopGoods(Request r) {
        JSONObject goods = byId(ofShop(store.goods, merchantId(r)), "GoodsId", r.intField("GoodsId", -1));
        if (goods == null) {
            throw new Request.Fail(ERROR, "商品不存在");
        }
        return goods;
    }

    /** {GoodsId} → GoodsDetailObject of the shop's goods. */
    private Object goodsDetail(Request r) {
        return shown(shopGoods(r));
    }

    /** {GoodsId} → the shop's goods removed. */
    private Object deleteGoods(Request r) {
        store.goods.remove(shopGoods(r));
        return new JSONObject(true);
    }

    // ---- catalogue

    /** barcode/<code>/goods → GoodsBarcodeDetailObject[] of the catalogue with that bar code (maybe none). */
    private Object catalogue(Request r) {
        String code = r.pathParams.get("code");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject entry : store.goodsCatalogue) {
            if (entry.getString("barcode").equals(code)) {
                found.add(entry);
            }
        }
        return found;
    }
}
