/*
 * A Volley request that parses the response body as a JSON object and passes it to a listener. The
 * caller's map serves two uses: getParams returns it as the form body, and getHeaders copies Sign,
 * Access-Token, Timestamp and Auth-Token from it into headers. Both methods read the map, so it
 * must be non-null. Each constructor turns off caching and logs the URL. Responses, error bodies
 * and delivered errors are also logged.
 */
package com.zalnelia.pethousemanager.widget;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;
    /**
     * Set only by the six-argument constructor. While it is false, getParams drops Sign from the
     * body.
     */
    private boolean isNeedSign = false;


    public NormalPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        Log.v("dujun", url);
        mListener = listener;
        mMap = params;
        // Sets a 60 s timeout with zero retries. getRetryPolicy is overridden to return a new 30 s
        // policy on every call, so anything reading the policy through it sees 30 s.
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f));
        setShouldCache(false);
    }


    /**
     * Like the first constructor, but the caller chooses the HTTP method. For GET, Volley sends no
     * body, so getParams plays no part.
     */
    public NormalPostRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> params) {

        super(method, url, errorListener);
        Log.v("dujun", url);
        mListener = listener;
        mMap = params;
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f));
        setShouldCache(false);
    }


    /**
     * The only constructor that sets isNeedSign. Pass true to keep Sign in the body.
     */
    public NormalPostRequest(boolean isNeedSign, int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> params) {

        super(method, url, errorListener);
        Log.v("dujun", url);
        this.isNeedSign = isNeedSign;
        mListener = listener;
        mMap = params;
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 1.0f));
        setShouldCache(false);
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (!isNeedSign) {
            // Removing Sign changes mMap itself, which is the same map getHeaders reads and the
            // one the caller passed in.
            if (!Util.isEmpty(mMap.get("Sign"))) {
                mMap.remove("Sign");
            }
            return mMap;
        }
        return mMap;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> header = new HashMap<>();
        // Sign is copied as it stands, even when it is absent. The other three headers fall back
        // to an empty string when Util.isEmpty reports them empty.
        header.put("Sign", mMap.get("Sign"));
        String token = "";
        String stamp = "";
        String authToken = "";
        if (!Util.isEmpty(mMap.get("Access-Token"))) {
            token = mMap.get("Access-Token");
        }
        if (!Util.isEmpty(mMap.get("Timestamp"))) {
            stamp = mMap.get("Timestamp");
        }
        if (!Util.isEmpty(mMap.get("Auth-Token"))) {
            authToken = mMap.get("Auth-Token");
        }
        header.put("Access-Token", token);
        header.put("Timestamp", stamp);
        header.put("Auth-Token", authToken);


        return header;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The body is decoded with the charset named in the response headers. A body that is
            // not a JSON object, such as an array, becomes a ParseError for the error listener.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }


    @Override
    protected void deliverResponse(JSONObject response) {

        Logger.getInstance().v("dujun", response.toString());
        mListener.onResponse(response);
    }


    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // For HTTP errors, the raw body is logged before Volley's default error handling.
            Logger.getInstance().v("dujun_net_error", new String(volleyError.networkResponse.data));
        }

        return super.parseNetworkError(volleyError);
    }


    @Override
    public RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(30000, 0, 1.0f);
    }


    @Override
    public void deliverError(VolleyError error) {

        // A null message is logged as an empty string.
        Logger.getInstance().v("dujun", error.getMessage() == null ? "" : error.getMessage());
        super.deliverError(error);
    }

}
