package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.StandInServer.SERVICE_HOST;
import static server.StandInServer.V1_HOST;

/**
 * The purchase mall's orders on the service-api host: the address book and the area data of the
 * city host, customs ID cards, invoice headers, creating an order from the cart or "buy now",
 * paying it (pay/add, and the notice the payment service sends once it is paid), the order list,
 * detail, cancel and receipt; M20:AddPurchaseGoods puts received goods into the shop's own goods;
 * v1:purchase/global_home is the global-shopping home. Everything is the session shop's
 * (BusinessId = its VetMerchantId).
 */
class MallOrderApi {

    /** The city host (NetworkService.CITY_URL) that answers Act=GetAreaData. */
    static final String CITY_HOST = "shopapi.petshop.example";
    /** Points that make one yuan. */
    static final int POINTS_PER_YUAN = 100;
    /** Order states as MallMeOrderActivity counts them. */
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int SHIPPED = 3;
    static final int DONE = 4;
    static final int CANCELLED = 5;

    private final Store store;
    private final MallApi mall;

    MallOrderApi(StandInServer server, Store store, MallApi mall) {
        this.store = store;
        this.mall = mall;
        server.route(null, SERVICE_HOST, "/v1.0/order/create", true, this::create);
        server.route(null, SERVICE_HOST, "/v1.0/address/index", true, this::addresses);
        server.route(null, SERVICE_HOST, "/v1.0/address/create", true, this::saveAddress);
        server.route(null, SERVICE_HOST, "/v1.0/address/edit", true, this::saveAddress);
        server.route(null, SERVICE_HOST, "/v1.0/address/delete", true, this::deleteAddress);
        server.route(null, SERVICE_HOST, "/v1.0/address/home", true, this::defaultAddress);
        server.route(null, CITY_HOST, "/", false, this::areas);
        server.route(null, SERVICE_HOST, "/v1.0/card/index", true, this::cards);
        server.route(null, SERVICE_HOST, "/v1.0/card/create", true, this::saveCard);
        server.route(null, SERVICE_HOST, "/v1.0/card/delete", true, this::deleteCard);
        server.route(null, SERVICE_HOST, "/v1.0/common/invoice/list", true, this::invoices);
        server.route(null, SERVICE_HOST, "/v1.0/common/invoice/add", true, this::saveInvoice);
        server.route(null, SERVICE_HOST, "/v1.0/common/invoice/edit", true, this::saveInvoice);
        server.route(null, SERVICE_HOST, "/v1.0/common/invoice/del", true, this::deleteInvoice);
        server.route(null, SERVICE_HOST, "/v1.0/order/invoicetype", true, r -> store.invoiceTypes);
        server.route(null, SERVICE_HOST, "/v1.0/order/invoice", true, r -> store.invoiceContents);
        server.route(null, SERVICE_HOST, "/v1.0/pay/add", true, this::pay);
        server.route("POST", SERVICE_HOST, "/v1.0/pay/notify", false, this::paid);
        server.route(null, SERVICE_HOST, "/v1.0/order/list", true, this::orders);
        server.route(null, SERVICE_HOST, "/v1.0/order/view", true, this::order);
        server.route(null, SERVICE_HOST, "/v1.0/order/update", true, this::update);
        server.route(null, SERVICE_HOST, "/v1.0/order/ship", true, this::ship);
        server.route("POST", O2O_HOST, "/MobileApi2_0/AddPurchaseGoods", true, this::addPurchaseGoods);
        server.route("GET", V1_HOST, "/v1/purchase/global_home", true, this::globalHome);
    }

    private static int businessId(Store store, Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("VetMerchantId");
    }

    private static List<JSONObject> ofShop(List<JSONObject> records, int businessId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject record : records) {
            if (record.getIntValue("BusinessId") == businessId) {
                result.add(record);
            }
        }
        return result;
    }

    private static JSONObject byId(List<JSONObject> records, String key, int id) {
        for (JSONObject record : records) {
            if (record.getIntValue(key) == id) {
                return record;
            }
        }
        return null;
    }

    private static int nextId(List<JSONObject> records, String key, int first) {
        int max = first - 1;
        for (JSONObject record : records) {
            max = Math.max(max, record.getIntValue(key));
        }
        return max + 1;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(String value, String message) {
        try {
            return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, message);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONObject account(Store store, int businessId) {
        JSONObject account = byId(store.mallAccounts, "BusinessId", businessId);
        if (account == null) {
            account = new JSONObject(true);
            account.put("BusinessId", businessId);
            account.put("Integral", 0);
            account.put("Commission", "0.00");
            store.mallAccounts.add(account);
        }
        return account;
    }

    // ---- pricing (order/settle, order/buy, order/create)

    /**
     * Completes MallApi's AccountOrder for the shop: its addresses, the ID cards its global goods
     * need, the points it may use (at most the goods' worth) and its commission; then takes off
     * what the request uses {IsIntegral, Commission}: NeedPay is goods + shipping − points −
     * commission. Commission above what the shop has or above the goods is refused.
     */
    static JSONObject priced(Store store, Request r, JSONObject order) {
        int businessId = businessId(store, r);
        JSONArray addresses = new JSONArray();
        for (JSONObject a : ofShop(store.mallAddresses, businessId)) {
            addresses.add(shownAddress(store, a));
        }
        order.put("AddressList", addresses);
        int global = 0;
        for (Object item : order.getJSONArray("List")) {
            global = Math.max(global, ((JSONObject) item).getIntValue("IsGlobal"));
        }
        order.put("CardNums", global);

        JSONObject account = account(store, businessId);
        BigDecimal total = order.getBigDecimal("TotalMoney");
        BigDecimal shipping = new BigDecimal(order.getString("ShippingMoney"));
        int points = Math.min(account.getIntValue("Integral"), total.multiply(new BigDecimal(POINTS_PER_YUAN)).intValue());
        BigDecimal pointsMoney = new BigDecimal(points).divide(new BigDecimal(POINTS_PER_YUAN), 2, RoundingMode.DOWN);
        order.put("Integral", String.valueOf(points));
        order.put("IntegralMoney", money(pointsMoney));
        BigDecimal commissionHeld = new BigDecimal(account.getString("Commission"));
        order.put("Commission", commissionHeld.doubleValue());

        BigDecimal pay = total.add(shipping);
        BigDecimal usedPoints = BigDecimal.ZERO;
        if ("1".equals(r.field("IsIntegral"))) {
            usedPoints = pointsMoney;
            pay = pay.subtract(pointsMoney);
        }
        BigDecimal commission = decimal(r.field("Commission"), "佣金格式不正确");
        if (commission.signum() < 0 || commission.compareTo(commissionHeld) > 0) {
            throw new Request.Fail(ERROR, "您填写的佣金抵扣数超出可用佣金");
        }
        if (commission.compareTo(total) > 0) {
            throw new Request.Fail(ERROR, "您填写的佣金抵扣数超出订单总额");
        }
        pay = pay.subtract(commission).max(BigDecimal.ZERO);
        order.put("UsedIntegral", usedPoints.signum() > 0 ? points : 0);
        order.put("UsedIntegralMoney", money(usedPoints));
        order.put("UsedCommission", money(commission));
        order.put("NeedPay", money(pay));
        return order;
    }

    /**
     * {SourceType 2: CartList [{CartId}] | 1: GoodsId, SpecList [{SpecId, SpecNum}]; AddressId,
     * CardId (comma list), NeedInvoice, InvoiceId, OrderNote, IsIntegral, Commission …} →
     * OrderEnsure {OrderId, NeedPay, TotalMoney}. Prices as settle/buy do; needs an address of the
     * shop, as many ID cards as the global goods ask; takes the goods' stock, the points and the
     * commission used, and the bought lines out of the cart.
     */
    private Object create(Request r) {
        int businessId = businessId(store, r);
        JSONObject account = (JSONObject) ("1".equals(r.field("SourceType")) ? mall.buy(r) : mall.settle(r));
        JSONObject address = byId(ofShop(store.mallAddresses, businessId), "AddressId", r.intField("AddressId", 0));
        if (address == null) {
            throw new Request.Fail(ERROR, "请添加收货地址");
        }
        List<Integer> cards = new ArrayList<Integer>();
        for (String id : r.field("CardId").split(",")) {
            JSONObject card = id.trim().isEmpty() ? null : byId(ofShop(store.idCards, businessId), "CardId", Integer.parseInt(id.trim()));
            if (card != null) {
                cards.add(card.getIntValue("CardId"));
            }
        }
        if (cards.size() < account.getIntValue("CardNums")) {
            throw new Request.Fail(ERROR, "请选择或添加清关信息");
        }
        JSONObject invoice = new JSONObject(true);
        invoice.put("InvoiceStatus", "不需要发票");
        if ("1".equals(r.field("NeedInvoice"))) {
            JSONObject header = byId(ofShop(store.invoices, businessId), "InvoiceId", r.intField("InvoiceId", 0));
            if (header == null) {
                throw new Request.Fail(ERROR, "发票信息不存在");
            }
            invoice = shownInvoice(header);
            invoice.put("InvoiceStatus", "需要发票");
            invoice.put("InvoiceTitle", invoice.getString("InvoiceTypeName"));
            invoice.put("ContentTitle", invoice.getString("ContentName"));
        }

        List<JSONObject> goods = new ArrayList<JSONObject>();
        List<Integer> cartIds = new ArrayList<Integer>();
        int pieces = 0;
        for (Object o : account.getJSONArray("List")) {
            JSONObject item = (JSONObject) o;
            JSONObject bought = new JSONObject(true);
            bought.put("GoodsId", item.getIntValue("GoodsId"));
            bought.put("GoodsName", item.getString("GoodsName"));
            bought.put("GoodsImage", item.getString("GoodsImage"));
            bought.put("IsGlobal", item.getIntValue("IsGlobal"));
            bought.put("GoodsGiven", 0);
            JSONArray specs = new JSONArray();
            for (Object s : item.getJSONArray("SpecList")) {
                JSONObject spec = (JSONObject) s;
                JSONObject line = new JSONObject(true);
                line.put("SpecId", spec.getIntValue("SpecId"));
                line.put("SpecName", spec.getString("SpecName"));
                line.put("SpecNum", spec.getIntValue("CartNum"));
                line.put("SpecPrice", spec.getString("SpecPrice"));
                line.put("SpecCost", spec.getString("SpecPrice"));
                specs.add(line);
                pieces += spec.getIntValue("CartNum");
                takeStock(item.getIntValue("GoodsId"), spec.getIntValue("SpecId"), -spec.getIntValue("CartNum"));
                if (spec.getIntValue("CartId") > 0) {
                    cartIds.add(spec.getIntValue("CartId"));
                }
            }
            bought.put("GoodsSpec", specs);
            goods.add(bought);
        }
        JSONArray cart = store.carts.getJSONArray(String.valueOf(businessId));
        for (int i = cart == null ? -1 : cart.size() - 1; i >= 0; i--) {
            if (cartIds.contains(cart.getJSONObject(i).getIntValue("CartId"))) {
                cart.remove(i);
            }
        }
        JSONObject shopAccount = account(store, businessId);
        shopAccount.put("Integral", shopAccount.getIntValue("Integral") - account.getIntValue("UsedIntegral"));
        shopAccount.put("Commission", money(new BigDecimal(shopAccount.getString("Commission")).subtract(new BigDecimal(account.getString("UsedCommission")))));

        JSONObject order = new JSONObject(true);
        int orderId = nextId(store.mallOrders, "OrderId", 9001);
        order.put("OrderId", orderId);
        order.put("BusinessId", businessId);
        order.put("OrderCode", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", orderId));
        BigDecimal needPay = new BigDecimal(account.getString("NeedPay"));
        order.put("OrderStatus", needPay.signum() == 0 ? PAID : UNPAID);
        order.put("OrderMoney", account.getString("NeedPay"));
        order.put("OrderGoodsMoney", money(account.getBigDecimal("TotalMoney")));
        order.put("OrderTrans", account.getString("ShippingMoney"));
        order.put("NonOrderTrans", "0.00");
        order.put("IntegralPay", account.getString("UsedIntegralMoney"));
        order.put("Integral", account.getIntValue("UsedIntegral"));
        order.put("Commission", new BigDecimal(account.getString("UsedCommission")).doubleValue());
        order.put("GoodsCount", pieces);
        order.put("CreateTime", now());
        order.put("PayTime", needPay.signum() == 0 ? now() : "");
        order.put("OrderPayType", needPay.signum() == 0 ? "积分/佣金抵扣" : "");
        order.put("OrderNote", r.field("OrderNote"));
        JSONObject shown = shownAddress(store, address);
        JSONObject recv = new JSONObject(true);
        recv.put("RecvName", shown.getString("AddressName"));
        recv.put("Province", shown.getString("AddressProvince"));
        recv.put("City", shown.getString("AddressCity"));
        recv.put("Area", shown.getString("AddressDistrict"));
        recv.put("RecvAddress", shown.getString("AddressAddress"));
        recv.put("Mobile", shown.getString("AddressMobile"));
        recv.put("ZipCode", shown.getString("AddressZipcode"));
        order.put("Address", recv);
        order.put("Cards", cards);
        order.put("Invoice", invoice);
        order.put("ShipName", "合作快递");
        order.put("ShipCode", "");
        order.put("Goods", goods);
        store.mallOrders.add(order);

        JSONObject ensure = new JSONObject(true);
        ensure.put("OrderId", orderId);
        ensure.put("NeedPay", order.getString("OrderMoney"));
        ensure.put("TotalMoney", order.getString("OrderGoodsMoney"));
        return ensure;
    }

    /** Changes the stock of a mall sku by delta. */
    private void takeStock(int goodsId, int skuId, int delta) {
        JSONObject goods = byId(store.mallGoods, "ProductId", goodsId);
        JSONArray skus = goods == null ? null : goods.getJSONArray("ProductSku");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            if (sku.getIntValue("ProductSkuId") == skuId) {
                sku.put("Inventory", sku.getIntValue("Inventory") + delta);
            }
        }
    }

    // ---- addresses

    private JSONObject region(String key, String id, List<JSONObject> in) {
        for (JSONObject region : in) {
            if (region.getString(key).equals(id)) {
                return region;
            }
        }
        return null;
    }

    private static List<JSONObject> children(JSONObject region) {
        JSONArray list = region == null ? null : region.getJSONArray("List");
        return list == null ? new ArrayList<JSONObject>() : list.toJavaList(JSONObject.class);
    }

    /** An address as Address: with the names of its province, city and district. */
    private static JSONObject shownAddress(Store store, JSONObject address) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(address);
        shown.remove("BusinessId");
        String province = "";
        String city = "";
        String district = "";
        for (JSONObject p : store.regions) {
            if (p.getString("ProId").equals(address.getString("AddressProvinceId"))) {
                province = p.getString("ProName");
                for (JSONObject c : children(p)) {
                    if (c.getString("CityId").equals(address.getString("AddressCityId"))) {
                        city = c.getString("CityName");
                        for (JSONObject d : children(c)) {
                            if (d.getString("DisId").equals(address.getString("AddressDistrictId"))) {
                                district = d.getString("DisName");
                            }
                        }
                    }
                }
            }
        }
        shown.put("AddressProvince", province);
        shown.put("AddressCity", city);
        shown.put("AddressDistrict", district);
        return shown;
    }

    /** → Address[] of the shop. */
    private Object addresses(Request r) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject a : ofShop(store.mallAddresses, businessId(store, r))) {
            result.add(shownAddress(store, a));
        }
        return result;
    }

    /**
     * {AddressId (edit only), AddressName, AddressMobile, AddressProvinceId, AddressCityId,
     * AddressDistrictId, AddressAddress, AddressZipcode, AddressIfdefault} → the saved Address. The
     * district must lie in the city and the city in the province; a mobile is 11 digits. The first
     * address of a shop is its default.
     */
    private Object saveAddress(Request r) {
        int businessId = businessId(store, r);
        List<JSONObject> shopAddresses = ofShop(store.mallAddresses, businessId);
        JSONObject address = null;
        if (r.path.endsWith("/edit")) {
            address = byId(shopAddresses, "AddressId", r.intField("AddressId", 0));
            if (address == null) {
                throw new Request.Fail(ERROR, "地址不存在");
            }
        }
        String name = r.field("AddressName").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入名字");
        }
        if (!r.field("AddressMobile").matches("1\\d{10}")) {
            throw new Request.Fail(ERROR, "请输入正确的手机号");
        }
        if (r.field("AddressAddress").trim().isEmpty()) {
            throw new Request.Fail(ERROR, "请输入地址");
        }
        JSONObject province = region("ProId", r.field("AddressProvinceId"), store.regions);
        JSONObject city = province == null ? null : region("CityId", r.field("AddressCityId"), children(province));
        JSONObject district = city == null ? null : region("DisId", r.field("AddressDistrictId"), children(city));
        if (district == null) {
            throw new Request.Fail(ERROR, "请选择城市");
        }
        if (address == null) {
            address = new JSONObject(true);
            address.put("AddressId", nextId(store.mallAddresses, "AddressId", 801));
            address.put("BusinessId", businessId);
            address.put("AddressIfdefault", shopAddresses.isEmpty() ? 1 : 0);
            store.mallAddresses.add(address);
        }
        address.put("AddressName", name);
        address.put("AddressMobile", r.field("AddressMobile"));
        address.put("AddressProvinceId", r.field("AddressProvinceId"));
        address.put("AddressCityId", r.field("AddressCityId"));
        address.put("AddressDistrictId", r.field("AddressDistrictId"));
        address.put("AddressAddress", r.field("AddressAddress").trim());
        address.put("AddressZipcode", r.field("AddressZipcode").trim());
        return shownAddress(store, address);
    }

    private JSONObject shopAddress(Request r) {
        JSONObject address = byId(ofShop(store.mallAddresses, businessId(store, r)), "AddressId", r.intField("AddressId", 0));
        if (address == null) {
            throw new Request.Fail(ERROR, "地址不存在");
        }
        return address;
    }

    /** {AddressId} → removes it; when it was the default, the next address becomes it. */
    private Object deleteAddress(Request r) {
        JSONObject address = shopAddress(r);
        store.mallAddresses.remove(address);
        List<JSONObject> left = ofShop(store.mallAddresses, address.getIntValue("BusinessId"));
        if (address.getIntValue("AddressIfdefault") == 1 && !left.isEmpty()) {
            left.get(0).put("AddressIfdefault", 1);
        }
        return null;
    }

    /** {AddressId} → makes it the shop's one default address. */
    private Object defaultAddress(Request r) {
        JSONObject address = shopAddress(r);
        for (JSONObject a : ofShop(store.mallAddresses, address.getIntValue("BusinessId"))) {
            a.put("AddressIfdefault", a == address ? 1 : 0);
        }
        return null;
    }

    /** {Act=GetAreaData} → ShoppingProvince[] {ProvinceId, ProvinceName, CityList [{CityId, CityName, AreaList [{AreaId, AreaName}]}]}. */
    private Object areas(Request r) {
        if (!"GetAreaData".equals(r.field("Act"))) {
            throw new Request.Fail(ERROR, "未知操作");
        }
        List<JSONObject> provinces = new ArrayList<JSONObject>();
        for (JSONObject p : store.regions) {
            JSONObject province = new JSONObject(true);
            province.put("ProvinceId", p.getIntValue("ProId"));
            province.put("ProvinceName", p.getString("ProName"));
            List<JSONObject> cities = new ArrayList<JSONObject>();
            for (JSONObject c : children(p)) {
                JSONObject city = new JSONObject(true);
                city.put("CityId", c.getIntValue("CityId"));
                city.put("CityName", c.getString("CityName"));
                List<JSONObject> areas = new ArrayList<JSONObject>();
                for (JSONObject d : children(c)) {
                    JSONObject area = new JSONObject(true);
                    area.put("AreaId", d.getIntValue("DisId"));
                    area.put("AreaName", d.getString("DisName"));
                    areas.add(area);
                }
                city.put("AreaList", areas);
                cities.add(city);
            }
            province.put("CityList", cities);
            provinces.add(province);
        }
        return provinces;
    }

    // ---- customs ID cards

    private static JSONObject shownCard(JSONObject card) {
        JSONObject shown = new JSONObject(true);
        shown.put("CardId", card.getIntValue("CardId"));
        shown.put("CardName", card.getString("CardName"));
        shown.put("CardCode", card.getString("CardCode"));
        return shown;
    }

    /** → IdCard[] of the shop. */
    private Object cards(Request r) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject card : ofShop(store.idCards, businessId(store, r))) {
            result.add(shownCard(card));
        }
        return result;
    }

    /** Whether an 18-character resident ID number has its check character right. */
    static boolean validIdNumber(String code) {
        if (!code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * weights[i];
        }
        return checks.charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }

    /** {CardId (0: a new card), CardName, CardCode} → saves the card; the number must be valid. */
    private Object saveCard(Request r) {
        int businessId = businessId(store, r);
        String name = r.field("CardName").trim();
        String code = r.field("CardCode").trim();
        if (name.isEmpty() || code.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入姓名或身份证号");
        }
        if (!validIdNumber(code)) {
            throw new Request.Fail(ERROR, "身份证号码不正确");
        }
        JSONObject card = null;
        int cardId = r.intField("CardId", 0);
        if (cardId > 0) {
            card = byId(ofShop(store.idCards, businessId), "CardId", cardId);
            if (card == null) {
                throw new Request.Fail(ERROR, "身份证不存在");
            }
        } else {
            card = new JSONObject(true);
            card.put("CardId", nextId(store.idCards, "CardId", 301));
            card.put("BusinessId", businessId);
            store.idCards.add(card);
        }
        card.put("CardName", name);
        card.put("CardCode", code.toUpperCase());
        return shownCard(card);
    }

    /** {CardId} → removes the card. */
    private Object deleteCard(Request r) {
        JSONObject card = byId(ofShop(store.idCards, businessId(store, r)), "CardId", r.intField("CardId", 0));
        if (card == null) {
            throw new Request.Fail(ERROR, "身份证不存在");
        }
        store.idCards.remove(card);
        return null;
    }

    // ---- invoices

    private String title(List<JSONObject> types, int type) {
        JSONObject found = byId(types, "Type", type);
        return found == null ? "" : found.getString("Title");
    }

    /** An invoice header as invoice.Invoice, with the names of its type and content. */
    private JSONObject shownInvoice(JSONObject header) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(header);
        shown.remove("BusinessId");
        shown.put("InvoiceTitle", title(store.invoiceTypes, header.getIntValue("InvoiceType")));
        shown.put("InvoiceTypeName", title(store.invoiceTypes, header.getIntValue("InvoiceType")));
        shown.put("ContentName", title(store.invoiceContents, header.getIntValue("ContentType")));
        return shown;
    }

    /** → Invoice[] of the shop. */
    private Object invoices(Request r) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject header : ofShop(store.invoices, businessId(store, r))) {
            result.add(shownInvoice(header));
        }
        return result;
    }

    /**
     * {InvoiceId (edit; an add that names a saved header of the shop updates that header),
     * InvoiceType, ContentType, TaxpayerTitle, TaxpayerNo, BankName,
     * BankAccount, CompanyAddress, CompanyPhone} → InvoiceAddReturn {InvoiceID}. Every type needs a
     * title; a company (type 2) and a special invoice (type 3) a taxpayer number of 15 to 20
     * letters or digits; a special invoice also the bank and the company's address and phone.
     */
    private Object saveInvoice(Request r) {
        int businessId = businessId(store, r);
        JSONObject header = byId(ofShop(store.invoices, businessId), "InvoiceId", r.intField("InvoiceId", 0));
        if (header == null && r.path.endsWith("/edit")) {
            throw new Request.Fail(ERROR, "发票信息不存在");
        }
        int type = r.intField("InvoiceType", 0);
        if (byId(store.invoiceTypes, "Type", type) == null) {
            throw new Request.Fail(ERROR, "请选择发票类型");
        }
        int content = r.intField("ContentType", 0);
        if (byId(store.invoiceContents, "Type", content) == null) {
            throw new Request.Fail(ERROR, "请选择发票内容");
        }
        String title = r.field("TaxpayerTitle").trim();
        if (title.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入正确的发票抬头");
        }
        String number = r.field("TaxpayerNo").trim();
        if (type >= 2 && !number.matches("[0-9A-Za-z]{15,20}")) {
            throw new Request.Fail(ERROR, "请输入正确的纳税人识别号");
        }
        if (type == 3 && (r.field("BankName").trim().isEmpty() || r.field("BankAccount").trim().isEmpty()
                || r.field("CompanyAddress").trim().isEmpty() || r.field("CompanyPhone").trim().isEmpty())) {
            throw new Request.Fail(ERROR, "增值税专用发票需填写开户银行、银行账号、注册地址和注册电话");
        }
        if (header == null) {
            header = new JSONObject(true);
            header.put("InvoiceId", nextId(store.invoices, "InvoiceId", 601));
            header.put("BusinessId", businessId);
            header.put("IsDefault", 0);
            store.invoices.add(header);
        }
        header.put("InvoiceType", type);
        header.put("ContentType", content);
        header.put("TaxpayerTitle", title);
        header.put("TaxpayerNo", number.toUpperCase());
        for (String name : new String[]{"BankName", "BankAccount", "CompanyAddress", "CompanyPhone"}) {
            header.put(name, r.field(name).trim());
        }
        JSONObject saved = new JSONObject(true);
        saved.put("InvoiceID", header.getString("InvoiceId"));
        return saved;
    }

    /** {InvoiceId} → removes the header. */
    private Object deleteInvoice(Request r) {
        JSONObject header = byId(ofShop(store.invoices, businessId(store, r)), "InvoiceId", r.intField("InvoiceId", 0));
        if (header == null) {
            throw new Request.Fail(ERROR, "发票信息不存在");
        }
        store.invoices.remove(header);
        return null;
    }

    // ---- payment

    private JSONObject shopOrder(Request r) {
        JSONObject order = byId(ofShop(store.mallOrders, businessId(store, r)), "OrderId", r.intField("OrderId", 0));
        if (order == null) {
            throw new Request.Fail(ERROR, "订单不存在");
        }
        return order;
    }

    /**
     * {OrderId, Type 1 Alipay / 2 WeChat} → {PayId, Type, PayMessage}: for Alipay the order string
     * that its SDK pays (its notify_url is pay/notify), for WeChat the JSON of its pay request. Only
     * an unpaid order can be paid; it stays unpaid until the payment service reports the payment.
     */
    private Object pay(Request r) {
        JSONObject order = shopOrder(r);
        if (order.getIntValue("OrderStatus") != UNPAID) {
            throw new Request.Fail(ERROR, "订单不是待付款状态");
        }
        int type = r.intField("Type", 0);
        if (type != 1 && type != 2) {
            throw new Request.Fail(ERROR, "请选择支付方式");
        }
        JSONObject payment = new JSONObject(true);
        String payId = "PAY" + order.getString("OrderCode") + "-" + (store.payments.size() + 1);
        payment.put("PayId", payId);
        payment.put("OrderId", order.getIntValue("OrderId"));
        payment.put("Type", type);
        payment.put("Money", order.getString("OrderMoney"));
        payment.put("Paid", false);
        store.payments.add(payment);
        String message;
        if (type == 1) {
            message = "partner=\"PARTNER_PLACEHOLDER\"&out_trade_no=\"" + payId + "\"&subject=\"" + order.getString("OrderCode")
                    + "\"&total_fee=\"" + order.getString("OrderMoney") + "\"&notify_url=\"http://" + SERVICE_HOST + "/v1.0/pay/notify\"";
        } else {
            JSONObject wx = new JSONObject(true);
            wx.put("AppId", "WX_APP_ID_PLACEHOLDER");
            wx.put("PartnerId", "PARTNER_PLACEHOLDER");
            wx.put("PrepayId", payId);
            wx.put("NonceStr", Long.toHexString(System.nanoTime()));
            wx.put("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("AppSignature", StandInServer.md5(payId + order.getString("OrderMoney")));
            message = wx.toJSONString();
        }
        JSONObject data = new JSONObject(true);
        data.put("PayId", payId);
        data.put("Type", type);
        data.put("PayMessage", message);
        return data;
    }

    /**
     * The payment service's notice {out_trade_no, trade_status, total_fee}: a TRADE_SUCCESS of the
     * whole sum marks the payment and its order paid.
     */
    private Object paid(Request r) {
        JSONObject payment = null;
        for (JSONObject p : store.payments) {
            if (p.getString("PayId").equals(r.field("out_trade_no"))) {
                payment = p;
            }
        }
        if (payment == null) {
            throw new Request.Fail(ERROR, "支付单不存在");
        }
        if (!"TRADE_SUCCESS".equals(r.field("trade_status"))
                || decimal(r.field("total_fee"), "金额不正确").compareTo(new BigDecimal(payment.getString("Money"))) != 0) {
            throw new Request.Fail(ERROR, "支付未成功");
        }
        JSONObject order = byId(store.mallOrders, "OrderId", payment.getIntValue("OrderId"));
        if (order.getIntValue("OrderStatus") == UNPAID) {
            payment.put("Paid", true);
            order.put("OrderStatus", PAID);
            order.put("PayTime", now());
            order.put("OrderPayType", payment.getIntValue("Type") == 1 ? "支付宝" : "微信支付");
        }
        return null;
    }

    // ---- my orders

    static String stateName(int status) {
        switch (status) {
            case UNPAID:
                return "待付款";
            case PAID:
                return "待处理";
            case SHIPPED:
                return "待收货";
            case DONE:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /** An order as MeOrderItem. */
    private static JSONObject listed(JSONObject order) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"OrderId", "OrderCode", "OrderStatus", "OrderMoney", "OrderTrans", "OrderPayType", "GoodsCount", "CreateTime", "Goods"}) {
            item.put(key, order.get(key));
        }
        item.put("OrderState", stateName(order.getIntValue("OrderStatus")));
        item.put("OrderPlatform", order.getJSONArray("Goods").getJSONObject(0).getIntValue("IsGlobal") == 1 ? "Global" : "");
        item.put("RefundStatus", 0);
        item.put("RefundState", "");
        return item;
    }

    /** {OrderStatus (absent: all), Page, PageSize} → MeOrder {Hints, Page, List}, newest first. */
    private Object orders(Request r) {
        int businessId = businessId(store, r);
        String status = r.field("OrderStatus");
        List<JSONObject> matches = new ArrayList<JSONObject>();
        int[] counts = new int[6];
        for (JSONObject order : ofShop(store.mallOrders, businessId)) {
            int s = order.getIntValue("OrderStatus");
            counts[Math.min(s, 5)]++;
            if (status.isEmpty() || String.valueOf(s).equals(status)) {
                matches.add(0, order);
            }
        }
        int pageSize = Math.max(1, r.intField("PageSize", 10));
        int page = Math.max(1, r.intField("Page", 1));
        int from = Math.min(matches.size(), (page - 1) * pageSize);
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : matches.subList(from, Math.min(matches.size(), from + pageSize))) {
            list.add(listed(order));
        }
        JSONObject hints = new JSONObject(true);
        hints.put("Created", counts[UNPAID]);
        hints.put("Paid", counts[PAID]);
        hints.put("Shipping", counts[SHIPPED]);
        hints.put("Finished", counts[DONE]);
        JSONObject paging = new JSONObject(true);
        paging.put("Total", matches.size());
        paging.put("PageNum", (matches.size() + pageSize - 1) / pageSize);
        paging.put("CurPage", page);
        JSONObject data = new JSONObject(true);
        data.put("Hints", hints);
        data.put("Page", paging);
        data.put("List", list);
        return data;
    }

    /** {OrderId} → OrderDetails {OrderInfo, AddressInfo, GoodsInfo, ShipInfo, InvoiceInfo}. */
    private Object order(Request r) {
        JSONObject order = shopOrder(r);
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"OrderId", "OrderCode", "OrderStatus", "OrderMoney", "OrderGoodsMoney", "OrderTrans",
                "NonOrderTrans", "IntegralPay", "Commission", "CreateTime", "PayTime", "OrderPayType", "OrderNote"}) {
            info.put(key, order.get(key));
        }
        info.put("OrderMemo", order.getString("OrderNote"));
        info.put("OrderState", stateName(order.getIntValue("OrderStatus")));
        info.put("OrderDiscount", "0.00");
        info.put("RefundStatus", 0);
        JSONObject ship = new JSONObject(true);
        ship.put("ShipName", order.getString("ShipName"));
        ship.put("ShipCode", order.getString("ShipCode"));
        JSONObject data = new JSONObject(true);
        data.put("OrderInfo", info);
        data.put("AddressInfo", order.getJSONObject("Address"));
        data.put("GoodsInfo", order.getJSONArray("Goods"));
        data.put("ShipInfo", ship);
        data.put("InvoiceInfo", order.getJSONObject("Invoice"));
        return data;
    }

    /**
     * {OrderId, OrderStatus 4 receipt confirmed / 5 cancelled}: a shipped order can be received, an
     * unpaid one cancelled; cancelling gives back its stock, points and commission.
     */
    private Object update(Request r) {
        JSONObject order = shopOrder(r);
        int status = r.intField("OrderStatus", -1);
        int now = order.getIntValue("OrderStatus");
        if (status == DONE) {
            if (now != SHIPPED) {
                throw new Request.Fail(ERROR, "订单未发货，不能确认收货");
            }
        } else if (status == CANCELLED) {
            if (now != UNPAID) {
                throw new Request.Fail(ERROR, "只有待付款的订单可以取消");
            }
            for (Object o : order.getJSONArray("Goods")) {
                JSONObject goods = (JSONObject) o;
                for (Object s : goods.getJSONArray("GoodsSpec")) {
                    JSONObject spec = (JSONObject) s;
                    takeStock(goods.getIntValue("GoodsId"), spec.getIntValue("SpecId"), spec.getIntValue("SpecNum"));
                }
            }
            JSONObject account = account(store, order.getIntValue("BusinessId"));
            account.put("Integral", account.getIntValue("Integral") + order.getIntValue("Integral"));
            account.put("Commission", money(new BigDecimal(account.getString("Commission")).add(order.getBigDecimal("Commission"))));
        } else {
            throw new Request.Fail(ERROR, "订单状态不正确");
        }
        order.put("OrderStatus", status);
        return null;
    }

    /** {OrderId} → the order's shipping {ShipName, ShipCode, OrderState}. */
    private Object ship(Request r) {
        JSONObject order = shopOrder(r);
        JSONObject data = new JSONObject(true);
        data.put("ShipName", order.getString("ShipName"));
        data.put("ShipCode", order.getString("ShipCode"));
        data.put("OrderState", stateName(order.getIntValue("OrderStatus")));
        return data;
    }

    // ---- receiving into the shop's own goods

    /**
     * {GoodsList: [{GoodsName, GoodsImage, GoodsBarcode?, GoodsSpec [{SpecName, SpecNum, SpecPrice}]}]}
     * → each spec becomes the shop's own goods (Store.goods, as GoodsApi keeps them) titled by the
     * goods and spec name: a goods of that title gets the count added to its stock, else it is
     * added with the price paid as its buying and selling price.
     */
    private Object addPurchaseGoods(Request r) {
        int merchantId = ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
        JSONArray list;
        try {
            list = JSON.parseArray(r.field("GoodsList"));
        } catch (JSONException e) {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            throw new Request.Fail(ERROR, "没有要添加的商品");
        }
        int added = 0;
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            JSONArray specs = item.getJSONArray("GoodsSpec");
            for (int i = 0; specs != null && i < specs.size(); i++) {
                JSONObject spec = specs.getJSONObject(i);
                String specName = spec.getString("SpecName") == null ? "" : spec.getString("SpecName").trim();
                String title = item.getString("GoodsName") + (specName.isEmpty() ? "" : " " + specName);
                int count = spec.getIntValue("SpecNum");
                JSONObject own = null;
                for (JSONObject g : store.goods) {
                    if (g.getIntValue("MerchantId") == merchantId && title.equals(g.getString("GoodsTitle"))) {
                        own = g;
                    }
                }
                if (own == null) {
                    double price = decimal(spec.getString("SpecPrice"), "价格格式不正确").doubleValue();
                    own = new JSONObject(true);
                    own.put("MerchantId", merchantId);
                    own.put("GoodsId", nextId(store.goods, "GoodsId", 1));
                    own.put("GoodsNo", String.valueOf(1000 + nextId(store.goods, "GoodsId", 1)));
                    own.put("GoodsTitle", title);
                    own.put("GoodsImg", item.getString("GoodsImage") == null ? "" : item.getString("GoodsImage"));
                    own.put("GoodsCode", item.getString("GoodsBarcode") == null ? "" : item.getString("GoodsBarcode"));
                    own.put("GoodsSpec", specName);
                    own.put("GoodsBrandId", 0);
                    own.put("GoodsChannelId", 0);
                    own.put("GoodsCategoryId", 0);
                    own.put("GoodsSubCategoryId", 0);
                    own.put("GoodsStock", 0.0);
                    own.put("GoodsWarningStock", 1);
                    own.put("GoodsBuyPrice", price);
                    own.put("GoodsSalePrice", price);
                    own.put("GoodsVipPrice", 0.0);
                    own.put("SupportVip", 0);
                    own.put("SupportDiscount", 0);
                    own.put("IsWeighing", 0);
                    own.put("UpStatus", 1);
                    own.put("UnitId", 1);
                    own.put("ProductionDate", "");
                    own.put("DurabilityPeriod", "");
                    store.goods.add(own);
                }
                own.put("GoodsStock", own.getDoubleValue("GoodsStock") + count);
                added++;
            }
        }
        return new StandInServer.Reply(null).with("ResponseMsg", "已添加" + added + "种商品到商品库");
    }

    // ---- global shopping

    /**
     * → MallMain of the global goods on sale: a navigation entry (name, image) and a one-picture
     * promotion (template 8) for each, both leading to its detail; no banners.
     */
    private Object globalHome(Request r) {
        List<JSONObject> navigations = new ArrayList<JSONObject>();
        List<JSONObject> promotions = new ArrayList<JSONObject>();
        for (JSONObject goods : store.mallGoods) {
            if (goods.getIntValue("IsGlobal") != 1 || "2".equals(goods.getString("ProductUpstatus"))) {
                continue;
            }
            JSONObject image = new JSONObject(true);
            image.put("id", "global" + goods.getIntValue("ProductId"));
            image.put("file", goods.getString("ProductImage"));
            image.put("thumbnail", goods.getString("ProductImage"));
            JSONObject android = new JSONObject(true);
            android.put("actionPath", "ProductDetailViewController");
            android.put("actionValue", "goodsId=" + goods.getIntValue("ProductId"));
            JSONObject action = new JSONObject(true);
            action.put("image", image);
            action.put("title", goods.getString("ProductName"));
            action.put("introduction", "");
            action.put("android", android);
            navigations.add(action);
            JSONObject promotion = new JSONObject(true);
            promotion.put("position", "global");
            promotion.put("template", 8);
            promotion.put("actions", java.util.Collections.singletonList(action));
            promotions.add(promotion);
        }
        JSONObject home = new JSONObject(true);
        home.put("banners", new JSONArray());
        home.put("navigations", navigations);
        home.put("promotions", promotions);
        return home;
    }
}
