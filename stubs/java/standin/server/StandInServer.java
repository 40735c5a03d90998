/*
 * Stand-in for the game's HTTP servers (the game server, the SDK server, the update and statistics
 * servers), which are not in this repo. It listens on 127.0.0.1 at the port that the string
 * settings (urlserver, loginurl, ...) name, and answers each endpoint the app calls with JSON
 * computed from the request. Each area of the app registers its endpoints in its own class
 * (see AREAS); the state they keep lives as long as the server.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    public static final int PORT = 18080;

    /** Classes with a static register() that adds an area's endpoints, loaded when present. */
    private static final String[] AREAS = {
            "standin.server.GameSdkEndpoints", "standin.server.OldSdkEndpoints",
            "standin.server.ChannelEndpoints", "standin.server.MatrixEndpoints",
            "standin.server.MomoEndpoints", "standin.server.SocialEndpoints",
            "standin.server.PayEndpoints", "standin.server.WeChatEndpoints",
            "standin.server.PushEndpoints"};

    /** One request: its method, path, query and form parameters together, and its raw body. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public byte[] body;
        public String contentType;

        public String get(String name) {
            return params.get(name);
        }
    }

    /** An answer: a status, a content type and the bytes. */
    public static class Response {
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";
        public byte[] body;

        public static Response json(String text) {
            Response r = new Response();
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }

    public interface Endpoint {
        Response handle(Request request) throws Exception;
    }

    private static final Map<String, Endpoint> routes = new LinkedHashMap<String, Endpoint>();
    private static HttpServer server;

    public static String baseUrl() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    /** Adds an endpoint for every path that starts with the prefix (the longest prefix wins). */
    public static synchronized void route(String pathPrefix, Endpoint endpoint) {
        routes.put(pathPrefix, endpoint);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        for (String area : AREAS) {
            try {
                Class.forName(area).getMethod("register").invoke(null);
            } catch (ClassNotFoundException absent) {
                // that area has no endpoints
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StandInServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            routes.clear();
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            parse(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = readAll(exchange.getRequestBody());
            if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            Endpoint endpoint = find(request.path);
            if (endpoint == null) {
                response = Response.json("{\"error\":\"no endpoint " + request.path + "\"}");
                response.status = 404;
            } else {
                response = endpoint.handle(request);
            }
            System.out.println("stand-in server: " + request.method + " " + request.path + " " + request.params
                    + " -> " + response.status);
        } catch (Exception e) {
            response = Response.json("{\"error\":\"" + e + "\"}");
            response.status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(response.body);
        out.close();
    }

    private static synchronized Endpoint find(String path) {
        String best = null;
        for (String prefix : routes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
