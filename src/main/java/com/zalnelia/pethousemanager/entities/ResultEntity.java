/*
 * Generic response envelope that pairs a status code and a message with a typed payload. Callers
 * test the status with isSuccess, which compares it to 200, or with isSuccessNode, which compares
 * it to 0.
 */
package com.zalnelia.pethousemanager.entities;

public class ResultEntity<T> {

    public static final int RESPONSE_STATUS_SUCCESS = 200;

    public static final int RESPONSE_STATUS_SUCCESS_NODE = 0;

    public boolean isSuccess() {
        return ResponseStatus == RESPONSE_STATUS_SUCCESS;
    }

    /**
     * ResponseStatus starts at 0, so a freshly constructed entity reports isSuccessNode as true
     * until a status is set.
     */
    public boolean isSuccessNode() {
        return ResponseStatus == RESPONSE_STATUS_SUCCESS_NODE;
    }

    /**
     *异常说明
     */

    public String ResponseMsg;

    /**
     *状态
     */
    public int ResponseStatus;

    /**
     *返回数据
     */

    public T ResponseData;

    public ResultEntity() {
        super();
    }

    public String getResponseMsg() {
        return this.ResponseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.ResponseMsg = responseMsg;
    }

    public int getResponseStatus() {
        return this.ResponseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.ResponseStatus = responseStatus;
    }

    public T getResponseData() {
        return this.ResponseData;
    }

    public void setResponseData(T responseData) {
        this.ResponseData = responseData;
    }
}
