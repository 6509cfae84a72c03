package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;

/**
 * The shop's service price lists on the o2o-api host: the price lists of /MobileApi3_3 (M33,
 * pricelist.ui) and the older price forms and their templates of /MobileApi2_0 (M20, priceForm).
 * Every route works on the session's shop.
 * <p>
 * A price list's online_status: 2 shown in the online shop, 1 under review, -1 never put up,
 * -2 taken down. Its attr entries are the first-level choices (name: a value of one of its
 * category's attributes, attr_id: that attribute), each with a price or with second-level values
 * that carry the prices.
 */
class PriceApi {

    private final Store store;

    PriceApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, O2O_HOST, "/MobileApi3_3/GetPriceList", true, this::priceList);
        server.route(null, O2O_HOST, "/MobileApi3_3/GetPriceDetail", true, this::priceDetail);
        server.route(null, O2O_HOST, "/MobileApi3_3/UpOrDownPrice", true, this::upOrDown);
        server.route(null, O2O_HOST, "/MobileApi3_3/delPrice", true, this::deletePrice);
        server.route(null, O2O_HOST, "/MobileApi3_3/priceCateList", true, r -> store.priceCategories.stream()
                .map(c -> idName(c.getIntValue("id"), c.getString("name"))).toArray());
        server.route(null, O2O_HOST, "/MobileApi3_3/priceForPets", true, r -> store.pricePets);
        server.route(null, O2O_HOST, "/MobileApi3_3/defaultAttrList", true, this::defaultAttrs);
        server.route(null, O2O_HOST, "/MobileApi3_3/AddOrEditPrice", true, this::addOrEdit);
        server.route(null, O2O_HOST, "/MobileApi3_3/delAttr", true, this::deleteAttr);
        server.route(null, O2O_HOST, "/MobileApi3_3/delAttrValue", true, this::deleteAttrValue);

        server.route(null, O2O_HOST, "/MobileApi2_0/GetPriceList", true, this::formList);
        server.route(null, O2O_HOST, "/MobileApi2_0/GetPriceDetail", true, this::formDetail);
        server.route(null, O2O_HOST, "/MobileApi2_0/DelPrice", true, this::deleteForm);
        server.route(null, O2O_HOST, "/MobileApi2_0/GetPriceTempletesList", true, this::templates);
        server.route(null, O2O_HOST, "/MobileApi2_0/GetPriceTempleteDetail", true, this::templateDetail);
        server.route(null, O2O_HOST, "/MobileApi2_0/AddPriceNext", true, this::saveForm);
    }

    private int shopId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    private static JSONObject idName(int id, String name) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        return o;
    }

    // ---- price lists (v3.3)

    /** → PriceListData {IsService, price_list: PriceData[]} of the shop, in stored order. */
    private Object priceList(Request r) {
        int shop = shopId(r);
        JSONArray list = new JSONArray();
        for (JSONObject p : store.priceLists) {
            if (p.getIntValue("MerchantId") == shop) {
                JSONObject item = new JSONObject(true);
                item.put("id", p.getString("id"));
                item.put("is_old", 0);
                item.put("name", p.getString("name"));
                item.put("cate_id", p.getString("cate_id"));
                item.put("cate_name", category(p.getIntValue("cate_id")).getString("name"));
                item.put("icon", p.getString("icon"));
                item.put("member_discount", p.getString("member_discount"));
                item.put("activity_discount", p.getString("activity_discount"));
                item.put("pets", p.getString("pets"));
                item.put("pets_name", petNames(p.getString("pets")));
                item.put("service_num", p.getString("service_num"));
                item.put("online_status", p.getIntValue("online_status"));
                item.put("status_name", statusName(p.getIntValue("online_status")));
                list.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("IsService", store.priceOnlineShops.contains(shop) ? 1 : 0);
        data.put("price_list", list);
        return data;
    }

    /** {PriceId} → RequestPriceData, attribute and value names filled in from the category. */
    private Object priceDetail(Request r) {
        JSONObject p = ownPrice(r);
        JSONObject cate = category(p.getIntValue("cate_id"));
        JSONObject data = new JSONObject(true);
        data.put("PriceId", p.getIntValue("id"));
        data.put("name", p.getString("name"));
        data.put("pets", p.getString("pets"));
        data.put("pets_name", petNames(p.getString("pets")));
        data.put("cate_id", p.getIntValue("cate_id"));
        data.put("cate_name", cate.getString("name"));
        data.put("content", "");
        data.put("online_status", p.getString("online_status"));
        data.put("status_name", statusName(p.getIntValue("online_status")));
        data.put("member_discount", p.getIntValue("member_discount"));
        data.put("activity_discount", p.getIntValue("activity_discount"));
        data.put("is_old", 0);
        JSONArray attrs = new JSONArray();
        for (Object o : p.getJSONArray("attr")) {
            JSONObject attr = (JSONObject) JSON.toJSON(o);
            JSONObject shown = new JSONObject(true);
            shown.putAll(attr);
            shown.put("attr_name", attrName(cate, attr.getIntValue("attr_id")));
            JSONArray values = new JSONArray();
            for (Object v : attr.getJSONArray("value")) {
                JSONObject value = new JSONObject(true);
                value.putAll((JSONObject) JSON.toJSON(v));
                value.put("attr_name", attrName(cate, value.getIntValue("attr_id")));
                values.add(value);
            }
            shown.put("value", values);
            attrs.add(shown);
        }
        data.put("attr", attrs);
        return data;
    }

    /** {PriceId, Type} → Type 1 puts the list up in the online shop, Type 2 takes it down. */
    private Object upOrDown(Request r) {
        JSONObject p = ownPrice(r);
        int type = r.intField("Type", 0);
        if (type == 1) {
            if (!store.priceOnlineShops.contains(shopId(r))) {
                throw new Request.Fail(ERROR, "店铺未开通线上服务");
            }
            if (p.getIntValue("online_status") == 1) {
                throw new Request.Fail(ERROR, "价目表正在审核中");
            }
            p.put("online_status", 2);
        } else if (type == 2) {
            p.put("online_status", -2);
        } else {
            throw new Request.Fail(ERROR, "参数错误");
        }
        return null;
    }

    /** {PriceId} → removes the price list. */
    private Object deletePrice(Request r) {
        store.priceLists.remove(ownPrice(r));
        return null;
    }

    /** {cateId} → the category's attributes as DefaultAttrData. */
    private Object defaultAttrs(Request r) {
        JSONObject cate = category(r.intField("cateId", 0));
        if (cate == null) {
            throw new Request.Fail(ERROR, "请先选择价目表分类");
        }
        return cate.getJSONArray("attrs");
    }

    /**
     * {PriceId (0: a new one), name, pets, cate_id, member_discount, activity_discount, attr (JSON
     * RequestAttrData[])} → stores the price list. Attributes and values without an id get one;
     * a new list waits to be put up (-1); an edited one keeps its status.
     */
    private Object addOrEdit(Request r) {
        int shop = shopId(r);
        String name = r.field("name").trim();
        if (name.isEmpty() || name.length() > 10) {
            throw new Request.Fail(ERROR, "请输入10字以内的价目表名称");
        }
        JSONObject cate = category(r.intField("cate_id", 0));
        if (cate == null) {
            throw new Request.Fail(ERROR, "请选择价目表分类");
        }
        String pets = r.field("pets");
        if (pets.isEmpty() || petNames(pets) == null) {
            throw new Request.Fail(ERROR, "请选择适用宠物");
        }
        JSONArray attrs;
        try {
            attrs = JSON.parseArray(r.field("attr"));
        } catch (JSONException e) {
            attrs = null;
        }
        if (attrs == null || attrs.isEmpty()) {
            throw new Request.Fail(ERROR, "请添加服务内容");
        }
        JSONArray stored = new JSONArray();
        for (int i = 0; i < attrs.size(); i++) {
            JSONObject attr = attrs.getJSONObject(i);
            if (attr.getString("name") == null || attr.getString("name").trim().isEmpty()) {
                throw new Request.Fail(ERROR, "请选择分类属性");
            }
            checkRange(attr);
            JSONArray values = attr.getJSONArray("value");
            JSONArray keptValues = new JSONArray();
            if (values == null || values.isEmpty()) {
                checkPrice(attr);
            } else {
                for (int j = 0; j < values.size(); j++) {
                    JSONObject value = values.getJSONObject(j);
                    if (value.getString("name") == null || value.getString("name").trim().isEmpty()) {
                        throw new Request.Fail(ERROR, "请选择二级分类");
                    }
                    checkRange(value);
                    checkPrice(value);
                    JSONObject kept = pick(value, "id", "value_id", "attr_id", "name", "start", "end", "price",
                            "member_price");
                    if (kept.getIntValue("id") == 0) {
                        kept.put("id", nextValueId());
                    }
                    keptValues.add(kept);
                }
            }
            JSONObject kept = pick(attr, "id", "attr_id", "name", "price", "member_price", "content", "start", "end");
            kept.put("value", keptValues);
            if (kept.getIntValue("id") == 0) {
                kept.put("id", nextAttrId(stored));
            }
            stored.add(kept);
        }

        JSONObject p;
        int priceId = r.intField("PriceId", 0);
        if (priceId == 0) {
            p = new JSONObject(true);
            int id = 0;
            for (JSONObject other : store.priceLists) {
                id = Math.max(id, other.getIntValue("id"));
            }
            p.put("id", id + 1);
            p.put("MerchantId", shop);
            p.put("online_status", -1);
            p.put("service_num", 0);
            p.put("icon", "");
            store.priceLists.add(p);
        } else {
            p = ownPrice(r);
        }
        p.put("name", name);
        p.put("cate_id", cate.getIntValue("id"));
        p.put("pets", pets);
        p.put("member_discount", r.intField("member_discount", 0) == 1 ? 1 : 0);
        p.put("activity_discount", r.intField("activity_discount", 0) == 1 ? 1 : 0);
        p.put("attr", stored);
        return null;
    }

    /** {PriceId, attrId} → removes that attribute from the stored list. */
    private Object deleteAttr(Request r) {
        JSONObject attr = ownAttr(r);
        ownPrice(r).getJSONArray("attr").remove(attr);
        return null;
    }

    /** {PriceId, attrId, attrValueId} → removes that value from the attribute. */
    private Object deleteAttrValue(Request r) {
        JSONArray values = ownAttr(r).getJSONArray("value");
        for (Iterator<Object> it = values.iterator(); it.hasNext(); ) {
            if (((JSONObject) JSON.toJSON(it.next())).getIntValue("id") == r.intField("attrValueId", -1)) {
                it.remove();
                return null;
            }
        }
        throw new Request.Fail(ERROR, "服务内容不存在");
    }

    private JSONObject ownPrice(Request r) {
        int shop = shopId(r);
        int id = r.intField("PriceId", 0);
        for (JSONObject p : store.priceLists) {
            if (p.getIntValue("id") == id && p.getIntValue("MerchantId") == shop) {
                return p;
            }
        }
        throw new Request.Fail(ERROR, "价目表不存在");
    }

    private JSONObject ownAttr(Request r) {
        for (Object o : ownPrice(r).getJSONArray("attr")) {
            JSONObject attr = (JSONObject) o;
            if (attr.getIntValue("id") == r.intField("attrId", -1)) {
                return attr;
            }
        }
        throw new Request.Fail(ERROR, "服务内容不存在");
    }

    private int nextAttrId(JSONArray stored) {
        int id = 0;
        for (JSONObject p : store.priceLists) {
            for (Object o : p.getJSONArray("attr")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
        }
        for (Object o : stored) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        return id + 1;
    }

    private int nextValueId() {
        int id = valueIds;
        for (JSONObject p : store.priceLists) {
            for (Object a : p.getJSONArray("attr")) {
                for (Object v : ((JSONObject) a).getJSONArray("value")) {
                    id = Math.max(id, ((JSONObject) v).getIntValue("id"));
                }
            }
        }
        valueIds = id + 1;
        return valueIds;
    }

    /** The last value id handed out, so that the values of one save get distinct ids. */
    private int valueIds;

    /** A price is a number not below 0; a member price, when given, too. */
    private static void checkPrice(JSONObject o) {
        if (number(o.getString("price")) == null || number(o.getString("price")).signum() < 0) {
            throw new Request.Fail(ERROR, "请输入售价");
        }
        String memberPrice = o.getString("member_price");
        if (memberPrice != null && !memberPrice.isEmpty()
                && (number(memberPrice) == null || number(memberPrice).signum() < 0)) {
            throw new Request.Fail(ERROR, "请输入正确的活动价");
        }
    }

    /** A range's start may not lie above its end (an open end "∞" has none). */
    private static void checkRange(JSONObject o) {
        BigDecimal start = number(o.getString("start"));
        BigDecimal end = number(o.getString("end"));
        if (start != null && end != null && start.compareTo(end) > 0) {
            throw new Request.Fail(ERROR, "区间起始值不能大于结束值");
        }
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject pick(JSONObject from, String... names) {
        JSONObject to = new JSONObject(true);
        for (String name : names) {
            Object value = from.get(name);
            to.put(name, value == null ? (name.toLowerCase().endsWith("id") ? 0 : "") : value);
        }
        return to;
    }

    private JSONObject category(int id) {
        for (JSONObject c : store.priceCategories) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    private static String attrName(JSONObject cate, int attrId) {
        if (cate != null) {
            for (Object o : cate.getJSONArray("attrs")) {
                if (((JSONObject) o).getIntValue("id") == attrId) {
                    return ((JSONObject) o).getString("name");
                }
            }
        }
        return "";
    }

    /** "1,2" → "狗狗,猫咪"; null when an id is not a known pet. */
    private String petNames(String ids) {
        List<String> names = new ArrayList<String>();
        for (String id : ids.split(",")) {
            String name = null;
            for (JSONObject pet : store.pricePets) {
                if (pet.getString("id").equals(id.trim())) {
                    name = pet.getString("name");
                }
            }
            if (name == null) {
                return null;
            }
            names.add(name);
        }
        return String.join(",", names);
    }

    private static String statusName(int onlineStatus) {
        switch (onlineStatus) {
            case 2:
                return "已上架";
            case 1:
                return "审核中";
            case -2:
                return "已下架";
            default:
                return "未上架";
        }
    }

    // ---- price forms and templates (v2.0)

    /** → {PriceList: ServicePriceObject[]} of the shop. */
    private Object formList(Request r) {
        int shop = shopId(r);
        JSONArray list = new JSONArray();
        for (JSONObject f : store.priceForms) {
            if (f.getIntValue("MerchantId") == shop) {
                JSONObject item = new JSONObject(true);
                item.put("Id", f.getIntValue("Id"));
                item.put("Name", f.getString("ServicePriceName"));
                item.put("ServiceNumber", f.getIntValue("ServiceNumber"));
                item.put("IsSupportActivity", f.getIntValue("CanUseMemberPrice"));
                item.put("IsSupportDiscount", f.getIntValue("CanUseDiscountPrice"));
                list.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("PriceList", list);
        return data;
    }

    /** {PriceId} → PriceTempleteDetailsObject fields with its CatList. */
    private Object formDetail(Request r) {
        return detail(ownForm(r), ownForm(r).getIntValue("Id"));
    }

    private Object deleteForm(Request r) {
        store.priceForms.remove(ownForm(r));
        return null;
    }

    /** → the template categories, each with its templates' {Id, Name, Introduce} and their Number. */
    private Object templates(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject t : store.priceTemplates) {
            JSONObject item = pick(t, "Id", "Name", "Icon", "Introduce");
            JSONArray children = new JSONArray();
            for (Object o : t.getJSONArray("ChildList")) {
                children.add(pick((JSONObject) o, "Id", "Name", "Introduce"));
            }
            item.put("Number", children.size());
            item.put("ChildList", children);
            list.add(item);
        }
        return list;
    }

    /** {PriceId: a template's Id} → the template shaped as a form detail, to be saved as a new form. */
    private Object templateDetail(Request r) {
        int id = r.intField("PriceId", 0);
        for (JSONObject t : store.priceTemplates) {
            for (Object o : t.getJSONArray("ChildList")) {
                if (((JSONObject) o).getIntValue("Id") == id) {
                    return detail((JSONObject) o, 0);
                }
            }
        }
        throw new Request.Fail(ERROR, "模板不存在");
    }

    private static JSONObject detail(JSONObject form, int priceId) {
        JSONObject data = new JSONObject(true);
        data.put("ServicePriceName", form.getString("ServicePriceName"));
        data.put("CanUseMemberPrice", form.getIntValue("CanUseMemberPrice"));
        data.put("CanUseDiscountPrice", form.getIntValue("CanUseDiscountPrice"));
        data.put("IsDefault", form.getIntValue("IsDefault"));
        data.put("PriceId", priceId);
        data.put("HeadList", form.getJSONArray("HeadList"));
        data.put("CatList", form.getJSONArray("CatList"));
        return data;
    }

    /**
     * {PriceId (absent: a new form), ServicePriceName, CanUseMemberPrice, CanUseDiscountPrice,
     * Datas: {CatList, HeadList}} → stores the form. Every shown price must be a number not below 0,
     * an activity price not above its price.
     */
    private Object saveForm(Request r) {
        int shop = shopId(r);
        String name = r.field("ServicePriceName").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入价目表名称");
        }
        JSONObject datas;
        try {
            datas = JSON.parseObject(r.field("Datas"));
        } catch (JSONException e) {
            datas = null;
        }
        JSONArray cats = datas == null ? null : datas.getJSONArray("CatList");
        if (cats == null || cats.isEmpty()) {
            throw new Request.Fail(ERROR, "请添加服务项");
        }
        int subId = 0;
        for (JSONObject f : store.priceForms) {
            for (Object c : f.getJSONArray("CatList")) {
                for (Object s : ((JSONObject) c).getJSONArray("SubList")) {
                    subId = Math.max(subId, ((JSONObject) s).getIntValue("Id"));
                }
            }
        }
        JSONArray stored = new JSONArray();
        for (int i = 0; i < cats.size(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            if (cat.getString("Name") == null || cat.getString("Name").trim().isEmpty()) {
                throw new Request.Fail(ERROR, "请输入名称");
            }
            JSONArray subs = cat.getJSONArray("SubList");
            JSONArray keptSubs = new JSONArray();
            boolean hasSub = "1".equals(cat.getString("IsHaveSub"));
            if (!hasSub) {
                checkFormPrice(cat);
            } else if (subs != null) {
                for (int j = 0; j < subs.size(); j++) {
                    JSONObject sub = pick(subs.getJSONObject(j), "Id", "Name", "Price", "ActPrice");
                    checkFormPrice(sub);
                    if (sub.getIntValue("Id") == 0) {
                        sub.put("Id", ++subId);
                    }
                    keptSubs.add(sub);
                }
            }
            JSONObject kept = pick(cat, "Name", "IsHaveSub", "Price", "ActPrice");
            kept.put("SubList", keptSubs);
            stored.add(kept);
        }
        JSONObject form;
        if (r.fields.containsKey("PriceId")) {
            form = ownForm(r);
        } else {
            form = new JSONObject(true);
            int id = 0;
            for (JSONObject other : store.priceForms) {
                id = Math.max(id, other.getIntValue("Id"));
            }
            form.put("Id", id + 1);
            form.put("MerchantId", shop);
            form.put("IsDefault", 0);
            form.put("ServiceNumber", 0);
            store.priceForms.add(form);
        }
        form.put("ServicePriceName", name);
        form.put("CanUseMemberPrice", r.intField("CanUseMemberPrice", 0) > 0 ? 1 : 0);
        form.put("CanUseDiscountPrice", r.intField("CanUseDiscountPrice", 0) > 0 ? 1 : 0);
        JSONArray heads = datas.getJSONArray("HeadList");
        form.put("HeadList", heads == null ? new JSONArray() : heads);
        form.put("CatList", stored);
        return null;
    }

    private static void checkFormPrice(JSONObject o) {
        BigDecimal price = number(o.getString("Price"));
        if (price == null || price.signum() < 0) {
            throw new Request.Fail(ERROR, "请填写所有服务项的价格");
        }
        String act = o.getString("ActPrice");
        if (act != null && !act.isEmpty()) {
            BigDecimal actPrice = number(act);
            if (actPrice == null || actPrice.signum() < 0) {
                throw new Request.Fail(ERROR, "请输入正确的价格");
            }
            if (actPrice.compareTo(price) > 0) {
                throw new Request.Fail(ERROR, "活动价不能高于价格");
            }
        }
    }

    private JSONObject ownForm(Request r) {
        int shop = shopId(r);
        int id = r.intField("PriceId", 0);
        for (JSONObject f : store.priceForms) {
            if (f.getIntValue("Id") == id && f.getIntValue("MerchantId") == shop) {
                return f;
            }
        }
        throw new Request.Fail(ERROR, "价目表不存在");
    }
}
