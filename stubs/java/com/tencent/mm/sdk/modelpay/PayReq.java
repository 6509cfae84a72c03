/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): a payment request. The fields carry the
 * server's pre-pay order to the WeChat app.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
