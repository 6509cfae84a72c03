/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): the answer the WeChat app sends back.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 is success; any other value is a failure or a cancel. */
    public int errCode;
    public String errStr;
}
