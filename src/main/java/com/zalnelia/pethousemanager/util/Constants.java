package com.zalnelia.pethousemanager.util;

/**
 * App ids sent with API and H5 requests, and the addresses of the H5 pages the app opens in
 * HtmlActivity.
 */
public class Constants {

    // 接口签名用的应用id
    public static final String APP_ID = "YOUR_API_APP_ID";

    // H5页面用的应用id
    public static final String HTML_APP_ID = "YOUR_H5_APP_ID";

    /**
     * Service-ticket history page. Callers append the VetMerchantId, optionally "&ID=" and a
     * category id, then "#/history".
     */
    public static final String CLASSIFICATIONH5URL = "http://m.petshop.example/service-ticket/index.html?VetMerchantId=";

    // 营销短信规则
    public static final String MARKETMESSAGERULEURL = "http://m.petshop.example/market-message/rule.html";

    private static final String TASK_CENTER_URL = "http://m.petshop.example/task-center/index.html";

    /**
     * HtmlActivity appends the operator, token and HTML_APP_ID parameters after these.
     */
    public static String getTaskCenterUrl(String merchantId, String vetMerchantId) {
        return TASK_CENTER_URL + "?merchantId=" + merchantId + "&vetMerchantId=" + vetMerchantId;
    }
}
