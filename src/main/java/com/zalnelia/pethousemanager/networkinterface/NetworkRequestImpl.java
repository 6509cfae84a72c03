/*
 * A process-wide singleton that sits between NetworkRequestInterface callers and
 * NetworkRequestModel. getInstance builds the one instance from the first context it receives, and
 * later calls reuse it, so every request goes out with that first context. Each method makes
 * exactly one getNetworkRequest call with the caller's URL, params and listener. It returns
 * nothing and stores nothing per call. Results come back to the caller only through the
 * ResultCallBackListener.
 */
package com.zalnelia.pethousemanager.networkinterface;

import android.content.Context;

import com.android.volley.Request;

import java.util.HashMap;

/**
 * Forwards each call to NetworkRequestModel.getNetworkRequest with the stored context. Methods
 * differ only in the Volley method they pass (GET, as getMethod passes, or POST, as postMethod
 * passes).
 * getConfigurations and getAreaList also pass a leading true argument. Callers supply the URL and
 * params, and nothing here checks them.
 */
public class NetworkRequestImpl implements NetworkRequestInterface {

	/**
	 * Fetched once from NetworkRequestModel.getInstance in the constructor and never replaced, so
	 * every method sends through this one model object.
	 */
	private NetworkRequestModel requestModel;

	/**
	 * The context from the first getInstance call. It is handed to the model on every request, and
	 * contexts given to later getInstance calls are dropped.
	 */
	Context context;

	/**
	 * Null until the first getInstance call, then kept for as long as the class is loaded; no
	 * method resets it.
	 */
	private static NetworkRequestImpl instance = null;
	
	/**
	 * Private, so getInstance is the only way to build one. The model is asked for its instance
	 * with the same context that is stored here.
	 */
	private NetworkRequestImpl(Context context) {
		this.context = context;
		requestModel = NetworkRequestModel.getInstance(context);
	}

	/**
	 * Example: getInstance(a) builds the instance around a; a later getInstance(b) skips the null
	 * branch and returns that same object, still holding a, so b never reaches the model.
	 */
	public static NetworkRequestImpl getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkRequestImpl(context);
		}
		return instance;
	}

	
	/**
	 * The only method whose Volley method comes from the caller. The value reaches the model unchanged,
	 * with no range check.
	 */
	@Override
	public void getLogin(HashMap<String, String> mapParams,
						 ResultCallBackListener resultListener, String url,int method) {
		// Arguments are reordered for the model: the interface takes params, listener, url (and
		// here method), while the model takes context, url, method, listener, params. Passing
		// Volley's Request.Method.GET (0) or POST (1) picks the verb.
		requestModel.getNetworkRequest(context, url, method, resultListener, mapParams);

	}

	/**
	 * Fixed POST. Most of the methods below reuse this value.
	 */
	@Override
	public void postMethod(HashMap<String, String> mapParams,
						   ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener,
				mapParams);

	}

	/**
	 * Fixed GET. The mall, distribution and invoice reads further down use the same value.
	 */
	@Override
	public void getMethod(HashMap<String, String> mapParams,
						  ResultCallBackListener resultListener, String url) {
		// Nothing here appends the params to the URL; both are passed to the model separately and
		// unchanged.
		requestModel.getNetworkRequest(context, url,Request.Method.GET,resultListener, mapParams);
	}

	/**
	 * Every method from here through getMarketingNumber passes POST, the postMethod value.
	 */
	@Override
	public void getScannerCode(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getGoodsList(HashMap<String, String> mapParams,
							 ResultCallBackListener resultListener, String url) {
		// Lists, deletes and category reads in this block all use POST, so at this layer only the
		// URL the caller gives tells getGoodsList and deleteGoods apart.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void deleteGoods(HashMap<String, String> mapParams,
							ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getGoodsCategory(HashMap<String, String> mapParams,
								 ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMembersList(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		// Forwards exactly as getMemberList further down does; the two differ only in name, and
		// the URL decides which endpoint is reached.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMarketCenterChooseMembersList(
			HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMarketCenterSendMessageFeedback(
			HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		// Choosing members and sending the feedback are separate calls with nothing here linking
		// them, so any order between them is kept by the caller.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void settleAccounts(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		// A write sent along the same path as the reads around it; nothing in this method guards
		// against repeats, so two calls make two model requests.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getGoodsSaleList(HashMap<String, String> mapParams,
								 ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getSalesDetail(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getSettleReturn(HashMap<String, String> mapParams,
								ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getLevelList(HashMap<String, String> mapParams,
							 ResultCallBackListener resultListener, String url) {
		// Reads the level list, while delMemberLevel and getAddOrEditLevel change it; nothing here
		// refreshes the list after an edit, so a caller wanting fresh data calls this again.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);
	}

	@Override
	public void delMemberLevel(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getStockLessGoods(HashMap<String, String> mapParams,
								  ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getServiceCategory(HashMap<String, String> mapParams,
								   ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getGoodsStockDetail(HashMap<String, String> mapParams,
									ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getClerkList(HashMap<String, String> mapParams,
							 ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getClerkDetail(HashMap<String, String> mapParams,
							   ResultCallBackListener resultListener, String url) {
		// This layer adds no keys, so any identifier the detail needs must already be in the
		// caller's params; the same holds for getMemberDetail.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMemberList(HashMap<String, String> mapParams,
							  ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getAddOrEditLevel(HashMap<String, String> mapParams,
								  ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMemberDetail(HashMap<String, String> mapParams,
								ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getMemberRecharge(HashMap<String, String> mapParams,
								  ResultCallBackListener resultListener, String url) {
		// A recharge is a write but takes the same POST forwarding as the list reads; the caller's
		// params carry everything the server receives from this layer.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getTransactionRecordsList(HashMap<String, String> mapParams,
										  ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);

	}

	@Override
	public void getTaskList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);
		
	}

	@Override
	public void getTaskDealList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		// The task list, task handling list, task operation and task creation calls all forward
		// the same way, differing only in the URL and params the caller passes.
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);
		
	}

	@Override
	public void OperateTask(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest(context, url,Request.Method.POST, resultListener, mapParams);
		
	}

	@Override
	public void getJobPositionParams(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getCreateTask(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getPetTypeList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getMerchantInfoSettingList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getGoodsReturnList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getReturnDetail(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getServicePriceList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getMarketingMessageList(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	@Override
	public void getMarketingNumber(HashMap<String, String> mapParams,
			ResultCallBackListener resultListener, String url) {
		// Last of the fixed-POST block; the methods that follow switch to GET for reads.
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
		
	}

	/**
	 * From here the mall list, detail and order reads pass GET. Creating an order, updating or
	 * deleting the cart, adding to the cart and editing photos pass POST.
	 */
	@Override
	public void getMallCategoryList(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);

	}

	@Override
	public void getMallGoodsList(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);

	}

	@Override
	public void getMallGoodsDetail(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);

	}

	@Override
	public void getMallStockList(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);

	}


	@Override
	public void getMallAccountOrder(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// Sent as GET, like the other mall reads, while the order itself is created through
		// getMallCreateOrder with POST.
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);

	}

	@Override
	public void getMallCreateOrder(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);

	}

	@Override
	public void getMallUpdateCart(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);

	}

	@Override
	public void getMallDeleteCart(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);

	}

	@Override
	public void getConfigurations(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// Uses the overload with a leading true; only this method and getAreaList call it. This
		// one pairs it with GET.
		requestModel.getNetworkRequest( true,context, url,Request.Method.GET,resultListener, mapParams);

	}

	@Override
	public void getMallOrderDetail(HashMap<String, String>params,ResultCallBackListener callBackListener,String requestUrl){
		// Parameter names differ from the methods above, but positions match the interface, so the
		// same reordering into the model call applies.
		requestModel.getNetworkRequest( context,requestUrl,Request.Method.GET,callBackListener,params);

	}

	@Override
	public void addMallCart(HashMap<String, String>params,ResultCallBackListener callBackListener,String requestUrl){
		requestModel.getNetworkRequest( context,requestUrl,Request.Method.POST,callBackListener,params);

	}
	/**立即购买**/
	@Override
	public void buyMallGoods(HashMap<String, String>params,ResultCallBackListener callBackListener,String requestUrl){
		// Passes GET, while getMallCreateOrder and addMallCart pass POST.
		requestModel.getNetworkRequest( context,requestUrl,Request.Method.GET,callBackListener,params);
	}

	@Override
	public void getAddressList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		// Sent as GET with the caller's params; the area list below uses the leading-true overload
		// instead.
		requestModel.getNetworkRequest( context,requestUrl,Request.Method.GET,callBackListener,params);
	}

	@Override
	public void getAreaList(HashMap<String, String>params,ResultCallBackListener callBackListener,String requestUrl){
		// Same leading-true overload as getConfigurations, but with POST.
		requestModel.getNetworkRequest( true,context,requestUrl,Request.Method.POST,callBackListener,params);
	}

	@Override
	public void getBrandList(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void checkOrderStock(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// A read by GET; nothing in this class keeps its result, so stock is checked afresh on
		// every call.
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getMallPhotoList(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getQiniuToken(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// The token comes back only through the listener; this class keeps nothing from it, so
		// each caller that needs one makes this call.
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getCreateMallPhotos(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
	}

	@Override
	public void getDeleteMallPhotos(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
	}

	@Override
	public void getUpdateMallPhotos(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
	}

	@Override
	public void getDistHotGoods(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getDistHome(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getDistSearchGoods(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getDistGoodsCategory(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// The category read is GET like the other distribution reads; changing a product's
		// distribution membership goes through getDistGoodsAddAndDel.
		requestModel.getNetworkRequest( context, url,Request.Method.GET,resultListener, mapParams);
	}

	@Override
	public void getDistGoodsAddAndDel(HashMap<String, String> mapParams, ResultCallBackListener resultListener, String url) {
		// Adding and deleting share one method with POST, while the distribution reads above
		// pass GET.
		requestModel.getNetworkRequest( context, url,Request.Method.POST,resultListener, mapParams);
	}

	@Override
	public void getInvoiceList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.GET,callBackListener, params);

	}

	@Override
	public void getInvoiceTypeList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.GET,callBackListener, params);
	}

	@Override
	public void updateInvoiceInfo(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		// An update sent as GET, while addInvoiceInfo below sends POST; both pass the caller's
		// params as given.
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.GET,callBackListener, params);
	}

	@Override
	public void addInvoiceInfo(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.POST,callBackListener, params);
	}

	@Override
	public void updateMerchantInfo(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		// Sent as POST, the same as getMerchantInfoSettingList, which reads the settings this call
		// changes.
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.POST,callBackListener, params);

	}

	/**
	 * The card methods from here to the end all pass POST.
	 */
	@Override
	public void getMiracleCardUsersList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest(context, requestUrl, Request.Method.POST, callBackListener, params);
	}


	@Override
	public void getMiracleCardRechargeList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.POST,callBackListener, params);
	}

	@Override
	public void getBlackcardConsumeList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest(context, requestUrl, Request.Method.POST, callBackListener, params);
	}

	@Override
	public void postBlackcardRefund(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		// A refund goes along the same POST path as the card list reads around it; at this layer
		// nothing separates writes from reads.
		requestModel.getNetworkRequest( context, requestUrl,Request.Method.POST,callBackListener, params);
	}

	@Override
	public void getBlackcardConsumeYearList(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		requestModel.getNetworkRequest(context, requestUrl, Request.Method.POST, callBackListener, params);
	}

	@Override
	public void getBackCardInvitationCode(HashMap<String, String> params, ResultCallBackListener callBackListener, String requestUrl) {
		// Like every method above, this returns nothing; the result reaches the caller only
		// through callBackListener.
		requestModel.getNetworkRequest(context, requestUrl, Request.Method.POST, callBackListener, params);
	}
}
