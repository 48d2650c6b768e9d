// Stand-in for DataDroid's NetworkConnection (com.foxykeep.datadroid.network), written for this
// app from its callers (booster.net.ajax); it is not the library's code.
package com.foxykeep.datadroid.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP call with HttpURLConnection: the headers and user agent given, and for POST the
 * parameters form-encoded in the body. execute() throws an IOException on a network failure or a
 * status outside 2xx.
 */
public final class NetworkConnection {

    public enum Method {
        GET, POST
    }

    /**
     * Only the body is kept; the library's result also holds the response headers.
     */
    public static final class ConnectionResult {
        public final String body;

        ConnectionResult(String body) {
            this.body = body;
        }
    }

    private final String url;
    private String userAgent;
    private HashMap<String, String> headers;
    private Method method = Method.GET;
    private HashMap<String, String> parameters;

    public NetworkConnection(Context context, String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setHeaderList(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public ConnectionResult execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method.name());
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Parameters go out only with POST. Under GET they are dropped, whereas the library
            // adds them to the URL's query string.
            if (method == Method.POST && parameters != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
                }
                byte[] bytes = form.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                // The library throws its ConnectionException carrying the status code; here it is
                // a plain IOException with the code only in its message.
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new ConnectionResult(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
