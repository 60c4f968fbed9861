package backend;

// Stand-in of the app's backend (the server that commands the cars). It is not the real service:
// it answers the app's requests on 127.0.0.1 with plain content kept in memory (Store), so that
// the app's code can run in tests. Routes are registered by area (SystemApi, AccountApi, ...).

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

public class BackendServer {

    /** Answers one request; p holds the form fields of the body and the query. */
    public interface Handler {
        Object answer(Map<String, String> p);
    }

    /** A refusal, answered as {errCode, errMsg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static HttpServer server;
    private static BackendServer instance;

    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private String base;

    private BackendServer() {
        SystemApi.register(this);
        ShortRentApi.register(this);
        LongRentApi.register(this);
        EnterpriseApi.register(this);
        ChargingApi.register(this);
        WalletApi.register(this);
        InvoiceApi.register(this);
        AccountApi.register(this);
        AuthApi.register(this);
        PointsApi.register(this);
        MessageApi.register(this);
        WebPages.register(this);
    }

    /** Starts the server once per JVM on 127.0.0.1 (port 0: any free port); returns the bound port. */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                instance = new BackendServer();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(final HttpExchange x) throws IOException {
                        final Long hold = Store.delays.get(x.getRequestURI().getRawPath());
                        if (hold == null) {
                            instance.handle(x);
                            return;
                        }
                        // A late answer waits on its own thread, so the others are not held up.
                        new Thread(() -> {
                            LockSupport.parkNanos(hold * 1000000L);
                            try {
                                instance.handle(x);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                });
                server.start();
            } catch (IOException e) {
                server = null;
                throw new IllegalStateException("后台替身无法启动: " + e.getMessage(), e);
            }
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the server on 7311 (or the port that -Dbackend.port gives) until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("backend.port", 7311));
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** An API call under /v16/, e.g. route("user/login", ...): its answer goes into the envelope's data. */
    void route(String action, Handler h) {
        if (api.put(action, h) != null) {
            throw new IllegalStateException("route registered twice: " + action);
        }
    }

    /** Any other path (web pages, face++), answered as is: a String in UTF-8 or a byte[]. */
    void page(String path, String contentType, Handler h) {
        if (pages.put(path, h) != null) {
            throw new IllegalStateException("page registered twice: " + path);
        }
        types.put(path, contentType);
    }

    /** Scheme, host and port of the request being answered, e.g. http://127.0.0.1:7311 */
    String base() {
        return base;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    /** The logged-in user that uid and token name, or -999 (登录失效). */
    static Store.User user(Map<String, String> p) {
        Store.User u = userOrNull(p);
        if (u == null) {
            throw fail(-999, "登录已失效，请重新登录");
        }
        return u;
    }

    static Store.User userOrNull(Map<String, String> p) {
        String token = p.get("token");
        for (Store.User u : Store.users.values()) {
            if (u.token != null && u.token.equals(token) && u.id.equals(p.get("uid"))) {
                return u;
            }
        }
        return null;
    }

    static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Rows a page of the app's lists holds. */
    static final int PAGE_SIZE = 10;

    /** The rows of page p.get("page") (from 1), PAGE_SIZE a page. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> p) {
        int from = Math.max(0, (num(p.get("page")) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    static double money(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String price(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** map("a", 1, "b", 2) keeps the order of the keys. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            URI uri = x.getRequestURI();
            // A path that starts with "//" (as Constants.CHE_ZHU_RLUE makes) reads as an authority.
            String path = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            path = path.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> p = new HashMap<>();
            parse(uri.getRawQuery(), p);
            byte[] body = readAll(x.getRequestBody());
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                parse(new String(body, StandardCharsets.UTF_8), p);
            }
            byte[] out;
            String outType;
            synchronized (Store.class) {
                Store.calls.add(path);
                Store.lastRequest.put(path, p);
                if (Boolean.getBoolean("backend.log")) {
                    System.out.println("backend: " + path + " " + p);
                }
                base = "http://" + x.getRequestHeaders().getFirst("Host");
                Handler page = pages.get(path);
                if (page != null) {
                    Object r = page.answer(p);
                    out = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
                    outType = types.get(path);
                } else {
                    out = JSON.toJSONString(envelope(path, p)).getBytes(StandardCharsets.UTF_8);
                    outType = "application/json; charset=utf-8";
                }
            }
            x.getResponseHeaders().set("Content-Type", outType);
            x.sendResponseHeaders(200, out.length);
            OutputStream os = x.getResponseBody();
            os.write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            x.sendResponseHeaders(500, -1);
        } finally {
            x.close();
        }
    }

    private Map<String, Object> envelope(String path, Map<String, String> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        Handler h = path.startsWith("/v16/") ? api.get(path.substring(5)) : null;
        try {
            if (h == null) {
                throw fail(-1, "没有这个接口: " + path);
            }
            Object data = h.answer(p);
            m.put("errCode", 0);
            m.put("errMsg", "成功");
            m.put("data", data);
        } catch (Fail f) {
            m.put("errCode", f.code);
            m.put("errMsg", f.getMessage());
        }
        return m;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                if (i > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } else if (!pair.isEmpty()) {
                    p.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            } catch (IOException | IllegalArgumentException e) {
                // not a form field: ignored
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }
}
