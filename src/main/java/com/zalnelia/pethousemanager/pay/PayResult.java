package com.zalnelia.pethousemanager.pay;

/**
 * Outcome of one payment attempt, filled by PayActivity from the Alipay result string or from the
 * WeChat response.
 */
public class PayResult {
    private PayEnum.PayStatus status;
    private String msg;
    private PayEnum.EscrowPayType payType;

    public PayEnum.PayStatus getStatus() {
        return status;
    }

    public void setStatus(PayEnum.PayStatus status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayType(PayEnum.EscrowPayType payType) {
        this.payType = payType;
    }
}
