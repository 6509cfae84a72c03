/*
 * Writes a multipart/form-data body by hand: one text part per parameter, then an optional JPEG
 * file part, then the closing boundary. All headers are set before the output stream is opened,
 * because opening it commits the headers. execute2 signs the parameters and then hands off to
 * execute. Only timeouts reach the listener held by the one shared instance; other I/O errors are
 * printed. Both kinds of failure return null.
 */
package com.zalnelia.pethousemanager.baseservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

/**
 * Synchronous multipart/form-data upload over HttpURLConnection; call it off the main thread.
 * Like NormalPostRequest, the Sign, Access-Token, Timestamp and Auth-Token fields go out as
 * headers and Sign is left out of the form.
 */
public class ClientHelper {

    public static final String POST = "POST";
    public static final String PUT = "PUT";

    /**
     * 30 seconds for connecting and again for each read.
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * Must be the same text as in Content-Type. Each part starts with two dashes plus this
     * boundary, and the body ends with the boundary followed by two dashes.
     */
    private static final String BOUNDARY = "----PetHouseManagerFormBoundary";
    private static final String LINE_END = "\r\n";

    private static ClientHelper instance;

    private TimeOutListener timeOutListener;

    private ClientHelper() {
    }

    /**
     * Created on the first call. With a single instance, the timeout listener set last applies to
     * every upload.
     */
    public static ClientHelper getInstance() {
        if (instance == null) {
            instance = new ClientHelper();
        }
        return instance;
    }

    public void setTimeoutListener(TimeOutListener listener) {
        this.timeOutListener = listener;
    }

    /**
     * Sends the fields of params (already signed by the caller) and the stream as the file part.
     * The file field is named by the "name" field when there is one, else "file". Returns the
     * response body, or null when the request failed.
     */
    public String execute(String url, RequestParameters params, String type, InputStream in) {
        HttpURLConnection conn = null;
        try {
            Map<String, String> fields = params.mParameters;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(type);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // The Sign header is sent only when present; the three token headers are always sent,
            // empty when missing.
            if (fields.get("Sign") != null) {
                conn.setRequestProperty("Sign", fields.get("Sign"));
            }
            conn.setRequestProperty("Access-Token", valueOrEmpty(fields.get("Access-Token")));
            conn.setRequestProperty("Timestamp", valueOrEmpty(fields.get("Timestamp")));
            conn.setRequestProperty("Auth-Token", valueOrEmpty(fields.get("Auth-Token")));

            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if ("Sign".equals(field.getKey())) {
                    continue;
                }
                write(out, "--" + BOUNDARY + LINE_END);
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END);
                write(out, LINE_END);
                // Each value is written as UTF-8 text; a null value is written as the text null by
                // string concatenation.
                write(out, field.getValue() + LINE_END);
            }
            if (in != null) {
                // Example: fields {name=avatar, Sign=abc} send header Sign: abc, one text part
                // named name holding avatar, and a file part named avatar.
                String fileField = fields.get("name") != null ? fields.get("name") : "file";
                write(out, "--" + BOUNDARY + LINE_END);
                // The filename and content type are always image.jpg and image/jpeg, whatever the
                // stream holds.
                write(out, "Content-Disposition: form-data; name=\"" + fileField
                        + "\"; filename=\"image.jpg\"" + LINE_END);
                write(out, "Content-Type: image/jpeg" + LINE_END);
                write(out, LINE_END);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                write(out, LINE_END);
            }
            // The trailing two dashes after the boundary end the body; this is written even when
            // no file part was sent.
            write(out, "--" + BOUNDARY + "--" + LINE_END);
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            // For status 400 and above the error body is returned just like a success body, so
            // callers must inspect the text. No body at all gives null.
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (body == null) {
                return null;
            }
            return readAll(body);
        } catch (SocketTimeoutException e) {
            if (timeOutListener != null) {
                timeOutListener.timeoutListener();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The caller's stream is closed on every path, whether the upload succeeded or failed,
            // so it cannot be reused after execute.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * For the v1 resource uploads, whose callers do not sign: signs params for this method and
     * URL, then sends them like execute.
     */
    public String execute2(String url, RequestParameters params, String type, InputStream in) {
        // Signing changes params itself, so the same object carries Sign after this call.
        params.AddSignToParams2(type, url);
        return execute(url, params, type, in);
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reads to the end and decodes as UTF-8, whatever charset the response declares. The stream is
     * closed even when a read throws.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public interface TimeOutListener {
        void timeoutListener();
    }
}
