package com.zalnelia.pethousemanager.https;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import javax.net.ssl.SSLSocketFactory;

/**
 * Builds the app's Volley queue on an HttpURLConnection stack. With a null factory the
 * platform's default SSL handling is used.
 */
public class VolleyHttpsWrapper {

    public static RequestQueue createHttpsRequestQueue(Context context, SSLSocketFactory sslSocketFactory) {
        return Volley.newRequestQueue(context, new HurlStack(null, sslSocketFactory));
    }
}
