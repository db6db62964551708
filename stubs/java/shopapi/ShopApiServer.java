/*
 * Stands in for the shop API server (RetrofitClient.BASEURL), which is not reachable here.
 * It serves the routes of RetroInteterface on 127.0.0.1, with its state in memory, loaded at
 * start from the class-path resource /shop-api-data.json. Every answer is computed from that
 * state and the request. Start: java shopapi.ShopApiServer <port>
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopApiServer {

    static class City {
        int id;
        String name, created_at, updated_at;
    }

    static class Ad {
        int id;
        String ad_image;
    }

    static class Shop {
        int id;
        String name, email, profile_image, contact, address, city, country;
        int status;
        String wallet, gender, password;
    }

    static class Order {
        int shop_id, order_id, price;
        String client_name, created_at;
    }

    static class Db {
        List<City> cities = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final Db db;

    private ShopApiServer(int port) throws IOException {
        try (InputStream in = ShopApiServer.class.getResourceAsStream("/shop-api-data.json")) {
            db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Db.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShopApiServer start(int port) {
        try {
            return new ShopApiServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ShopApiServer s = start(Integer.parseInt(args[0]));
        System.out.println("Shop API stand-in at http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            synchronized (this) {
                out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), buf.toByteArray(),
                        ex.getRequestHeaders().getFirst("Content-Type"));
            }
        }
        byte[] bytes = (out == null ? "{\"message\":\"Not found\"}" : GSON.toJson(out))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Returns the answer's JSON object, or null for an unknown route (404). */
    private Object route(String method, String path, byte[] body, String type) throws IOException {
        boolean multi = type != null && type.startsWith("multipart/");
        switch (method + " " + path) {
            case "POST /api/signup-shop":
                return signup(multi ? multipart(body, type) : form(body));
            case "POST /api/login-shop":
                return login(form(body));
            case "POST /api/forgot-shop-password":
                return forgot(form(body));
            case "GET /api/get-cities":
                return obj("code", "1", "data", db.cities);
            case "GET /api/get-ads":
                return obj("code", "1", "data", db.ads);
        }
        int slash = path.lastIndexOf('/');
        Shop shop = find(path.substring(slash + 1));
        switch (method + " " + path.substring(0, slash + 1)) {
            case "GET /api/shop/":
                return obj("code", shop == null ? "0" : "1", "data", view(shop));
            case "POST /api/update-shop/":
                return update(shop, multi ? multipart(body, type) : form(body));
            case "GET /api/get-details/":
                return details(shop);
            case "GET /api/get-order-shop_id/":
                return orders(shop);
        }
        return null;
    }

    private Object signup(Map<String, String> f) {
        for (Shop s : db.shops) {
            if (s.email.equalsIgnoreCase(f.get("email")) || s.contact.equals(f.get("contact"))) {
                return obj("code", "0", "message", "Email or contact already registered");
            }
        }
        Shop s = new Shop();
        for (Shop o : db.shops) {
            s.id = Math.max(s.id, o.id);
        }
        s.id++;
        s.name = f.get("name");
        s.email = f.get("email");
        s.password = f.get("password");
        s.gender = f.get("gender");
        s.profile_image = f.get("profile_image");
        s.contact = f.get("contact");
        s.address = f.get("address");
        s.city = f.get("city");
        s.country = f.get("country");
        s.status = 0; // approval belongs to the real server's admin
        s.wallet = "0";
        db.shops.add(s);
        return obj("code", "1", "message", "Registered, waiting for approval");
    }

    /** The "email" field may hold the shop's email or its contact number. */
    private Object login(Map<String, String> f) {
        String id = f.get("email");
        for (Shop s : db.shops) {
            if ((s.email.equalsIgnoreCase(id) || s.contact.equals(id)) && s.password.equals(f.get("password"))) {
                return obj("code", "1", "message", "Login successful", "data", view(s));
            }
        }
        return obj("code", "0", "message", "Invalid credentials");
    }

    private Object forgot(Map<String, String> f) {
        for (Shop s : db.shops) {
            if (s.email.equalsIgnoreCase(f.get("email"))) {
                return obj("code", "1", "message", "Password reset link sent to " + s.email);
            }
        }
        return obj("code", "0", "message", "No shop is registered with this email");
    }

    /** Stores the fields sent; a file part's name becomes profile_image. */
    private Object update(Shop s, Map<String, String> f) {
        if (s == null) {
            return obj("code", "0", "message", "Shop not found");
        }
        s.name = f.getOrDefault("name", s.name);
        s.contact = f.getOrDefault("contact", s.contact);
        s.country = f.getOrDefault("country", s.country);
        s.gender = f.getOrDefault("gender", s.gender);
        s.city = f.getOrDefault("city", s.city);
        s.address = f.getOrDefault("address", s.address);
        s.profile_image = f.getOrDefault("profile_image", s.profile_image);
        return obj("code", "1", "message", "Profile updated", "data", view(s));
    }

    /**
     * refferals_count = the number of orders placed with this shop's id (one per package, as the
     * referred-clients screen counts); total_earnings = 10 percent of the sum of their prices
     * (MyRefferedClient shows ten percent too); wallet = the shop's stored wallet.
     */
    private Object details(Shop s) {
        if (s == null) {
            return obj("code", "0", "success", "false");
        }
        int count = 0, sum = 0;
        for (Order o : db.orders) {
            if (o.shop_id == s.id) {
                count++;
                sum += o.price;
            }
        }
        String earnings = BigDecimal.valueOf(sum).movePointLeft(1).stripTrailingZeros().toPlainString();
        return obj("code", "1", "success", "true", "refferals_count", count,
                "total_earnings", earnings, "wallet", s.wallet);
    }

    /** One entry per referred client of the shop (by client name), its orders as the package list. */
    private Object orders(Shop s) {
        Map<String, List<Object>> byClient = new LinkedHashMap<>();
        for (Order o : db.orders) {
            if (s != null && o.shop_id == s.id) {
                byClient.computeIfAbsent(o.client_name, k -> new ArrayList<>())
                        .add(obj("order_id", o.order_id, "created_at", o.created_at, "price", o.price));
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byClient.entrySet()) {
            data.add(obj("client_name", e.getKey(), "package", e.getValue()));
        }
        return obj("code", s == null ? "0" : "1", "data", data);
    }

    private Shop find(String id) {
        for (Shop s : db.shops) {
            if (String.valueOf(s.id).equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The shop as sent to the app: without password and gender. */
    private static JsonObject view(Shop s) {
        if (s == null) {
            return null;
        }
        JsonObject o = GSON.toJsonTree(s).getAsJsonObject();
        o.remove("password");
        o.remove("gender");
        return o;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> form(byte[] body) throws UnsupportedEncodingException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                f.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return f;
    }

    /** Text parts by name; a file part gives its file name instead of its content. */
    private static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> f = new HashMap<>();
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) {
                continue;
            }
            Matcher file = FILENAME.matcher(part.substring(0, h));
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)); // drop CRLF
            if (file.find()) {
                if (!file.group(1).isEmpty()) {
                    f.put(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1),
                            StandardCharsets.UTF_8));
                }
            } else {
                f.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8));
            }
        }
        return f;
    }
}
