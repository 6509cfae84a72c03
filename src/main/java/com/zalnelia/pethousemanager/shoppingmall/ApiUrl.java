/*
 * Builds request URLs for mall, price, card and merchant server endpoints. Each method takes a
 * base address from NetworkService or NewNetworkService and, in most methods, passes it to makeUrl
 * with the caller's parameters. makeUrl appends those parameters as a URL-encoded query string,
 * choosing '?' or '&' by whether the base already has a query and skipping entries with empty
 * values. A few methods return a NetworkService or NewNetworkService URL directly without makeUrl.
 */
package com.zalnelia.pethousemanager.shoppingmall;

import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stateless holder of static builders; nothing here stores or reuses parameters between calls.
 */
public class ApiUrl {
    /**
     * The first few builders take HashMap rather than Map, so callers holding another Map type
     * cannot use them without copying.
     */
    public static String getDistGoodsAddAndDel(HashMap<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "fproduct/badddel"), signParams);
    }

    public static String getDistGoodsCategory(HashMap<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "fproduct/cate"), signParams);
    }

    public static String getDistSearchGoods(HashMap<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "fproduct/search"), signParams);
    }

    public static String getDistHome(HashMap<String, String> signParams) {
        return makeUrl(NewNetworkService.getDistHomeUrl(), signParams);
    }

    /**
     * The same parameters are passed twice: first to getDistHotUrl to build the base, then to
     * makeUrl, which appends every non-empty entry to the query again.
     */
    public static String getDistHotGoods(HashMap<String, String> signParams) {
        return makeUrl(NewNetworkService.getDistHotUrl(signParams), signParams);
    }


    /**
     * From here parameters are typed as Map, so any Map implementation is accepted.
     */
    public static String getUpdateMallPhotoUrl(Map<String, String> signParam) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "photo/edit"), signParam);
    }

    public static String getDeleteMallPhotoUrl(Map<String, String> signParam) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "photo/delete"), signParam);
    }

    public static String getCreateMallPhotoUrl(Map<String, String> signParam) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "photo/create"), signParam);
    }

    public static String getMallPhotoListUrl(Map<String, String> signParam) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "photo/list"), signParam);
    }

    public static String getBrandCollectionUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v3.0", "product/brand"), signParams);
    }

    /**
     * This method and most below use mall version "v1.0"; a similar path can exist under both
     * versions, e.g. product/search here versus fproduct/search under v3.0 in getDistSearchGoods.
     */
    public static String getMallGoodsListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "product/search"), signParams);
    }

    public static String getMallGoodsDetailUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "product/view"), signParams);
    }

    public static String getMallCategoriesUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "cat/index"), signParams);
    }

    public static String getAccountOrderUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/settle"), signParams);
    }

    public static String getInvoiceListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "common/invoice/list"), signParams);
    }

    public static String deleteInvoice(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "common/invoice/del"), signParams);
    }


    public static String getInvoiceTypeListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/invoicetype"), signParams);
    }


    public static String addInvoiceInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "common/invoice/add"), signParams);
    }


    /**
     * Builds the same common/invoice/edit URL as updateInvoice for the same parameters.
     */
    public static String editInvoiceInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "common/invoice/edit"), signParams);
    }

    public static String getInvoiceReceiptTypeListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/invoice"), signParams);

    }

    public static String getCreateOrderUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/create"), signParams);

    }

    public static String getUpdateCartUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "cart/update"), signParams);
    }

    public static String getDeleteCartUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "cart/delete"), signParams);

    }

    public static String getShipUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/ship"), signParams);

    }

    public static String getStockOrderUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "cart/index"), signParams);
    }

    /**
     * The NewNetworkService result is returned as is; makeUrl is not applied, so no parameters are
     * appended here.
     */
    public static String getConfigurationsUrl(HashMap<String, String> signParams) {
        return NewNetworkService.getConfigurationsUrl(signParams);
    }

    public static String getMeOrderUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/list"), signParams);
    }

    /**
     * This getMallUrl overload takes a single path with no separate version argument, unlike the
     * v1.0/v3.0 calls above.
     */
    public static String getMiracleUsersUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("petshop/business/users"), signParams);
    }

    public static String getMiracleRechargeUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("petshop/business/clist"), signParams);
    }

    public static String getMeOrderStatusUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/update"), signParams);
    }

    public static String getOrderDetailUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/view"), signParams);
    }

    public static String getAddressListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "address/index"), signParams);
    }

    public static String getIdCardListUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "card/index"), signParams);
    }

    public static String delCard(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "card/delete"), signParams);
    }

    public static String editCard(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "card/create"), signParams);
    }

    public static String setDefaultAddress(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "address/home"), signParams);
    }

    public static String deleteAddress(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "address/delete"), signParams);
    }

    public static String checkName(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/select"), signParams);
    }

    public static String getMerchantInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/progress"), signParams);
    }

    public static String getMerchantDetail(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/view"), signParams);
    }

    public static String getTaskInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/task"), signParams);
    }

    public static String merchantRegister(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/register"), signParams);
    }

    public static String getAddressList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "city/select"), signParams);
    }

    public static String getBusinessType(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/type"), signParams);
    }

    /**
     * Produces the same business/abled URL as enabledPromotion.
     */
    public static String updateNeedPromotion(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/abled"), signParams);
    }

    /**
     * Produces the same bank/select URL as bankSelect.
     */
    public static String getCardType(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "bank/select"), signParams);
    }


    public static String getReason(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/reason"), signParams);
    }

    public static String businessApply(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/add"), signParams);
    }

    public static String bankSelect(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "bank/select"), signParams);
    }

    public static String atype(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/atype"), signParams);
    }

    /**
     * Price and attribute endpoints come from getVersionUrl with a method name and the version tag
     * "3_3" rather than a mall path.
     */
    public static String getPriceList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("GetPriceList", "3_3"), signParams);
    }

    public static String delPrice(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("delPrice", "3_3"), signParams);
    }

    public static String UpOrDownPrice(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("UpOrDownPrice", "3_3"), signParams);
    }

    public static String GetPriceDetail(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("GetPriceDetail", "3_3"), signParams);
    }

    public static String getDefaultAttrList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("defaultAttrList", "3_3"), signParams);
    }

    public static String delAttrValue(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("delAttrValue", "3_3"), signParams);
    }

    public static String delAttr(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("delAttr", "3_3"), signParams);
    }

    public static String AddOrEditPrice(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("AddOrEditPrice", "3_3"), signParams);
    }

    public static String getPriceCateList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("priceCateList", "3_3"), signParams);
    }

    public static String getPricePetList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getVersionUrl("priceForPets", "3_3"), signParams);
    }

    /**
     * getApi3_2VersionUrl takes only the method name; the version is fixed by its name.
     */
    public static String getMerchantList(Map<String, String> signParams) {
        return makeUrl(NetworkService.getApi3_2VersionUrl("businessList"), signParams);
    }

    public static String updateAddress(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "address/edit"), signParams);
    }

    public static String updateInvoice(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "common/invoice/edit"), signParams);
    }

    public static String updateMerchantInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/set"), signParams);
    }

    public static String enabledPromotion(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "business/abled"), signParams);
    }

    public static String updateRedDot(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/hints"), signParams);
    }

    /**
     * The parameters are ignored; the city URL is returned without any query string.
     */
    public static String getCityList(Map<String, String> signParams) {
        return NetworkService.getCityUrl();
    }

    public static String addAddress(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "address/create"), signParams);
    }

    public static String getPayInfo(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "pay/add"), signParams);
    }

    public static String getAddCartUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "cart/create"), signParams);
    }

    public static String getBuyNowUrl(Map<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "order/buy"), signParams);
    }

    /**
     * Same path as checkOrderStock; only the base differs, being built by getMallUrlHttp instead
     * of getMallUrl.
     */
    public static String checkOrderStockHttp(HashMap<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrlHttp("v1.0", "product/checkOrderStock"), signParams);
    }

    public static String checkOrderStock(HashMap<String, String> signParams) {
        return makeUrl(NetworkService.getMallUrl("v1.0", "product/checkOrderStock"), signParams);
    }

    public static String getBlackcardConsumeList(HashMap<String, String> params) {
        return makeUrl(NetworkService.getMallUrl("petshop/business/olist"), params);
    }

    public static String getBlackcardRefundUrl(HashMap<String, String> params) {
        return makeUrl(NetworkService.getMallUrl("petshop/business/prefund"), params);
    }

    /**
     * Passing null makes makeUrl return the base URL unchanged, so these endpoints carry no query
     * parameters.
     */
    public static String getBlackcardConsumeDateUrl() {
        return makeUrl(NetworkService.getMallUrl("petshop/business/year"), null);
    }

    public static String getBlackCardInvitationCodeUrl() {
        return makeUrl(NetworkService.getMallUrl("petshop/business/index"), null);
    }


    /**
     * Appends each parameter as key=value followed by '&'. Traced example: base "…/order/view"
     * with {id=12, note=""} becomes "…/order/view?id=12&": note is dropped for being empty, and
     * the trailing '&' is kept.
     */
    private static String makeUrl(String url, Map<String, String> params) {
        // A null or empty map returns the base untouched, so no '?' is added.
        if (params == null || params.size() <= 0)
            return url;

        // A base that already contains '?' gets '&', so the new pairs extend its existing query
        // instead of starting a second one.
        if (url.contains("?"))
            url += "&";
        else
            url += "?";
        Set<String> keys = params.keySet();
        // Pairs follow the map's key iteration order; for a HashMap that order is unspecified, so
        // it need not match insertion order.
        for (String key : keys) {
            String value = params.get(key);
            // Entries whose value Util.isEmpty reports as empty are left out entirely, key
            // included; if every value is empty, the URL ends in a bare '?' or '&'.
            if (!Util.isEmpty(value))
                try {
                    // Only the value is encoded; keys go in as given. URLEncoder uses form
                    // encoding, so a space becomes '+' and '&' or '=' inside a value become %26
                    // and %3D, keeping each pair intact.
                    url += key + "=" + URLEncoder.encode(value, "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java runtime must support, so this branch is not
                    // expected to run; if it did, that pair would be skipped and the loop would
                    // continue.
                    e.printStackTrace();
                }
        }
        // A non-empty parameter map always leaves the result ending in '&' or, if nothing was
        // appended, '?'.
        return url;
    }

}
