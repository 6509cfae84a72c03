/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay service here,
 * so pay never pays: it answers that the payment was not made (resultStatus 6001, the user
 * leaving the payment), unless a test sets a different answer with setNextResult. A set answer
 * of success (9000) is a payment made: as Alipay does, the order's notify_url then hears of it
 * (out_trade_no, total_fee, trade_status=TRADE_SUCCESS) before pay returns.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        if (result != null && result.contains("resultStatus={9000}")) {
            notifyPaid(orderInfo);
        }
        return result != null ? result : NOT_PAID;
    }

    private static String field(String orderInfo, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : "";
    }

    private static void notifyPaid(String orderInfo) {
        String notifyUrl = field(orderInfo, "notify_url");
        if (notifyUrl.isEmpty()) {
            return;
        }
        String body = "out_trade_no=" + Uri.encode(field(orderInfo, "out_trade_no"))
                + "&total_fee=" + Uri.encode(field(orderInfo, "total_fee")) + "&trade_status=TRADE_SUCCESS";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // Alipay retries its notices later; here the order simply stays unpaid.
        }
    }

    /** For tests only: the answer the next pay call returns, used once. */
    public static void setNextResult(String result) {
        nextResult = result;
    }
}
