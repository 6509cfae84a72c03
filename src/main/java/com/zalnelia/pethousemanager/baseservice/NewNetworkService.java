/*
 * Builds request URLs for a REST API by joining endpoint paths onto one base address and, for most
 * getters, appending URL-encoded query parameters. Endpoint strings are computed once when the
 * class loads, so later reassigning API does not change the derived fields. Getters that take a
 * map pass it through setRequestParams. getDeleteMessageUrl first fills the :id placeholder with
 * BuildApiUrl and then still appends every non-empty entry, id included.
 */
package com.zalnelia.pethousemanager.baseservice;

import com.zalnelia.pethousemanager.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NewNetworkService {
	public static String API = "http://api.petstore.example/v1/";

	public static String actions = API + "actions";

	public static String purchase = API + "purchase/home";

    public static String purchase_global = API + "purchase/global_home";

	public static String pointsmall = API + "pointsmall/signin";

	public static String regist_device = API + "devices/register";

	public static String resources = API + "resources";

	public static String resource = API + "resources/:id";

	public static String configurations = API + "configurations";

    public static String notifications_home = API + "notifications/home";

    public static String notifications = API + "notifications";

    public static String notification = API + "notifications/:id";

    public static String distribution = API + "distribution";

    public static String notifications_read = API + "notifications/read";

	public static String barcode = API + "barcode/";

	public static String business_qrcode = API + "weixin/business_qrcode";

	/**
	 * Static fields initialise in declaration order, so resources must stay declared above this
	 * line or it would read as null.
	 */
	public static String qiniu_token = resources + "/qiniuUploadToken";

    public static String distribution_hot = distribution + "/hotgoods";

    public static String distribution_home = distribution + "/home";

    public static String app_update = API + "app/update";

	public interface ResourceableType {
		String PET = "PET";
		String IMAGE_GALLERY = "IMAGE_GALLERY";
		String TOPIC = "TOPIC";
		String ORDER_COMMENT = "ORDER_COMMENT";
		String USER_AVATAR = "USER_AVATAR";
		String CIRCLE = "CIRCLE";
		String EDIT_GOODS_ICON="o2oshopapi";
	}	

	/**
	 * Any non-empty value is encoded and followed by "&", and then one trailing character is cut.
	 * For example, base "x/actions" with {page:"2", q:""} becomes "x/actions?page=2&" and then
	 * "x/actions?page=2". With an empty map, or only empty values, the added "?" is cut and the
	 * base comes back unchanged. Pair order follows HashMap iteration order, not insertion order.
	 */
	private static String setRequestParams(String url,HashMap<String,String> params){
		if (url.indexOf("?") != -1){
			url += "&";
		}else {
			url += "?";
		}
		for (String key : params.keySet()){
			if (!Util.isEmpty(params.get(key))){
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// expected to run; if it did, that pair would be left out.
				try {
					url += key + "=" + URLEncoder.encode(params.get(key),"UTF-8") + "&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		// Exactly one separator was appended last, either "?"/"&" above or the "&" after a pair,
		// so dropping one character never cuts into a value.
		url = url.substring(0,url.length() - 1);
		return url;
	}

	/**
	 * String.replace swaps every ":id" occurrence. Without an id key the template is returned with
	 * ":id" still in it.
	 */
	private static String BuildApiUrl(String url, Map<String, String> params) {
		if (params.containsKey("id"))
			url = url.replace(":id", params.get("id"));
		return url;
	}

	public static String getResources(){
		return resources;
	}

	public static String getActionsUrl(HashMap<String,String> actionsRequestEntity){
		return setRequestParams(actions,actionsRequestEntity);
	}

	public static String getRegistDeviceUrl(){
		return regist_device;
	}

	public static String getConfigurationsUrl(HashMap<String,String> params){
		return setRequestParams(configurations,params);
	}

	//获取App更新信息
	public static String getAppUpdateUrl(HashMap<String,String> params){
		return setRequestParams(app_update,params);
	}

	public static String getPointsMallUrl(HashMap<String,String> params){
		return setRequestParams(pointsmall,params);
	}

	public static String getPurchaseMallUrl(HashMap<String,String> params){
		return setRequestParams(purchase,params);
	}

    public static String getPurchaseGlobalUrl(HashMap<String,String> params){
        return setRequestParams(purchase_global,params);
    }


	public static String getMessageHomeUrl(HashMap<String,String> params){
		return setRequestParams(notifications_home,params);
	}

	public static String getMessageUrl(HashMap<String,String> params){
		return setRequestParams(notifications,params);
	}

	public static String getReadMessageUrl(HashMap<String,String> params){
		return setRequestParams(notifications_read,params);
	}

	public static String getBusinessQrcodeUrl(HashMap<String,String> params){
		return setRequestParams(business_qrcode,params);
	}

	public static String getDeleteMessageUrl(HashMap<String,String> params){
		String url = BuildApiUrl(notification,params);
		return setRequestParams(url,params);
	}
	/**
	 * The base URL comes from the caller rather than a field, so any prefix or path segment must
	 * already be in it.
	 */
	public static String getGoodsDetailByBarcodeUrl(String url,HashMap<String,String> params){
		return setRequestParams(url,params);
	}
	public static String getMyCommissionUrl(String url,HashMap<String,String> params){
		return setRequestParams(url,params);
	}

	public static String getQiniuTokenUrl(HashMap<String,String> params){
		return setRequestParams(qiniu_token,params);
	}

    public static String getDistHotUrl(HashMap<String,String> params){
        return setRequestParams(distribution_hot,params);
    }

    /**
     * Returned as is, with no query string.
     */
    public static String getDistHomeUrl(){
        return distribution_home;
    }
}
