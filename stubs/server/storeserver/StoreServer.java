// A stand-in for the SLV India store server, which cannot be had here. Own code, written from the app's callers
// (ApiInterface, NetworkConstants, the models' JSON keys and how the screens read the answers), not from the real
// server. It serves every path the app calls on a loopback port, keeps its state in memory (Store), seeded from
// catalogue.json beside it, and prints the SMS texts it would send (OTP, new password) on its console.
// Start it alone:  mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=storeserver.StoreServer
// (optional argument: the port, default 8080; 0 = a free port), or in-process: StoreServer.start(0).
package storeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StoreServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StoreServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Starts a server with a fresh store on 127.0.0.1:port (0 = a free port). */
    public static StoreServer start(int port) throws IOException {
        JsonObject catalogue;
        try (InputStream in = StoreServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not found beside StoreServer");
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "store-server");
            t.setDaemon(true);
            return t;
        });
        StoreServer s = new StoreServer(http, executor, new Store(catalogue));
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StoreServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store server stand-in listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> f = body(ex);
            if (path.startsWith("html/")) {
                page(ex, 200, policyPage(path));
                return;
            }
            if (path.startsWith("pay/")) {
                // a payment gateway's page stands here; it never takes money, so the payment stays unpaid
                String id = path.substring(4);
                page(ex, 200, "<html><head><title>Failed</title></head><body><h1>Payment not completed</h1>"
                        + "<p>Order " + id + ": this store stand-in has no payment gateway, so the payment failed.</p></body></html>");
                return;
            }
            if (path.startsWith("auth/")) {
                switch (path) {
                    case "auth/sendsms": json(ex, store.sendSms(f)); return;
                    case "auth/verifyotp": json(ex, store.verifyOtp(f)); return;
                    case "auth/login": json(ex, store.login(f)); return;
                    case "auth/forgotpassword": json(ex, store.forgotPassword(f)); return;
                    default: empty(ex, 404); return;
                }
            }
            if (!path.startsWith("user/")) {
                empty(ex, 404);
                return;
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Store.User u = store.userByToken(token);
            if (u == null) {
                empty(ex, 403);
                return;
            }
            Map<String, Object> answer;
            switch (path) {
                case "user/profile": answer = store.profile(u); break;
                case "user/changePassword": answer = store.changePassword(u, f); break;
                case "user/updateFcmToken": answer = store.updateFcmToken(u, f); break;
                case "user/version/findAllData": answer = store.versions(); break;
                case "user/category/findAllData": answer = store.categories(); break;
                case "user/banner/findAllData": answer = store.banners(); break;
                case "user/product/findByCategoryId": answer = store.productsByCategory(u, f); break;
                case "user/product/findDataBySearch": answer = store.productsBySearch(u, f); break;
                case "user/product/findDataBySorting": answer = store.productsBySorting(u, f); break;
                case "user/product/findById": answer = store.productById(u, f); break;
                case "user/wishlist/create": answer = store.addToWishlist(u, f); break;
                case "user/wishlist/delete": answer = store.removeFromWishlist(u, f); break;
                case "user/wishlist/findByuserId": answer = store.wishlist(u); break;
                case "user/cart/create": answer = store.addToCart(u, f); break;
                case "user/cart/update": answer = store.updateCart(u, f); break;
                case "user/cart/delete": answer = store.deleteCart(u, f); break;
                case "user/cart/findByuserId": answer = store.cart(u, f); break;
                case "user/address/create": answer = store.addAddress(u, f); break;
                case "user/address/delete": answer = store.deleteAddress(u, f); break;
                case "user/address/findByuserId": answer = store.addressList(u); break;
                case "user/coupon/findAllData": answer = store.coupons(u); break;
                case "user/offer/findAllData": answer = store.offers(); break;
                case "user/order/create": answer = store.createOrder(u, token, f, baseUrl()); break;
                case "user/order/findByuserId": answer = store.myOrders(u); break;
                case "user/orderdeatils/findAllData": answer = store.orderDetails(u, f); break;
                case "user/transaction/findByUserId": answer = store.walletDetails(u); break;
                case "user/transaction/create": answer = store.createTopUp(u, token, f, baseUrl()); break;
                default: empty(ex, 404); return;
            }
            json(ex, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            empty(ex, 500);
        } finally {
            ex.close();
        }
    }

    /** The request's fields: a form body (key=value&...) or a JSON object body, each value as text. */
    private static Map<String, String> body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        Map<String, String> fields = new LinkedHashMap<>();
        if (text.isEmpty()) return fields;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{") || (type != null && type.contains("json"))) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
        return fields;
    }

    private static String policyPage(String path) {
        String title;
        switch (path) {
            case "html/privacy-policy.html": title = "Privacy Policy"; break;
            case "html/terms-condition.html": title = "Terms and Conditions"; break;
            case "html/returns-exchanges.html": title = "Returns and Exchanges"; break;
            case "html/cancellation-policy.html": title = "Cancellation Policy"; break;
            case "html/delivery-imformation.html": title = "Delivery Information"; break;
            default: return null;
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + "<p>SLV India " + title.toLowerCase() + " (page of the store server stand-in).</p></body></html>";
    }

    private static void json(HttpExchange ex, Map<String, Object> answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private static void page(HttpExchange ex, int status, String html) throws IOException {
        if (html == null) {
            empty(ex, 404);
        } else {
            send(ex, status, "text/html; charset=utf-8", html);
        }
    }

    private static void empty(HttpExchange ex, int status) throws IOException {
        ex.sendResponseHeaders(status, -1);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
