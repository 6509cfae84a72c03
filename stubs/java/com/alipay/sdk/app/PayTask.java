/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay service here,
 * so pay never pays: it answers that the payment was not made (resultStatus 6001, the user
 * leaving the payment), unless a test sets a different answer with setNextResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer when nothing was paid, in the "key={value};…" form the callers parse. */
    static final String NOT_PAID = "resultStatus={6001};memo={支付宝不可用，未支付};result={}";

    private static String nextResult;

    /** The activity would host Alipay's own payment screen, which does not exist here. */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the order described by orderInfo and returns the outcome. Blocking: callers run it off
     * the main thread.
     */
    public String pay(String orderInfo) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : NOT_PAID;
    }

    /** For tests only: the answer the next pay call returns, used once. */
    public static void setNextResult(String result) {
        nextResult = result;
    }
}
