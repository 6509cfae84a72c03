package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.ERROR;
import static server.StandInServer.SERVICE_HOST;

/**
 * The purchase mall on the service-api host (shoppingmall.ApiUrl): categories, goods search,
 * brands, goods detail, stock checks, the cart and the order summaries that the cart and "buy now"
 * lead to. The cart is the session shop's (carts by its VetMerchantId); replies are
 * entities.ResultEntity (status 200; a stock shortage is status 500 with its message, which the
 * app shows before it lets the user go on).
 */
class MallApi {

    /** checkOrderStock's answer when some goods are short (MallSpecDialog, MallStockOrderActivity). */
    static final int STOCK_SHORT = 500;
    /** product/search's PriceMax at the price bar's end ("999+元"): no upper bound. */
    static final int PRICE_BAR_END = 1000;
    /** An order below this pays ShippingMoney. */
    static final BigDecimal FREE_SHIPPING = new BigDecimal("199.00");
    static final BigDecimal SHIPPING = new BigDecimal("10.00");

    private final Store store;

    MallApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, SERVICE_HOST, "/v1.0/cat/index", true, this::categories);
        server.route(null, SERVICE_HOST, "/v1.0/product/search", true, this::search);
        server.route(null, SERVICE_HOST, "/v3.0/product/brand", true, this::brands);
        server.route(null, SERVICE_HOST, "/v1.0/product/view", true, this::view);
        server.route(null, SERVICE_HOST, "/v1.0/product/checkOrderStock", true, this::checkOrderStock);
        server.route(null, SERVICE_HOST, "/v1.0/cart/index", true, this::cart);
        server.route(null, SERVICE_HOST, "/v1.0/cart/create", true, this::addToCart);
        server.route(null, SERVICE_HOST, "/v1.0/cart/update", true, this::updateCart);
        server.route(null, SERVICE_HOST, "/v1.0/cart/delete", true, this::deleteFromCart);
        server.route(null, SERVICE_HOST, "/v1.0/order/settle", true, this::settle);
        server.route(null, SERVICE_HOST, "/v1.0/order/buy", true, this::buy);
    }

    // ---- goods

    /** → MallCategory[]: the shown categories, each with its sub-categories under List. */
    private Object categories(Request r) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject c : store.mallCategories) {
            if (c.getIntValue("ProductCategoryIsShow") == 1) {
                result.add(c);
            }
        }
        return result;
    }

    private JSONObject goods(int productId) {
        for (JSONObject g : store.mallGoods) {
            if (g.getIntValue("ProductId") == productId) {
                return g;
            }
        }
        return null;
    }

    private JSONObject brand(int brandId) {
        for (JSONObject b : store.mallBrands) {
            if (b.getIntValue("BrandId") == brandId) {
                return b;
            }
        }
        return null;
    }

    /** The top category that holds this sub-category (or is it), or null. */
    private JSONObject topCategory(int categoryId) {
        for (JSONObject c : store.mallCategories) {
            if (c.getIntValue("ProductCategoryId") == categoryId) {
                return c;
            }
            for (JSONObject sub : subCategories(c)) {
                if (sub.getIntValue("ProductCategoryId") == categoryId) {
                    return c;
                }
            }
        }
        return null;
    }

    private static List<JSONObject> subCategories(JSONObject top) {
        JSONArray subs = top.getJSONArray("List");
        return subs == null ? new ArrayList<JSONObject>() : subs.toJavaList(JSONObject.class);
    }

    private JSONObject subCategory(int categoryId) {
        JSONObject top = topCategory(categoryId);
        if (top != null) {
            for (JSONObject sub : subCategories(top)) {
                if (sub.getIntValue("ProductCategoryId") == categoryId) {
                    return sub;
                }
            }
        }
        return null;
    }

    private static List<JSONObject> skus(JSONObject goods) {
        JSONArray skus = goods.getJSONArray("ProductSku");
        return skus == null ? new ArrayList<JSONObject>() : skus.toJavaList(JSONObject.class);
    }

    private static JSONObject sku(JSONObject goods, int skuId) {
        for (JSONObject sku : skus(goods)) {
            if (sku.getIntValue("ProductSkuId") == skuId) {
                return sku;
            }
        }
        return null;
    }

    private static int stock(JSONObject goods) {
        int stock = 0;
        for (JSONObject sku : skus(goods)) {
            stock += sku.getIntValue("Inventory");
        }
        return stock;
    }

    private static boolean onSale(JSONObject goods) {
        return !"2".equals(goods.getString("ProductUpstatus"));
    }

    /**
     * The unit price of a sku bought count at a time: the goods' ladder price for that count when
     * it has ladders, else the sku's sale price.
     */
    private static BigDecimal price(JSONObject goods, JSONObject sku, int count) {
        if (goods.getIntValue("ProductIsLadder") == 1) {
            JSONArray ladders = goods.getJSONArray("ProductLadders");
            for (int i = 0; ladders != null && i < ladders.size(); i++) {
                JSONObject ladder = ladders.getJSONObject(i);
                if (count >= ladder.getIntValue("NumberMin") && count <= ladder.getIntValue("NumberMax")) {
                    return new BigDecimal(ladder.getString("Price"));
                }
            }
        }
        return new BigDecimal(sku.getString("SalePrice"));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A goods record as the app reads it (MallGoods): with its stock (ProductInventory), its sales
     * (also under ProductSaleNumber, where the lists read them), the profit in % of its suggested
     * retail price, its sku price range, its brand and category names.
     */
    private JSONObject shown(JSONObject goods) {
        JSONObject g = new JSONObject(true);
        g.putAll(goods);
        g.put("ProductInventory", String.valueOf(stock(goods)));
        g.put("ProductSaleNumber", goods.getIntValue("ProductSold"));
        BigDecimal retail = new BigDecimal(goods.getString("ProductRecPrice"));
        BigDecimal profit = retail.subtract(new BigDecimal(goods.getString("ProductSalePrice")));
        g.put("ProductProfit", retail.signum() == 0 ? "0" : profit.multiply(new BigDecimal(100)).divide(retail, 0, RoundingMode.HALF_UP).toPlainString());
        BigDecimal min = null;
        BigDecimal max = null;
        for (JSONObject sku : skus(goods)) {
            BigDecimal p = new BigDecimal(sku.getString("SalePrice"));
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
        }
        g.put("ProductMinPrice", min == null ? goods.getString("ProductSalePrice") : money(min));
        g.put("ProductMaxPrice", max == null ? goods.getString("ProductSalePrice") : money(max));
        JSONObject brand = brand(goods.getIntValue("BrandId"));
        g.put("ProductBrand", brand == null ? "" : brand.getString("BrandName"));
        JSONObject sub = subCategory(goods.getIntValue("CategoryId"));
        JSONObject top = topCategory(goods.getIntValue("CategoryId"));
        g.put("ProductCategoryName", sub == null ? "" : sub.getString("ProductCategoryName"));
        g.put("ProductCategoryTopName", top == null ? "" : top.getString("ProductCategoryName"));
        return g;
    }

    private boolean matchesKeyword(JSONObject goods, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        JSONObject shown = shown(goods);
        for (String name : new String[]{"ProductName", "ProductBrand", "ProductCategoryName", "ProductCategoryTopName"}) {
            if (shown.getString(name).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {KeyWord, CategoryPid (a top category), SubCategoryId, BrandId, PriceMin, PriceMax,
     * ProductIds, SortType (1 overall, 2 sales, 3 price), OrderBy (0 descending, 1 ascending), Page,
     * PageSize} → GoodsListModel: List, the page of goods on sale that match; BrandList and
     * CateSecondList, the brands and sub-categories the user can narrow the keyword and category
     * down to; CateList, their top categories. Absent fields do not filter.
     */
    private Object search(Request r) {
        String keyword = r.field("KeyWord").trim();
        int categoryPid = r.intField("CategoryPid", 0);
        int subCategoryId = r.intField("SubCategoryId", 0);
        int brandId = r.intField("BrandId", 0);
        int priceMin = r.intField("PriceMin", 0);
        int priceMax = r.intField("PriceMax", PRICE_BAR_END);
        List<String> ids = r.field("ProductIds").isEmpty() ? null : Arrays.asList(r.field("ProductIds").split(","));

        List<JSONObject> inScope = new ArrayList<JSONObject>();
        for (JSONObject g : store.mallGoods) {
            JSONObject top = topCategory(g.getIntValue("CategoryId"));
            if (onSale(g) && matchesKeyword(g, keyword)
                    && (categoryPid <= 0 || (top != null && top.getIntValue("ProductCategoryId") == categoryPid))
                    && (ids == null || ids.contains(g.getString("ProductId")))) {
                inScope.add(g);
            }
        }
        Map<Integer, JSONObject> brands = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, JSONObject> tops = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, JSONObject> subs = new LinkedHashMap<Integer, JSONObject>();
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject g : inScope) {
            JSONObject brand = brand(g.getIntValue("BrandId"));
            if (brand != null) {
                brands.put(brand.getIntValue("BrandId"), brand);
            }
            JSONObject top = topCategory(g.getIntValue("CategoryId"));
            if (top != null) {
                tops.put(top.getIntValue("ProductCategoryId"), top);
            }
            JSONObject sub = subCategory(g.getIntValue("CategoryId"));
            if (categoryPid <= 0 && subCategoryId <= 0 && sub != null) {
                subs.put(sub.getIntValue("ProductCategoryId"), sub);
            }
            BigDecimal price = new BigDecimal(g.getString("ProductSalePrice"));
            if ((subCategoryId <= 0 || g.getIntValue("CategoryId") == subCategoryId)
                    && (brandId <= 0 || g.getIntValue("BrandId") == brandId)
                    && price.compareTo(new BigDecimal(priceMin)) >= 0
                    && (priceMax >= PRICE_BAR_END || price.compareTo(new BigDecimal(priceMax)) <= 0)) {
                matches.add(g);
            }
        }
        // Within a category (or beside a chosen sub-category) all its sub-categories are offered.
        JSONObject scope = categoryPid > 0 ? topCategory(categoryPid) : subCategoryId > 0 ? topCategory(subCategoryId) : null;
        if (scope != null) {
            for (JSONObject sub : subCategories(scope)) {
                subs.put(sub.getIntValue("ProductCategoryId"), sub);
            }
        }

        sort(matches, r.intField("SortType", 1), r.intField("OrderBy", 0));
        int pageSize = Math.max(1, r.intField("PageSize", 20));
        int page = Math.max(1, r.intField("Page", 1));
        int from = Math.min(matches.size(), (page - 1) * pageSize);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject g : matches.subList(from, Math.min(matches.size(), from + pageSize))) {
            list.add(shown(g));
        }

        JSONObject data = new JSONObject(true);
        data.put("List", list);
        List<JSONObject> brandList = new ArrayList<JSONObject>();
        for (JSONObject b : brands.values()) {
            JSONObject brand = new JSONObject(true);
            brand.put("BrandId", b.getIntValue("BrandId"));
            brand.put("BrandName", b.getString("BrandName"));
            brand.put("BrandLogo", b.getString("BrandLogo"));
            brandList.add(brand);
        }
        data.put("BrandList", brandList);
        data.put("CateList", cateGories(tops.values()));
        data.put("CateSecondList", cateGories(subs.values()));
        return data;
    }

    /** Categories as GoodsListModel.CateGory {CateId, CateName, CateLogo}. */
    private static List<JSONObject> cateGories(Iterable<JSONObject> categories) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject c : categories) {
            JSONObject cate = new JSONObject(true);
            cate.put("CateId", c.getIntValue("ProductCategoryId"));
            cate.put("CateName", c.getString("ProductCategoryName"));
            cate.put("CateLogo", c.getString("ProductCategoryImageUrl"));
            result.add(cate);
        }
        return result;
    }

    /** Overall keeps the store's order; sales and price sort by their value in the order asked. */
    private static void sort(List<JSONObject> goods, int sortType, int orderBy) {
        Comparator<JSONObject> by;
        if (sortType == 2) {
            by = Comparator.comparingInt(g -> g.getIntValue("ProductSold"));
        } else if (sortType == 3) {
            by = Comparator.comparing(g -> new BigDecimal(g.getString("ProductSalePrice")));
        } else {
            return;
        }
        Collections.sort(goods, orderBy == 0 ? by.reversed() : by);
    }

    /** {Page, PageSize} (optional) → SimpleBrand[] {id, name, logo, alpha}, all brands. */
    private Object brands(Request r) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject b : store.mallBrands) {
            JSONObject brand = new JSONObject(true);
            brand.put("id", b.getString("BrandId"));
            brand.put("name", b.getString("BrandName"));
            brand.put("logo", b.getString("BrandLogo"));
            brand.put("alpha", b.getString("Alpha"));
            result.add(brand);
        }
        int pageSize = r.intField("PageSize", 0);
        if (pageSize > 0) {
            int from = Math.min(result.size(), (Math.max(1, r.intField("Page", 1)) - 1) * pageSize);
            return new ArrayList<JSONObject>(result.subList(from, Math.min(result.size(), from + pageSize)));
        }
        return result;
    }

    /** {ProductId} → MallGoods. */
    private Object view(Request r) {
        JSONObject goods = goods(r.intField("ProductId", 0));
        if (goods == null) {
            throw new Request.Fail(ERROR, "商品不存在");
        }
        return shown(goods);
    }

    // ---- stock and cart

    private JSONArray jsonArray(Request r, String name) {
        try {
            JSONArray array = JSON.parseArray(r.field(name));
            if (array == null) {
                throw new Request.Fail(ERROR, "参数错误：" + name);
            }
            return array;
        } catch (JSONException e) {
            throw new Request.Fail(ERROR, "参数错误：" + name);
        }
    }

    /** The session shop's cart lines, made when it has none. */
    private JSONArray lines(Request r) {
        String businessId = String.valueOf(ServiceApi.sessionShop(store, r).getIntValue("VetMerchantId"));
        JSONArray lines = store.carts.getJSONArray(businessId);
        if (lines == null) {
            lines = new JSONArray();
            store.carts.put(businessId, lines);
        }
        return lines;
    }

    private static JSONObject line(JSONArray lines, int cartId) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.getJSONObject(i).getIntValue("CartId") == cartId) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * {ProductList: [{Pid, Pnum}]} → nothing, or status 500 naming the goods whose stock is short.
     * A Pid is a line of the shop's cart (the cart sends CartIds) or else a goods (the spec dialog
     * sends its ProductId once per chosen sku, whose Pnums add up).
     */
    private Object checkOrderStock(Request r) {
        JSONArray lines = lines(r);
        Map<Integer, Integer> wanted = new LinkedHashMap<Integer, Integer>();
        List<String> shortages = new ArrayList<String>();
        for (Object o : jsonArray(r, "ProductList")) {
            JSONObject item = (JSONObject) o;
            int pid = item.getIntValue("Pid");
            int count = item.getIntValue("Pnum");
            JSONObject line = line(lines, pid);
            if (line != null) {
                JSONObject goods = goods(line.getIntValue("GoodsId"));
                JSONObject sku = goods == null ? null : sku(goods, line.getIntValue("SpecId"));
                int stock = sku == null || !onSale(goods) ? 0 : sku.getIntValue("Inventory");
                if (count > stock) {
                    shortages.add(shortage(goods == null ? "" : goods.getString("ProductName"), stock));
                }
                continue;
            }
            JSONObject goods = goods(pid);
            if (goods == null) {
                throw new Request.Fail(ERROR, "商品不存在");
            }
            wanted.put(pid, (wanted.containsKey(pid) ? wanted.get(pid) : 0) + count);
        }
        for (Map.Entry<Integer, Integer> w : wanted.entrySet()) {
            JSONObject goods = goods(w.getKey());
            int stock = onSale(goods) ? stock(goods) : 0;
            if (w.getValue() > stock) {
                shortages.add(shortage(goods.getString("ProductName"), stock));
            }
        }
        if (!shortages.isEmpty()) {
            throw new Request.Fail(STOCK_SHORT, String.join("\n", shortages));
        }
        return null;
    }

    private static String shortage(String name, int stock) {
        return name + " 库存不足，仅剩" + stock + "件";
    }

    /**
     * Checks that one sku of the goods can be had count at a time, count more than what the cart
     * already holds of it; refuses otherwise.
     */
    private static JSONObject checkedSku(JSONObject goods, int skuId, int count, int inCart) {
        JSONObject sku = sku(goods, skuId);
        if (sku == null) {
            throw new Request.Fail(ERROR, "商品规格不存在");
        }
        if (count < 1) {
            throw new Request.Fail(ERROR, "最少1件商品");
        }
        if (!onSale(goods)) {
            throw new Request.Fail(ERROR, goods.getString("ProductName") + " 已下架");
        }
        if (inCart + count > sku.getIntValue("Inventory")) {
            throw new Request.Fail(ERROR, shortage(goods.getString("ProductName"), sku.getIntValue("Inventory")));
        }
        return sku;
    }

    /** {GoodsId}: that goods, or a refusal. */
    private JSONObject goodsOf(Request r) {
        JSONObject goods = goods(r.intField("GoodsId", 0));
        if (goods == null) {
            throw new Request.Fail(ERROR, "商品不存在");
        }
        return goods;
    }

    /**
     * {GoodsId, SpecList: [{SpecId, SpecNum}]} → adds the specs to the shop's cart, each to its
     * line when the cart has one; nothing is added unless all of them are in stock.
     */
    private Object addToCart(Request r) {
        JSONObject goods = goodsOf(r);
        JSONArray lines = lines(r);
        JSONArray specs = jsonArray(r, "SpecList");
        if (specs.isEmpty()) {
            throw new Request.Fail(ERROR, "请选择需要购买的商品");
        }
        for (Object o : specs) {
            JSONObject spec = (JSONObject) o;
            JSONObject line = lineOf(lines, goods, spec.getIntValue("SpecId"));
            checkedSku(goods, spec.getIntValue("SpecId"), spec.getIntValue("SpecNum"), line == null ? 0 : line.getIntValue("CartNum"));
        }
        for (Object o : specs) {
            JSONObject spec = (JSONObject) o;
            JSONObject line = lineOf(lines, goods, spec.getIntValue("SpecId"));
            if (line == null) {
                line = new JSONObject(true);
                line.put("CartId", store.nextCartId++);
                line.put("GoodsId", goods.getIntValue("ProductId"));
                line.put("SpecId", spec.getIntValue("SpecId"));
                line.put("CartNum", 0);
                lines.add(line);
            }
            line.put("CartNum", line.getIntValue("CartNum") + spec.getIntValue("SpecNum"));
        }
        return null;
    }

    private static JSONObject lineOf(JSONArray lines, JSONObject goods, int specId) {
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if (line.getIntValue("GoodsId") == goods.getIntValue("ProductId") && line.getIntValue("SpecId") == specId) {
                return line;
            }
        }
        return null;
    }

    /**
     * Cart lines as StockGoodItem[], one per goods in the order first added, each with its specs
     * (StockSpecItem) at the price their goods' total count fetches.
     */
    private List<JSONObject> items(List<JSONObject> lines) {
        Map<Integer, JSONObject> byGoods = new LinkedHashMap<Integer, JSONObject>();
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (JSONObject line : lines) {
            Integer id = line.getIntValue("GoodsId");
            counts.put(id, (counts.containsKey(id) ? counts.get(id) : 0) + line.getIntValue("CartNum"));
        }
        for (JSONObject line : lines) {
            JSONObject goods = goods(line.getIntValue("GoodsId"));
            JSONObject sku = goods == null ? null : sku(goods, line.getIntValue("SpecId"));
            if (sku == null) {
                continue;
            }
            JSONObject item = byGoods.get(goods.getIntValue("ProductId"));
            if (item == null) {
                item = new JSONObject(true);
                item.put("GoodsId", goods.getIntValue("ProductId"));
                item.put("GoodsName", goods.getString("ProductName"));
                item.put("GoodsImg", goods.getString("ProductImage"));
                item.put("GoodsImage", goods.getString("ProductImage"));
                item.put("GoodsLimitNum", goods.getIntValue("ProductLimitNum"));
                item.put("GoodsGiven", 0);
                item.put("IsGlobal", goods.getIntValue("IsGlobal"));
                item.put("ProductEvent", goods.getJSONArray("ProductEvent") == null ? new JSONArray() : goods.getJSONArray("ProductEvent"));
                item.put("SpecList", new JSONArray());
                byGoods.put(goods.getIntValue("ProductId"), item);
            }
            JSONObject spec = new JSONObject(true);
            spec.put("CartId", line.getIntValue("CartId"));
            spec.put("SpecId", sku.getIntValue("ProductSkuId"));
            spec.put("CartNum", line.getIntValue("CartNum"));
            spec.put("SpecNum", line.getIntValue("CartNum"));
            spec.put("SpecPrice", money(price(goods, sku, counts.get(goods.getIntValue("ProductId")))));
            spec.put("SpecStock", sku.getIntValue("Inventory"));
            spec.put("ColorName", sku.getString("Color"));
            spec.put("SizeName", sku.getString("Size"));
            spec.put("SpecName", (sku.getString("Color") + " " + sku.getString("Size")).trim());
            item.getJSONArray("SpecList").add(spec);
        }
        return new ArrayList<JSONObject>(byGoods.values());
    }

    private static BigDecimal total(List<JSONObject> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject item : items) {
            JSONArray specs = item.getJSONArray("SpecList");
            for (int i = 0; i < specs.size(); i++) {
                JSONObject spec = specs.getJSONObject(i);
                total = total.add(new BigDecimal(spec.getString("SpecPrice")).multiply(new BigDecimal(spec.getIntValue("CartNum"))));
            }
        }
        return total;
    }

    /**
     * → StockCart: the goods on sale under ZalneliaCart, those taken off sale under InvalidCart;
     * CartCount the pieces in the cart, GoodsCount its goods, TotalMoney what those on sale cost.
     */
    private Object cart(Request r) {
        List<JSONObject> valid = new ArrayList<JSONObject>();
        List<JSONObject> invalid = new ArrayList<JSONObject>();
        int pieces = 0;
        for (Object o : lines(r)) {
            JSONObject line = (JSONObject) o;
            JSONObject goods = goods(line.getIntValue("GoodsId"));
            pieces += line.getIntValue("CartNum");
            (goods != null && onSale(goods) ? valid : invalid).add(line);
        }
        List<JSONObject> validItems = items(valid);
        List<JSONObject> invalidItems = items(invalid);
        JSONObject data = new JSONObject(true);
        data.put("CartCount", pieces);
        data.put("GoodsCount", validItems.size() + invalidItems.size());
        data.put("TotalMoney", money(total(validItems)));
        data.put("MinMoney", "0.00");
        data.put("ZalneliaCart", new JSONObject(true).fluentPut("List", validItems));
        data.put("InvalidCart", new JSONObject(true).fluentPut("List", invalidItems));
        return data;
    }

    /**
     * {CartList: [{CartId, CartNum}]} → StockUpdate[] {CartId, CartNum, CartPrice} of the lines
     * changed. Each count must be 1 to the sku's stock; nothing changes unless all are.
     */
    private Object updateCart(Request r) {
        JSONArray lines = lines(r);
        JSONArray changes = jsonArray(r, "CartList");
        for (Object o : changes) {
            JSONObject change = (JSONObject) o;
            JSONObject line = line(lines, change.getIntValue("CartId"));
            if (line == null) {
                throw new Request.Fail(ERROR, "购物车中没有这件商品");
            }
            JSONObject goods = goods(line.getIntValue("GoodsId"));
            if (goods != null && onSale(goods)) {
                checkedSku(goods, line.getIntValue("SpecId"), change.getIntValue("CartNum"), 0);
            }
        }
        List<JSONObject> changed = new ArrayList<JSONObject>();
        for (Object o : changes) {
            JSONObject change = (JSONObject) o;
            JSONObject line = line(lines, change.getIntValue("CartId"));
            JSONObject goods = goods(line.getIntValue("GoodsId"));
            if (goods == null || !onSale(goods)) {
                continue;
            }
            line.put("CartNum", change.getIntValue("CartNum"));
            changed.add(line);
        }
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject item : items(lines.toJavaList(JSONObject.class))) {
            JSONArray specs = item.getJSONArray("SpecList");
            for (int i = 0; i < specs.size(); i++) {
                JSONObject spec = specs.getJSONObject(i);
                for (JSONObject line : changed) {
                    if (line.getIntValue("CartId") == spec.getIntValue("CartId")) {
                        JSONObject update = new JSONObject(true);
                        update.put("CartId", spec.getString("CartId"));
                        update.put("CartNum", spec.getIntValue("CartNum"));
                        update.put("CartPrice", spec.getString("SpecPrice"));
                        result.add(update);
                    }
                }
            }
        }
        return result;
    }

    /** {CartList: [{CartId}]} → removes those lines from the shop's cart. */
    private Object deleteFromCart(Request r) {
        JSONArray lines = lines(r);
        JSONArray ids = jsonArray(r, "CartList");
        List<JSONObject> gone = new ArrayList<JSONObject>();
        for (Object o : ids) {
            JSONObject line = line(lines, ((JSONObject) o).getIntValue("CartId"));
            if (line == null) {
                throw new Request.Fail(ERROR, "购物车中没有这件商品");
            }
            gone.add(line);
        }
        lines.removeAll(gone);
        return null;
    }

    /**
     * An order's summary (AccountOrder) for these goods: their cost, the shipping an order below
     * FREE_SHIPPING pays, and what is then to pay (MallOrderApi.priced adds addresses, cards, points and
     * commission).
     */
    private static JSONObject accountOrder(List<JSONObject> items) {
        BigDecimal total = total(items);
        BigDecimal shipping = total.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : SHIPPING;
        JSONObject order = new JSONObject(true);
        order.put("List", items);
        order.put("TotalMoney", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
        order.put("ShippingMoney", money(shipping));
        order.put("FreeShippingMoney", money(FREE_SHIPPING));
        order.put("DiscountMoney", "0.00");
        order.put("Integral", "0");
        order.put("IntegralMoney", "0.00");
        order.put("Commission", 0);
        order.put("NeedPay", money(total.add(shipping)));
        order.put("AddressList", new JSONArray());
        order.put("CardNums", 0);
        return order;
    }

    /** {CartList: ["CartId", …] or [{CartId}, …]} → AccountOrder of those cart lines, each still in stock. */
    Object settle(Request r) {
        JSONArray lines = lines(r);
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (Object id : jsonArray(r, "CartList")) {
            // The cart sends bare CartIds, the confirm page {CartId} objects.
            JSONObject line = line(lines, id instanceof JSONObject ? ((JSONObject) id).getIntValue("CartId") : Integer.parseInt(String.valueOf(id).trim()));
            if (line == null) {
                throw new Request.Fail(ERROR, "购物车中没有这件商品");
            }
            JSONObject goods = goods(line.getIntValue("GoodsId"));
            if (goods == null) {
                throw new Request.Fail(ERROR, "商品不存在");
            }
            checkedSku(goods, line.getIntValue("SpecId"), line.getIntValue("CartNum"), 0);
            chosen.add(line);
        }
        if (chosen.isEmpty()) {
            throw new Request.Fail(ERROR, "请选择待结算商品");
        }
        return MallOrderApi.priced(store, r, accountOrder(items(chosen)));
    }

    /** {GoodsId, SpecList: [{SpecId, SpecNum}]} → AccountOrder of those specs, bought without the cart. */
    Object buy(Request r) {
        JSONObject goods = goodsOf(r);
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (Object o : jsonArray(r, "SpecList")) {
            JSONObject spec = (JSONObject) o;
            checkedSku(goods, spec.getIntValue("SpecId"), spec.getIntValue("SpecNum"), 0);
            JSONObject line = new JSONObject(true);
            line.put("CartId", 0);
            line.put("GoodsId", goods.getIntValue("ProductId"));
            line.put("SpecId", spec.getIntValue("SpecId"));
            line.put("CartNum", spec.getIntValue("SpecNum"));
            chosen.add(line);
        }
        if (chosen.isEmpty()) {
            throw new Request.Fail(ERROR, "请选择需要购买的商品");
        }
        return MallOrderApi.priced(store, r, accountOrder(items(chosen)));
    }
}
