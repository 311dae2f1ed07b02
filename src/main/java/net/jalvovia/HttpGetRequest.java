/*
 * Builds and runs one HTTPS GET request. The constructor stores the base URL and query parameters,
 * addHeader collects headers, and execute appends the encoded parameters, opens the connection,
 * sends the headers and reads the whole body as a UTF-8 string. addHeader returns this so calls
 * can be chained, and headers must be added before execute to be sent. The result comes back as an
 * HttpResponse holding the status code and body.
 */
package net.jalvovia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    private final String url;
    private final Map<String, String> params;
    /**
     * A repeated key replaces the earlier value, and HashMap iteration decides the order in which
     * headers are sent.
     */
    private final HashMap<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<String,String>();
    }

    /**
     * Joins params as key=value pairs with "&" in the map's iteration order, each value URL-encoded
     * as UTF-8. Null values become empty, so {a=null} yields "a=". params must not be null, and
     * empty params return url unchanged.
     */
    private String buildUrl(String url, Map<String, String> params) throws IOException {
        StringBuilder buider = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> first = iterator.next();
            String value = (first.getValue() != null) ? URLEncoder.encode(first.getValue(), "UTF-8") : "";
            buider.append(first.getKey() + "=" + value);
        }

        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String nextValue = (next.getValue() != null) ? URLEncoder.encode(next.getValue(), "UTF-8") : "";
            buider.append("&" + next.getKey() + "=" + nextValue);
        }

        String parameters = buider.toString();
        if (parameters.isEmpty()) {
            return url;
        } else {
            if (url.contains("?")) {
                parameters = ((!url.endsWith("&")) ? "&" : "") + parameters;
            } else {
                parameters = "?" + parameters;
            }

            url += parameters;
            return url;
        }
    }

    /**
     * Executes the http get request.
     * @return result of execution
     */
    public HttpResponse execute() throws IOException {
        InputStream in = null;
        HttpsURLConnection conn = null;
        int statusCode;
        String body = null;

        try {
            String fullUrl = buildUrl(this.url, this.params);
            Log.d("HttpGetRequest", "GET Request URL: " + fullUrl);
            conn = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // Both limits are 10 seconds; a connect or a read stall longer than that throws
            // SocketTimeoutException out of execute.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();

            // For status 400 and above, getInputStream throws IOException, so execute throws
            // instead of returning an error body.
            statusCode = conn.getResponseCode();
            in = conn.getInputStream();
            if (in != null) {
                BufferedReader r = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                StringBuilder total = new StringBuilder();

                // Reads in 8192-character chunks until end of stream; the whole body is held in
                // memory.
                char[] buf = new char[8192];
                int n;
                while ((n = r.read(buf)) != -1) {
                    total.append(buf, 0, n);
                }
                body = total.toString();
            }
        } finally {
            // Runs on success and on exceptions, releasing the stream and connection on both
            // paths.
            if (in != null) {
                in.close();
            }

            if (conn != null) {
                conn.disconnect();
            }
        }

        // body stays null only if getInputStream returned null; an empty response gives an empty
        // string.
        return new HttpResponse(statusCode, body);
    }

    /**
     * Adds extra headers for a http get request
     * @param key name of the header value
     * @param value value of the header
     * @return the HttpGetRequest instance
     */
    public HttpGetRequest addHeader(String key, String value) {
        // Returns this so calls chain, e.g. new HttpGetRequest(url, params).addHeader(k,
        // v).execute().
        headers.put(key, value);
        return this;
    }
}
