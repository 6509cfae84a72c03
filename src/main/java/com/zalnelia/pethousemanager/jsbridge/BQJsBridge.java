/*
 * Two-way message bridge between Java and the page shown in a WebView. The constructor uses
 * reflection to map each annotated public method to its ActionType name. The page calls
 * acceptMessageFromH5 with that name, and the matched handler gets a JavaCallbackJs whose reply
 * goes back through javaCallBackH5. In the other direction, JavaCallH5 stores an optional callback
 * under a new id and posts a javascript: URL. acceptCallBackMessageFromH5 removes and runs that
 * callback when the page answers with the same id, and every value written into script text is
 * escaped by toJsString.
 */
package com.zalnelia.pethousemanager.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.zalnelia.android.framework.tools.StringUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public class BQJsBridge {
    /**
     * Name under which the factory exposes a bridge object to page script.
     */
    public static String callName = "jsBrige";
    /**
     * Pending Java callbacks keyed by callBackId; every access synchronizes on the map because
     * JavascriptInterface methods run off the main thread.
     */
    public ArrayMap<String, JsCallbackJava> callBackMap = new ArrayMap<>();
    public WebView mWebView;
    /**
     * Action name to handler method, filled once by parseAnnotation during construction.
     */
    ArrayMap<String, Method> methodByAction = new ArrayMap<>();
    private final AtomicInteger callBackSeq = new AtomicInteger();


    public BQJsBridge(WebView webView) {
        mWebView = webView;
        parseAnnotation();
    }

    @JavascriptInterface
    public void acceptMessageFromH5(String methodName, String params, String callBackId) {
        Method method = methodByAction.get(methodName);
        // Unknown action names are dropped silently, so the page gets no reply.
        if (method == null) {
            return;
        }
        try {
            // Actions that take an ArrayMap get the "k=v&..." params split into one.
            Object args = method.getParameterTypes()[0] == ArrayMap.class ? StringToMap(params) : params;
            // Handlers must take two parameters, (String or ArrayMap, JavaCallbackJs), and are
            // invoked on this object; an exception thrown inside a handler arrives wrapped in
            // InvocationTargetException and is only printed.
            method.invoke(this, args, new JavaCallbackJs(callBackId));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void acceptCallBackMessageFromH5(String resp, String callBackId) {
        JsCallbackJava callBack;
        synchronized (callBackMap) {
            // Remove rather than get, so each callback fires at most once; an unknown or repeated
            // id finds nothing.
            callBack = callBackMap.remove(callBackId);
        }
        if (callBack != null) {
            callBack.callBack(resp);
        }

    }

    public void JavaCallH5(final String methodName, final String param, final JsCallbackJava callBack) {
        final String callBackId;
        if (callBack != null) {
            // The id is the current time in milliseconds plus a counter, e.g. <millis>_3; the
            // counter keeps ids distinct when two calls land in the same millisecond.
            callBackId = System.currentTimeMillis() + "_" + callBackSeq.incrementAndGet();
            synchronized (callBackMap) {
                callBackMap.put(callBackId, callBack);
            }
        } else {
            // Without a callback the page gets an empty id, which matches no entry in callBackMap.
            callBackId = "";
        }
        // loadUrl has to run on the WebView's thread, so the call is posted rather than made here.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:appBrige._acceptMessageFromApp(" + toJsString(methodName) + "," + toJsString(param) + "," + toJsString(callBackId) + ")");
            }
        });
    }

    private void javaCallBackH5(final String data, final String callBackId) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:appBrige._acceptCallBackMessageFromApp(" + toJsString(data) + "," + toJsString(callBackId) + ")");

            }
        });
    }

    public interface JsCallbackJava {
        void callBack(String data);
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    private void parseAnnotation() {
        // getMethods returns public methods, inherited ones included, so a subclass's annotated
        // handlers are found; if two share an ActionType, the one later in the array wins.
        Method[] methods = this.getClass().getMethods();
        for (Method method : methods) {
            Annotation annotation = method.getAnnotation(Action.class);
            if (annotation != null) {
                Action action = (Action) annotation;
                ActionType actionType = action.value();
                String actionName = actionType.name();
                methodByAction.put(actionName, method);
            }
        }
    }

    /**
     * Passed to each handler with the page's callBackId, so the handler can answer whenever its
     * work ends.
     */
    public class JavaCallbackJs {
        private String callBackId;

        public JavaCallbackJs(String callBackId) {
            this.callBackId = callBackId;
        }

        public void callBack(String data) {
            javaCallBackH5(data, callBackId);
        }
    }

    /**
     * Turns a=1&b=x=y into {a: 1, b: x=y}: split on &, then on the first =, dropping pieces
     * without =. Blank input returns null, not an empty map, and values are not URL-decoded.
     */
    private ArrayMap<String, String> StringToMap(String params) {
        if (StringUtil.isNotBlank(params)) {
            String[] splitsArray = params.split("&");
            ArrayMap<String, String> paramsMap = new ArrayMap<>();
            for (String split : splitsArray) {
                String[] keyValue = split.split("=", 2);
                if (keyValue.length == 2) {
                    paramsMap.put(keyValue[0], keyValue[1]);
                }
            }
            return paramsMap;
        }
        return null;

    }
}
