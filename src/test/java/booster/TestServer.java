/*
 * Starts a JDK HttpServer bound to loopback when constructed. A single handler on the root context
 * records each request and sends the fixed reply, and close stops the server.
 */
package booster;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * An HTTP server for one test on 127.0.0.1 and an ephemeral port: it answers every path with
 * the given reply and keeps the last request's method, headers and body.
 */
public final class TestServer implements AutoCloseable {
    private final HttpServer http;
    public volatile String method;
    public volatile String body;
    public volatile com.sun.net.httpserver.Headers headers;

    public TestServer(String reply) throws IOException {
        // Port 0 lets the OS pick a free port, which url reads back; a backlog of 0 means the
        // system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] out = reply.getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the character count, so replies with
            // non-ASCII text are sent in full.
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        http.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
