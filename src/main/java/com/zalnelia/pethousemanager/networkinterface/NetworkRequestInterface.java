/*
 * Declares the app's set of asynchronous server calls, from login and goods through members, mall
 * orders, invoices and merchant settings. Every method returns void, so a caller learns the
 * outcome only through the ResultCallBackListener it passes, never from the call itself. The
 * endpoint travels in the Url argument, so one method can reach an unrelated endpoint: PayActivity
 * fetches payment details by calling getMallDeleteCart with ApiUrl.getPayInfo(params) as the Url.
 * Because these are abstract interface methods, adding or changing one means updating every
 * implementing class as well as each caller.
 */
package com.zalnelia.pethousemanager.networkinterface;

import java.util.HashMap;

/**
 * Contract shared by every call below. params holds the request fields, Url is the endpoint to
 * call, and the listener receives either the response or a failure message. Most methods differ
 * only in name, so check the Url each caller passes rather than relying on the method name.
 * getLogin is the only call that takes an extra argument, the Volley request method.
 */
public interface NetworkRequestInterface {
	//通用Get请求
	void getMethod(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//通用Post请求
	void postMethod(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//登录请求
	void getLogin(HashMap<String,String> params,ResultCallBackListener listener,String Url,int method);

	//获取商品分类
	void getGoodsCategory(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//获取品牌列表
	void getBrandList(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//获取商品列表
	void getGoodsList(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//上传商品图片
	void getUpdateMallPhotos(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//删除商品图片
	void getDeleteMallPhotos(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//新建商品图片
	void getCreateMallPhotos(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//获取商品图片
	void getMallPhotoList(HashMap<String, String> params, ResultCallBackListener listener, String Url);

	//获取七牛Token
	void getQiniuToken(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	/**
	 * Takes the same params, listener and Url as its neighbours and no request method argument, so
	 * how the request is sent is decided by the implementation rather than by the caller.
	 */
	void getCreateTask(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	/**
	 * Returning nothing, this call gives no sign of the purchase outcome when it returns; callers
	 * must wait for the listener before treating the purchase as done.
	 */
	void buyMallGoods(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//删除商品
	void deleteGoods(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//操作商品任务
	void OperateTask(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//聊天勾选员工信息列表
	void getClerkList(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//获取营销信息列表
	void getMarketingMessageList(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//更新消息发送进度
	void getMarketingNumber(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//聊天勾选会员信息列表
	void getMembersList(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//营销中心发送短信回馈
	void getMarketCenterSendMessageFeedback(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//营销中心选择会员列表
	void getMarketCenterChooseMembersList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取服务价格列表
	void getServicePriceList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取会员列表
	void getMemberList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取会员详情
	void getMemberDetail(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取会员等级列表
	void getLevelList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取会员等级添加或者编辑
	void getAddOrEditLevel(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取会员卡充值列表
	void getMiracleCardRechargeList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取会员卡用户列表
	void getMiracleCardUsersList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//创建会员充值
	void getMemberRecharge(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//会员等级删除
	void delMemberLevel(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取黑卡消费列表
	void getBlackcardConsumeList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取黑卡消费年列表
	void getBlackcardConsumeYearList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取黑卡消费列表退款
	void postBlackcardRefund(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取服务分类列表
	void getServiceCategory(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取员工详情
	void getClerkDetail(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取ERP入库列表
	void getGoodsStockDetail(HashMap<String,String> params,ResultCallBackListener listener,String Url);

	//获取正在商城对账或结算
	void getMallStockList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取商城结算记录列表
	void getTransactionRecordsList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取商城结算记录详情
	void getMallAccountOrder(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	/**
	 * The params map carries only request fields and the endpoint comes from Url, so the same map
	 * shape works for any call declared here.
	 */
	void getMallCategoryList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//结算商城订单
	void settleAccounts(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//结算商城退单
	void getSettleReturn(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取微信扫一扫code
	void getScannerCode(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取当前时间任务列表过滤
	void getTaskList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取任务处理进度表
	void getTaskDealList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取ERP库存不足商品列表
	void getStockLessGoods(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取ERP商品销售明细
	void getGoodsSaleList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取ERP销售明细详情
	void getSalesDetail(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取商城商品列表
	void getMallGoodsList(HashMap<String, String> params, ResultCallBackListener listener, String Url);
	//获取商城商品详情
	void getMallGoodsDetail(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//添加商城购物车
	void addMallCart(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//修改商城购物车
	void getMallUpdateCart(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//删除商城购物车
	void getMallDeleteCart(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取个人中心退款列表
	void getGoodsReturnList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取个人中心退款详情
	void getReturnDetail(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取地址列表
	void getAddressList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//创建商城订单
	void getMallCreateOrder(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取省市区
	void getAreaList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取订单详情
	void getMallOrderDetail(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取发票类型
	void getInvoiceTypeList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//创建发票或修改发票
	void addInvoiceInfo(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取发票列表(历史)
	void getInvoiceList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//更新发票信息
	void updateInvoiceInfo(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//检查订单库存
	void checkOrderStock(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取回卡邀请码参数
	void getBackCardInvitationCode(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//分销商城首页
	void getDistHome(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//分销商城商品分类
	void getDistGoodsCategory(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//分销商城查询商品
	void getDistSearchGoods(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	/**
	 * Has no argument beyond params, listener and Url, so whatever tells one operation apart from
	 * another has to travel in params or in the Url.
	 */
	void getDistGoodsAddAndDel(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//分销下拉刷新热门商品
	void getDistHotGoods(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取商家配置列表
	void getConfigurations(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//获取品种列表
	void getPetTypeList(HashMap<String,String> params,ResultCallBackListener listener,String Url);
	//修改商家信息
	void updateMerchantInfo(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取商家信息设置列表
	void getMerchantInfoSettingList(HashMap<String, String> params, ResultCallBackListener listener, String url);
	//获取员工职位参数
	void getJobPositionParams(HashMap<String, String> params, ResultCallBackListener listener, String url);
}
