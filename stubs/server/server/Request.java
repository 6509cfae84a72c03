package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request as the handlers see it: the app's host and path, its fields (query string and form
 * body together), its headers, and the caller's session when the route needs one.
 */
public class Request {

    public final String method;
    public final String host;
    public final String path;
    /** Query fields, overlaid by form-body fields. */
    public final Map<String, String> fields = new HashMap<String, String>();
    /** The form body alone: every field that the app signed. */
    final Map<String, String> bodyFields = new HashMap<String, String>();
    /** Files of a multipart body, by field name. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Values of the ":name" segments of the route's path. */
    final Map<String, String> pathParams = new HashMap<String, String>();
    private final Map<String, String> headers;
    /** Set by the router for routes that need a login. */
    JSONObject session;

    Request(String method, String host, String path, Map<String, String> headers) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.headers = headers;
    }

    /** A header, or the field of the same name (NormalPostRequest sends the token fields as both). */
    String headerOrField(String name) {
        String value = headers.get(name.toLowerCase());
        return value == null || value.isEmpty() ? fields.get(name) : value;
    }

    String field(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    int intField(String name, int orElse) {
        try {
            return Integer.parseInt(field(name).trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    /** A refused request: its status and message go back in the reply envelope. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
