/*
 * Sends a form-encoded POST on a new thread and hands the outcome back on the main thread through
 * OnTaskCompleteListener. OnPostApiCalling opens the connection and writes the body that formBody
 * builds. It then reads either the response stream or the error stream with read. The caller's
 * code travels unchanged into every callback, so one listener can tell its requests apart.
 */
package com.androidnetworking.custom;

import android.content.Context;
import android.os.Handler;

import com.androidnetworking.error.ANError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ApiCalling {

    /**
     * Posts params as a form to url on a background thread. A 2xx answer's body reaches
     * onTaskComplete on the main thread; no connection or an error status reaches onError.
     */
    public static void OnPostApiCalling(Context context, final String url, final Map<String, String> params,
                                        final OnTaskCompleteListener listener, final int code) {
        // The handler is bound to the main looper, so both callbacks run on the UI thread even
        // though the request runs on the worker thread.
        final Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Each timeout is 15 s. When one expires, an IOException lands in the catch below
                // and reaches onError.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The body is fully written and its stream closed before getResponseCode blocks
                // for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formBody(params).getBytes("UTF-8"));
                }
                int status = connection.getResponseCode();
                // Only 200 to 299 count as success. For example, a 404 or a 500 goes to onError
                // carrying the error body.
                if (status >= 200 && status < 300) {
                    final String body = read(connection.getInputStream());
                    main.post(() -> listener.onTaskComplete(body, code));
                } else {
                    final ANError error = new ANError(read(connection.getErrorStream()));
                    main.post(() -> listener.onError(error, code));
                }
            } catch (IOException e) {
                // When there is no answer, the message is the exception's toString: its class name
                // and message.
                final ANError error = new ANError(String.valueOf(e));
                main.post(() -> listener.onError(error, code));
            }
        }).start();
    }

    /**
     * Joins the pairs as key=value with '&' in the map's iteration order, URL-encoding each side
     * as UTF-8, and sends a null value as empty. For example, name to "A B" and id to "7" give
     * "name=A+B&id=7". An empty map gives an empty body.
     */
    private static String formBody(Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8, closing it afterwards. A null
     * stream, which getErrorStream can return, reads as "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
