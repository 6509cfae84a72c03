package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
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
}
