/*
 * Stand-in for the shop's API at https://shop.example/ (mapi/user/ and mapi/home/, same endpoints under both)
 * and the web pages the app opens there. The real server can't be had here; this small replacement keeps its
 * state in memory, seeded from shop-data.json, and answers each call from the request it gets. It takes no
 * payments: the payment page is a stand-in that leaves the order unpaid.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ShopServer {
    private static final int PAGE = 10;
    private static final Pattern API = Pattern.compile("/mapi/(?:user|home)/(\\w+)/?");
    private static final Pattern PAY = Pattern.compile("/pay/(\\w+)(/order_completed)?/?");
    private static final String[] ADDR_FIELDS = {"shippingTitle", "shippingName", "shippingAddress1", "shippingArea",
            "shippingCity", "shippingState", "shippingCountry", "shippingPincode", "shippingPhone", "shippingLatitude",
            "shippingLongitude"};
    private static final String[] USER_FIELDS = {"id", "userFirstName", "userLastName", "userEmail", "userPhone",
            "userPhoneCode", "userPhoneCountryCode", "countryCode", "userPhoneVerified", "userEmailVerified", "userGender",
            "userCurrencySymbol", "userActive"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String seedJson;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;

    private Seed data;
    private final Map<String, Draft> drafts = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> tickets = new ArrayList<>();
    private int orderSeq, userSeq, addrSeq, ticketSeq, noteSeq;
    private String lastLogin = "";

    static final class Seed {
        String currency = "$";
        double shippingCost, freeShippingOver;
        List<Cat> categories = new ArrayList<>();
        List<Prod> products = new ArrayList<>();
        List<Sec> home = new ArrayList<>();
        List<String> cancelReasons = new ArrayList<>();
        List<Map<String, String>> users = new ArrayList<>(), addresses = new ArrayList<>(), notifications = new ArrayList<>();
        List<SeedOrder> orders = new ArrayList<>();
        List<SeedTicket> tickets = new ArrayList<>();
        Map<String, Map<String, String>> pages = new HashMap<>();
    }

    static final class Cat {
        String id = "", name = "", slug = "", img = "";
        List<Cat> children = new ArrayList<>();
    }

    static final class Prod {
        String id = "", title = "", cat = "", added = "", desc = "";
        double price, offer;
        int stock, sold, maxQty = 10;
        List<String> imgs = new ArrayList<>();
        List<Attr> attrs = new ArrayList<>();
        Map<String, String> specs = new LinkedHashMap<>();
    }

    static final class Attr {
        String name = "";
        List<String> values = new ArrayList<>();
        Map<String, Double> extra = new HashMap<>();
    }

    static final class Sec {
        String slug = "", title = "", sort = "";
        int count = 6;
        List<Map<String, String>> items = new ArrayList<>();
    }

    static final class SeedOrder {
        String id = "", user = "", status = "", addr = "";
        boolean paid;
        long added;
        List<SeedLine> lines = new ArrayList<>();
    }

    static final class SeedLine {
        String item = "";
        List<String> opts = new ArrayList<>();
        int qty = 1;
    }

    static final class SeedTicket {
        String id = "", user = "", order = "", subject = "", status = "Open";
        long added;
        List<Map<String, String>> messages = new ArrayList<>();
    }

    static final class Sku {
        String id = "", ids = "", names = "", attrNames = "";
        double price, offer;
    }

    static final class Draft {
        String id, addrId = "";
        Map<String, Integer> lines = new LinkedHashMap<>();
    }

    private ShopServer(int port) throws IOException {
        seedJson = readSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getBaseUrl());
    }

    public synchronized void reset() {
        data = gson.fromJson(seedJson, Seed.class);
        drafts.clear();
        orders.clear();
        tickets.clear();
        lastLogin = "";
        for (Map<String, String> a : data.addresses) address(a);
        for (SeedOrder so : data.orders) {
            Map<String, Integer> lines = new LinkedHashMap<>();
            for (SeedLine l : so.lines) {
                Prod p = prod(l.item);
                String names = String.join(" / ", l.opts);
                String sku = p.attrs.isEmpty() ? "" : skus(p).stream().filter(k -> k.names.equals(names)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("no option " + names + " for " + l.item)).id;
                lines.put(p.id + "|" + sku, l.qty);
            }
            Map<String, Object> o = order(so.id, so.user, lines, byId(data.addresses, so.addr), so.status, so.added);
            o.put("orderPaymentStaus", so.paid ? "Paid" : "Unpaid");
            orders.add(o);
        }
        for (SeedTicket st : data.tickets) {
            Map<String, Object> t = ticket(st.id, st.user, order(st.user, st.order), st.subject, st.added);
            t.put("ticketStatus", st.status);
            for (Map<String, String> msg : st.messages) message(t, msg.get("by"), msg.get("message"), msg.get("time"));
        }
        orderSeq = maxId(orders);
        userSeq = maxId(data.users);
        addrSeq = maxId(data.addresses);
        ticketSeq = maxId(tickets);
        noteSeq = maxId(data.notifications);
    }

    private static String readSeed() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<Path> tries = new ArrayList<>(List.of(Paths.get("shop-data.json"), Paths.get("stubs/shop-server/shop-data.json")));
        try {
            Path code = Paths.get(ShopServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            tries.add(code.resolveSibling("shop-data.json"));
            tries.add(code.resolve("shop-data.json"));
        } catch (Exception ignored) {
            // launched from source: no code location
        }
        for (Path p : tries) if (Files.isRegularFile(p)) return Files.readString(p);
        throw new IOException("shop-data.json not found on the classpath or in " + tries);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Matcher api = API.matcher(path);
            Matcher pay = PAY.matcher(path);
            if (api.matches()) {
                Object res;
                try {
                    synchronized (this) {
                        res = call(api.group(1), form(new String(body, StandardCharsets.UTF_8)));
                    }
                } catch (RuntimeException e) {
                    res = fail("Server error: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(res));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                byte[] png = png(path.substring(5, path.length() - 4));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
            } else if (pay.matches()) {
                String html;
                synchronized (this) {
                    html = payPage(pay.group(1), pay.group(2) != null);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? page("Not found", "<p>No such order.</p>") : html);
            } else {
                Map<String, String> pg = data.pages.get(path.replaceAll("^/|/$", ""));
                if (pg == null) {
                    send(ex, 404, "text/html; charset=utf-8", page("Not found", "<p>" + esc(path) + " is not on this server.</p>"));
                    return;
                }
                String body1 = pg.get("body");
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                if (!p(q, "country").isEmpty()) body1 += "<p>Your country: " + esc(p(q, "country")) + " " + esc(p(q, "phone_code")) + "</p>";
                send(ex, 200, "text/html; charset=utf-8", page(pg.get("title"), body1));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> f = new HashMap<>();
        if (s == null) return f;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    /** A form value, with "null" and a missing key both read as "". */
    private static String p(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    // ---------------------------------------------------------------- API

    private Object call(String name, Map<String, String> f) {
        String uid = p(f, "user_id");
        switch (name) {
            case "page_data": return pageData(uid);
            case "more_categories": {
                List<Object> l = new ArrayList<>();
                for (Cat c : data.categories) l.add(m("id", c.id, "title", c.name, "slug", c.slug, "img", img(c.img)));
                return ok("resData", l);
            }
            case "categories": return ok("resData", List.of(m("title", "All Categories", "catList", catList(data.categories))));
            case "products": return products(f);
            case "product_details": return productDetails(p(f, "id"), uid);
            case "add_cart": return addCart(uid, p(f, "arr_cart"));
            case "get_current_cart_info": return cartInfo(uid);
            case "proceed_checkout": return checkout(uid, p(f, "order_id"));
            case "get_user_address": {
                List<Map<String, String>> l = addresses(uid);
                return l.isEmpty() ? fail("No saved addresses") : ok("resData", l);
            }
            case "save_address": return saveAddress(uid, f);
            case "delete_address": return deleteAddress(p(f, "userId").isEmpty() ? uid : p(f, "userId"), p(f, "addrId"));
            case "default_address": return defaultAddress(uid, p(f, "addrId"), p(f, "orderId"));
            case "get_my_orders": return myOrders(p(f, "orderUser_id").isEmpty() ? uid : p(f, "orderUser_id"), p(f, "orderType"), p(f, "page_no"));
            case "get_order_details": {
                Map<String, Object> o = order(p(f, "orderUser_id").isEmpty() ? uid : p(f, "orderUser_id"), p(f, "id"));
                return o == null ? fail("Order not found") : ok("orders", List.of(o));
            }
            case "app_config": return ok("resData", List.of(m("ARR_CANCEL_REASON", data.cancelReasons, "base_path", base,
                    "terms_url", base + "app-terms", "faq_url", base + "app-faq", "return_url", base + "app-return",
                    "disclaimer_url", base + "app-disclaimer-policy", "customs_url", base + "app-customs-duty",
                    "contact_url", base + "app-contact-us")));
            case "order_cancel": return cancel(uid.isEmpty() ? p(f, "orderUser_id") : uid, p(f, "order_id"), p(f, "order_cancelled_reason"));
            case "get_tickets": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> t : tickets) if (uid.equals(t.get("user_id"))) l.add(0, t);
                return l.isEmpty() ? fail("No tickets yet") : ok("ticketData", l);
            }
            case "open_order_ticket": return openTicket(uid, p(f, "order_id"), p(f, "subject"), p(f, "message"));
            case "get_order_ticket":
            case "ticket_detail": {
                String tid = p(f, "ticket_id").isEmpty() ? p(f, "ticketId") : p(f, "ticket_id");
                for (Map<String, Object> t : tickets)
                    if (uid.equals(t.get("user_id")) && (name.equals("get_order_ticket") ? p(f, "order_id").equals(t.get("order_id"))
                            : tid.equals(t.get("id")) || p(f, "id").equals(t.get("id"))))
                        return ok("ticketData", List.of(t));
                return name.equals("get_order_ticket") ? ok("ticketData", List.of()) : fail("No ticket found");
            }
            case "get_notifications": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, String> n : data.notifications)
                    if (n.get("user").isEmpty() || n.get("user").equals(uid))
                        l.add(0, m("id", n.get("id"), "title", n.get("title"), "content", n.get("content"), "img", img(n.get("img"))));
                return paged(l, p(f, "page_no"), "resData", "No notifications yet");
            }
            case "login": return login(f);
            case "do_signup_verified": return signupVerified(uid);
            case "get_profile_info": {
                Map<String, String> u = user(p(f, "id"));
                return u == null ? fail("User not found") : ok("userData", List.of(u));
            }
            case "update_profile": return updateProfile(f);
            default: return fail("Unknown endpoint " + name);
        }
    }

    private Object pageData(String uid) {
        List<Object> secs = new ArrayList<>();
        for (Sec s : data.home) {
            List<Object> items = new ArrayList<>();
            if (s.slug.equals("categories")) {
                for (Cat c : data.categories) items.add(m("title", c.name, "slug", c.slug, "img", img(c.img)));
            } else if (s.slug.equals("products")) {
                List<Prod> l = sorted(new ArrayList<>(data.products), s.sort);
                for (Prod p : l.subList(0, Math.min(s.count, l.size()))) items.add(card(p));
            } else {
                for (Map<String, String> it : s.items) {
                    Map<String, Object> item = new LinkedHashMap<>(it);
                    if (it.containsKey("img")) item.put("img", img(it.get("img")));
                    if (it.containsKey("img_icon")) item.put("img_icon", img(it.get("img_icon")));
                    items.add(item);
                }
            }
            secs.add(m("slug", s.slug, "title", s.title, "arrItems", items));
        }
        Draft d = user(uid) == null ? null : drafts.get(uid);
        return ok("cartCnt", String.valueOf(d == null ? 0 : d.lines.size()), "resData", secs);
    }

    private List<Object> catList(List<Cat> cats) {
        List<Object> l = new ArrayList<>();
        for (Cat c : cats)
            l.add(m("id", c.id, "cat_name", c.name, "cat_slug", c.slug, "cat_image", img(c.img), "click_", "", "children", catList(c.children)));
        return l;
    }

    private Object products(Map<String, String> f) {
        String slug = p(f, "cat_slug"), key = p(f, "search_key").toLowerCase(Locale.ROOT);
        Set<String> slugs = subtree(slug);
        if (!slug.isEmpty() && slugs.isEmpty()) return fail("Unknown category");
        List<Prod> l = new ArrayList<>();
        for (Prod p : data.products) {
            Cat c = cat(data.categories, p.cat);
            if ((slug.isEmpty() || slugs.contains(p.cat)) && (key.isEmpty() || p.title.toLowerCase(Locale.ROOT).contains(key)
                    || c != null && c.name.toLowerCase(Locale.ROOT).contains(key))) l.add(p);
        }
        double lo = l.stream().mapToDouble(p -> p.offer).min().orElse(0), hi = l.stream().mapToDouble(p -> p.offer).max().orElse(0);
        double min = num(p(f, "minPrice")), max = num(p(f, "maxPrice"));
        if (max >= 0 && max <= min) max = -1; // the app sends the minimum in both fields
        final double mn = min, mx = max;
        l.removeIf(p -> mn >= 0 && p.offer < mn || mx >= 0 && p.offer > mx);
        sorted(l, p(f, "sort"));
        List<Object> sort = List.of(m("key", "low", "value", "Price: low to high"), m("key", "high", "value", "Price: high to low"),
                m("key", "new", "value", "Newest first"), m("key", "popular", "value", "Popularity"));
        Map<String, Object> filters = m("setMinPrice", String.valueOf((long) Math.floor(lo)), "setMaxPrice", String.valueOf((long) Math.ceil(hi)), "sort", sort);
        List<Object> cards = new ArrayList<>();
        for (Prod p : l) cards.add(card(p));
        Map<String, Object> res = paged(cards, p(f, "page_no"), "resData", "No products found");
        if (((List<?>) res.get("resData")).isEmpty()) res.putAll(m("status", "0", "message", cards.isEmpty() ? "No products found" : "No more products"));
        res.put("filters", List.of(filters));
        return res;
    }

    private List<Prod> sorted(List<Prod> l, String sort) {
        Comparator<Prod> c = null;
        switch (sort) {
            case "low": c = Comparator.comparingDouble(p -> p.offer); break;
            case "high": c = Comparator.comparingDouble((Prod p) -> p.offer).reversed(); break;
            case "new": c = Comparator.comparing((Prod p) -> p.added).reversed(); break;
            case "popular": c = Comparator.comparingInt((Prod p) -> p.sold).reversed(); break;
            default:
        }
        if (c != null) l.sort(c);
        return l;
    }

    private Object productDetails(String id, String uid) {
        Prod p = prod(id);
        if (p == null) return fail("Product not found");
        boolean inCart = false;
        Draft d = user(uid) == null ? null : drafts.get(uid);
        if (d != null) for (String k : d.lines.keySet()) inCart |= k.startsWith(p.id + "|");
        List<Object> props = new ArrayList<>(), prices = new ArrayList<>(), specs = new ArrayList<>(), imgs = new ArrayList<>(), rel = new ArrayList<>();
        for (int a = 0; a < p.attrs.size(); a++) {
            Attr at = p.attrs.get(a);
            List<Object> vals = new ArrayList<>();
            for (int v = 0; v < at.values.size(); v++)
                vals.add(m("id", p.id + a + v, "display_name", at.values.get(v), "name", at.values.get(v), "prop_img", "", "selected", ""));
            props.add(m("propertyName", at.name, "propertySlug", at.name.toLowerCase(Locale.ROOT), "propertyValues", vals));
        }
        for (Sku k : skus(p))
            prices.add(m("propertyIds", k.ids, "propertySkuId", k.id, "price", money(k.price), "offer_price", money(k.offer),
                    "discount", pct(k.price, k.offer), "qty", String.valueOf(maxQty(p))));
        p.specs.forEach((k, v) -> specs.add(m("attr_name", k, "attr_options", v)));
        for (String i : p.imgs) imgs.add(img(i));
        Cat parent = parent(data.categories, p.cat);
        Set<String> near = parent == null ? Set.of(p.cat) : subtree(parent.slug);
        List<Prod> others = new ArrayList<>();
        for (Prod o : data.products) if (o != p && near.contains(o.cat)) others.add(o);
        others.sort(Comparator.comparing((Prod o) -> !o.cat.equals(p.cat)));
        for (Prod o : others.subList(0, Math.min(6, others.size()))) rel.add(card(o));
        Map<String, Object> r = card(p);
        r.putAll(m("isExistCart", inCart ? "1" : "0", "mainImg", img(p.imgs.get(0)), "allImgs", imgs,
                "skuPrice", m("skuPropertyList", props, "skuPriceList", prices), "productSpecfication", specs,
                "product_description", p.desc, "relatedProducts", rel));
        return ok("resData", List.of(r));
    }

    private Object addCart(String uid, String arr) {
        if (user(uid) == null) return fail("Please log in to use the cart");
        JsonArray items;
        try {
            items = JsonParser.parseString(arr).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Nothing to add to the cart");
        }
        Draft d = drafts.computeIfAbsent(uid, k -> {
            Draft n = new Draft();
            n.id = String.valueOf(++orderSeq);
            return n;
        });
        Map<String, Integer> next = new LinkedHashMap<>(d.lines);
        String msg = "Cart updated";
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Prod p = prod(str(o, "itm_id"));
            String opt = str(o, "product_options");
            int q;
            try {
                q = Integer.parseInt(str(o, "product_qty"));
            } catch (NumberFormatException ex) {
                q = -1;
            }
            if (p == null) return fail("Product not found");
            if (p.attrs.isEmpty() ? !opt.isEmpty() : sku(p, opt) == null) {
                StringBuilder names = new StringBuilder();
                for (Attr a : p.attrs) names.append(names.length() == 0 ? "" : ", ").append(a.name);
                return fail(p.attrs.isEmpty() ? p.title + " has no options" : "Please select " + names);
            }
            if (q < 0) return fail("Invalid quantity for " + p.title);
            String key = p.id + "|" + opt;
            if (q == 0) {
                if (next.remove(key) != null) msg = p.title + " removed from cart";
                continue;
            }
            int max = maxQty(p);
            if (max <= 0 && !next.containsKey(key)) return fail(p.title + " is out of stock");
            if (max <= 0) {
                next.remove(key);
                msg = p.title + " is out of stock and was removed";
                continue;
            }
            if (!next.containsKey(key)) msg = p.title + " added to cart";
            if (q > max) msg = "Only " + max + " of " + p.title + " can be ordered";
            next.put(key, Math.min(q, max));
        }
        d.lines = next;
        return ok("message", msg, "cartCnt", String.valueOf(next.size()));
    }

    private Object cartInfo(String uid) {
        Draft d = user(uid) == null ? null : drafts.get(uid);
        if (d == null || d.lines.isEmpty()) return m("status", "0", "message", "Your cart is empty", "orderInfo", List.of());
        Map<String, Object> o = priced(d.lines);
        o.putAll(m("id", d.id, "order_id", d.id, "shippingAddress", shipping(addressFor(uid, d.addrId))));
        return ok("orderInfo", List.of(o));
    }

    private Object checkout(String uid, String orderId) {
        Draft d = user(uid) == null ? null : drafts.get(uid);
        if (d == null || d.lines.isEmpty()) return fail("Your cart is empty");
        if (!orderId.isEmpty() && !orderId.equals(d.id)) return fail("This order is no longer open");
        Map<String, String> addr = addressFor(uid, d.addrId);
        if (addr == null) return fail("Please add a delivery address");
        for (Map.Entry<String, Integer> e : d.lines.entrySet()) {
            Prod p = prod(e.getKey().split("\\|", -1)[0]);
            if (p == null || maxQty(p) < e.getValue()) return fail((p == null ? "A product" : p.title) + " no longer has enough stock");
        }
        Map<String, Object> o = order(d.id, uid, d.lines, addr, "Awaiting payment", Instant.now().getEpochSecond());
        for (Map.Entry<String, Integer> e : d.lines.entrySet()) {
            Prod p = prod(e.getKey().split("\\|", -1)[0]);
            p.stock -= e.getValue();
            p.sold += e.getValue();
        }
        orders.add(o);
        drafts.remove(uid);
        notify(uid, "Order " + o.get("orderSKU") + " placed", "Total " + data.currency + o.get("orderTotalAmount") + ", awaiting payment.");
        return ok("message", "Order " + o.get("orderSKU") + " placed", "payment_link", base + "pay/" + d.id);
    }

    private Map<String, Object> priced(Map<String, Integer> lines) {
        List<Object> items = new ArrayList<>();
        double amount = 0, mrp = 0;
        for (Map.Entry<String, Integer> e : lines.entrySet()) {
            String[] k = e.getKey().split("\\|", -1);
            Prod p = prod(k[0]);
            Sku s = p == null || k[1].isEmpty() ? null : sku(p, k[1]);
            if (p == null || s == null && !k[1].isEmpty()) continue;
            int q = e.getValue();
            double unitMrp = s == null ? p.price : s.price, unit = s == null ? p.offer : s.offer;
            Map<String, Object> l = m("id", p.id, "item_id", p.id, "itemName", p.title, "title", p.title, "itemImage", img(p.imgs.get(0)),
                    "itemSKU", "SKU-" + (s == null ? p.id : s.id), "itemOption", k[1], "itemQty", String.valueOf(q),
                    "itemMaxQty", String.valueOf(Math.max(maxQty(p), q)), "itemMRP", fmt(unitMrp), "itemAmount", fmt(unit),
                    "itemTotalMRP", fmt(unitMrp * q), "itemTotalAmount", fmt(unit * q), "itemDiscount", fmt((unitMrp - unit) * q));
            if (s != null) l.put("propertySkus", List.of(m("propertyName", s.attrNames, "name", s.names)));
            items.add(l);
            amount += unit * q;
            mrp += unitMrp * q;
        }
        double ship = amount >= data.freeShippingOver ? 0 : data.shippingCost;
        return m("cartItems", items, "orderAmount", fmt(amount), "orderDeliveryCost", fmt(ship), "orderPriceDiscount", "0.00",
                "orderCouponDiscount", "0.00", "orderWalletAmount", "0.00", "orderCouponCashback", "0.00",
                "orderTotalAmount", fmt(amount + ship), "savedAmount", fmt(mrp - amount));
    }

    private Map<String, Object> order(String id, String uid, Map<String, Integer> lines, Map<String, String> addr, String status, long added) {
        Map<String, Object> o = priced(lines);
        o.putAll(m("id", id, "orderId", id, "orderSKU", "ORD-" + id, "orderUserSKU", "ORD-" + id, "orderUserId", uid,
                "orderStatus", status, "orderStatusWrd", status, "orderPaymentMethod", "Online payment", "orderPaymentStaus", "Unpaid",
                "orderAdded", String.valueOf(added), "orderDate", date(added, "d MMM yyyy"), "orderCancelledReason", "",
                "orderPlacedFrom", "app", "currencySymbol", data.currency, "countryCode", addr == null ? "" : addr.get("countryCode"),
                "shippingAddress", shipping(addr)));
        o.put("paymentAmount", o.get("orderTotalAmount"));
        o.put("payment_amount", o.get("orderTotalAmount"));
        return o;
    }

    private Map<String, Object> order(String uid, String id) {
        for (Map<String, Object> o : orders) if (o.get("id").equals(id) && o.get("orderUserId").equals(uid)) return o;
        return null;
    }

    private static boolean past(Map<String, Object> o) {
        String s = String.valueOf(o.get("orderStatus")).toLowerCase(Locale.ROOT);
        return s.equals("completed") || s.equals("cancelled");
    }

    private Object myOrders(String uid, String type, String page) {
        if (user(uid) == null) return fail("Please log in to see your orders");
        boolean wantPast = type.equals("2");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : orders) if (o.get("orderUserId").equals(uid) && past(o) == wantPast) l.add(o);
        l.sort(Comparator.comparingLong((Map<String, Object> o) -> Long.parseLong((String) o.get("id"))).reversed());
        return paged(l, page, wantPast ? "pastOrders" : "currentOrders", "No orders yet");
    }

    private Object cancel(String uid, String orderId, String reason) {
        Map<String, Object> o = order(uid, orderId);
        if (o == null) return fail("Order not found");
        if (past(o)) return fail("This order is already " + String.valueOf(o.get("orderStatus")).toLowerCase(Locale.ROOT));
        if (reason.isEmpty()) return fail("Please choose a reason");
        o.put("orderStatus", "Cancelled");
        o.put("orderStatusWrd", "Cancelled");
        o.put("orderCancelledReason", reason);
        for (Object i : (List<?>) o.get("cartItems")) {
            @SuppressWarnings("unchecked") Map<String, Object> line = (Map<String, Object>) i;
            Prod p = prod((String) line.get("item_id"));
            int q = Integer.parseInt((String) line.get("itemQty"));
            if (p != null) {
                p.stock += q;
                p.sold -= q;
            }
        }
        notify(uid, "Order " + o.get("orderSKU") + " cancelled", reason);
        return ok("message", "Your order " + o.get("orderSKU") + " has been cancelled");
    }

    private String payPage(String id, boolean completed) {
        Map<String, Object> o = null;
        for (Map<String, Object> x : orders) if (x.get("id").equals(id)) o = x;
        if (o == null) return null;
        String what = o.get("orderSKU") + " for " + data.currency + o.get("orderTotalAmount");
        if (completed)
            return page("Order placed", "<p>Order " + what + " is placed. Its payment is still open: this stand-in takes no money.</p>"
                    + "<p><a id=\"home\" href=\"https://app-home.example/\">Back to the shop</a></p>");
        return page("Payment", "<p>Pay order " + what + ".</p><p>This page stands in for the payment provider; no payment is taken"
                + " and the order stays unpaid (" + o.get("orderPaymentStaus") + ").</p>"
                + "<p><a id=\"done\" href=\"" + base + "pay/" + id + "/order_completed\">Finish</a></p>");
    }

    // ---------------------------------------------------------------- addresses

    private Map<String, String> address(Map<String, String> a) {
        for (String k : ADDR_FIELDS) a.putIfAbsent(k, "");
        if (a.get("shippingTitle").isEmpty()) a.put("shippingTitle", "Other");
        a.put("shippingID", a.get("id"));
        a.put("shippingAddressMode", a.get("shippingTitle"));
        a.putIfAbsent("shippingDefaultAddress", "0");
        a.putIfAbsent("countryCode", "");
        Map<String, String> u = user(a.get("shippingUser_id"));
        a.put("shippingPhoneCode", u == null ? "" : u.get("userPhoneCode"));
        a.put("shippingEmail", u == null ? "" : u.get("userEmail"));
        a.put("shippingUserSku", "USR-" + a.get("shippingUser_id"));
        return a;
    }

    private List<Map<String, String>> addresses(String uid) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> a : data.addresses) if (!uid.isEmpty() && a.get("shippingUser_id").equals(uid)) l.add(a);
        return l;
    }

    private Map<String, String> addressFor(String uid, String addrId) {
        Map<String, String> pick = null;
        for (Map<String, String> a : addresses(uid))
            if (a.get("id").equals(addrId) || pick == null && a.get("shippingDefaultAddress").equals("1")) pick = a;
        return pick;
    }

    private static Map<String, Object> shipping(Map<String, String> a) {
        Map<String, Object> s = new LinkedHashMap<>();
        if (a != null) s.putAll(a);
        if (a != null) s.put("shippingLastName", "");
        return s;
    }

    private Object saveAddress(String uid, Map<String, String> f) {
        if (user(uid) == null) return fail("Please log in to save an address");
        for (String k : new String[]{"shippingName", "shippingPhone", "shippingAddress1", "shippingCity", "shippingPincode"})
            if (p(f, k).isEmpty()) return fail("Please fill in " + k.substring(8).replace("Address1", "address").toLowerCase(Locale.ROOT));
        String id = p(f, "addrId");
        Map<String, String> a;
        if (id.isEmpty()) {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(++addrSeq));
            a.put("shippingUser_id", uid);
            a.put("shippingDefaultAddress", addresses(uid).isEmpty() ? "1" : "0");
            data.addresses.add(a);
        } else {
            a = byId(addresses(uid), id);
            if (a == null) return fail("Address not found");
        }
        for (String k : ADDR_FIELDS) a.put(k, p(f, k));
        if (!p(f, "userCountry").isEmpty()) a.put("countryCode", p(f, "userCountry"));
        address(a);
        attach(uid, p(f, "order_id"), a.get("id"));
        return ok("message", "Address saved", "resData", List.of(a));
    }

    private Object deleteAddress(String uid, String addrId) {
        Map<String, String> a = byId(addresses(uid), addrId);
        if (a == null) return fail("Address not found");
        data.addresses.remove(a);
        List<Map<String, String>> rest = addresses(uid);
        if (a.get("shippingDefaultAddress").equals("1") && !rest.isEmpty()) rest.get(0).put("shippingDefaultAddress", "1");
        Draft d = drafts.get(uid);
        if (d != null && d.addrId.equals(addrId)) d.addrId = "";
        return ok("message", "Address deleted");
    }

    private Object defaultAddress(String uid, String addrId, String orderId) {
        Map<String, String> a = byId(addresses(uid), addrId);
        if (a == null) return fail("Address not found");
        for (Map<String, String> x : addresses(uid)) x.put("shippingDefaultAddress", x == a ? "1" : "0");
        attach(uid, orderId, addrId);
        return ok("message", "Default address changed");
    }

    private void attach(String uid, String orderId, String addrId) {
        Draft d = drafts.get(uid);
        if (d != null && !orderId.isEmpty() && d.id.equals(orderId)) d.addrId = addrId;
    }

    // ---------------------------------------------------------------- tickets and notifications

    private Map<String, Object> ticket(String id, String uid, Map<String, Object> o, String subject, long added) {
        Map<String, String> u = user(uid);
        Map<String, Object> t = m("id", id, "ticketId", id, "user_id", uid, "order_id", o.get("id"), "ticketSKU", "TKT-" + id,
                "ticketOrderSKU", o.get("orderSKU"), "ticketUserSKU", "USR-" + uid,
                "ticketUserName", u == null ? "" : (u.get("userFirstName") + " " + u.get("userLastName")).trim(),
                "ticketSubject", subject.isEmpty() ? "Order " + o.get("orderSKU") : subject, "ticketContent", "", "ticketStatus", "Open",
                "ticketAdded", date(added, "d MMM yyyy HH:mm"), "ticketLastRepliedOn", date(added, "d MMM yyyy HH:mm"), "ticketLastAdminRepliedOn", "",
                "ticketUnread", "0", "ticketAdminUnread", "0", "countryCode", o.get("countryCode"), "messages", new ArrayList<>());
        o.put("ticketId", id);
        tickets.add(t);
        return t;
    }

    @SuppressWarnings("unchecked")
    private static void message(Map<String, Object> t, String by, String text, String time) {
        ((List<Object>) t.get("messages")).add(m("by", by, "message", text, "time", time));
        if (String.valueOf(t.get("ticketContent")).isEmpty()) t.put("ticketContent", text);
        t.put(by.equals("User") ? "ticketLastRepliedOn" : "ticketLastAdminRepliedOn", time);
        if (!by.equals("User")) t.put("ticketLastRepliedOn", time);
        t.put("ticketAdminUnread", by.equals("User") ? "1" : "0");
        t.put("ticketUnread", by.equals("User") ? "0" : "1");
    }

    private Object openTicket(String uid, String orderId, String subject, String text) {
        Map<String, Object> o = order(uid, orderId);
        if (o == null) return fail("Order not found");
        Map<String, Object> t = null;
        for (Map<String, Object> x : tickets) if (x.get("user_id").equals(uid) && x.get("order_id").equals(orderId)) t = x;
        long now = Instant.now().getEpochSecond();
        if (t == null) t = ticket(String.valueOf(++ticketSeq), uid, o, subject, now);
        t.put("ticketStatus", "Open");
        if (!text.isEmpty()) message(t, "User", text, date(now, "d MMM yyyy HH:mm"));
        return ok("message", text.isEmpty() ? "Ticket opened" : "Message sent", "ticketData", List.of(t));
    }

    private void notify(String uid, String title, String content) {
        data.notifications.add(new LinkedHashMap<>(Map.of("id", String.valueOf(++noteSeq), "user", uid, "title", title,
                "content", content, "img", "")));
    }

    // ---------------------------------------------------------------- account

    private Map<String, String> user(String id) {
        return id == null || id.isEmpty() ? null : byId(data.users, id);
    }

    private Object login(Map<String, String> f) {
        String phone = p(f, "loginusername").replaceAll("[\\s()-]", "");
        String code = p(f, "userPhoneCode").isEmpty() ? "+1" : p(f, "userPhoneCode");
        if (!code.startsWith("+")) code = "+" + code;
        if (!phone.matches("\\d{4,15}")) return fail("Please enter a valid phone number");
        Map<String, String> u = null;
        for (Map<String, String> x : data.users) if (x.get("userPhone").equals(phone) && x.get("userPhoneCode").equals(code)) u = x;
        boolean created = u == null;
        if (created) {
            u = new LinkedHashMap<>();
            for (String k : USER_FIELDS) u.put(k, "");
            u.put("id", String.valueOf(++userSeq));
            u.put("userPhone", phone);
            u.put("userPhoneCode", code);
            u.put("userPhoneCountryCode", p(f, "userPhoneCountryCode"));
            u.put("countryCode", p(f, "userPhoneCountryCode"));
            u.put("userPhoneVerified", "0");
            u.put("userEmailVerified", "0");
            u.put("userCurrencySymbol", data.currency);
            u.put("userActive", "1");
            data.users.add(u);
        }
        lastLogin = u.get("id");
        return ok("message", created ? "Account created, verify your phone number" : "Welcome back", "userData", List.of(u));
    }

    private Object signupVerified(String uid) {
        Map<String, String> u = user(uid);
        // the app sends the id stored before this login (empty, or the previous user's): fall back to the last login
        if ((u == null || u.get("userPhoneVerified").equals("1")) && user(lastLogin) != null) u = user(lastLogin);
        if (u == null) return fail("Please log in first");
        u.put("userPhoneVerified", "1");
        return ok("message", "Phone number verified", "userData", List.of(u));
    }

    private Object updateProfile(Map<String, String> f) {
        Map<String, String> u = user(p(f, "id"));
        if (u == null) return fail("User not found");
        String email = p(f, "userEmail"), phone = p(f, "userPhone").replaceAll("[\\s()-]", ""), code = p(f, "userPhoneCode");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email");
        if (!phone.isEmpty() && !phone.matches("\\d{4,15}")) return fail("Please enter a valid phone number");
        if (!code.isEmpty() && !code.startsWith("+")) code = "+" + code;
        String newCode = code.isEmpty() ? u.get("userPhoneCode") : code;
        for (Map<String, String> x : data.users)
            if (x != u && x.get("userPhone").equals(phone) && x.get("userPhoneCode").equals(newCode))
                return fail("This phone number belongs to another account");
        u.put("userFirstName", p(f, "userFirstName"));
        u.put("userLastName", p(f, "userLastName"));
        if (!email.equals(u.get("userEmail"))) u.put("userEmailVerified", "0");
        u.put("userEmail", email);
        u.put("userGender", p(f, "userGender"));
        if (!phone.isEmpty() && (!phone.equals(u.get("userPhone")) || !newCode.equals(u.get("userPhoneCode")))) {
            u.put("userPhone", phone);
            u.put("userPhoneVerified", "0");
        }
        u.put("userPhoneCode", newCode);
        if (!p(f, "userPhoneCountryCode").isEmpty()) {
            u.put("userPhoneCountryCode", p(f, "userPhoneCountryCode"));
            u.put("countryCode", p(f, "userPhoneCountryCode"));
        }
        return ok("message", "Profile updated", "userData", List.of(u));
    }

    // ---------------------------------------------------------------- catalogue helpers

    private Prod prod(String id) {
        for (Prod p : data.products) if (p.id.equals(id)) return p;
        return null;
    }

    private static Cat cat(List<Cat> cats, String slug) {
        for (Cat c : cats) {
            if (c.slug.equals(slug)) return c;
            Cat in = cat(c.children, slug);
            if (in != null) return in;
        }
        return null;
    }

    private static Cat parent(List<Cat> cats, String slug) {
        for (Cat c : cats) {
            if (cat(c.children, slug) == null) continue;
            Cat deeper = parent(c.children, slug);
            return deeper != null ? deeper : c;
        }
        return null;
    }

    private Set<String> subtree(String slug) {
        Set<String> out = new LinkedHashSet<>();
        Cat c = cat(data.categories, slug);
        List<Cat> todo = new ArrayList<>();
        if (c != null) todo.add(c);
        while (!todo.isEmpty()) {
            Cat x = todo.remove(0);
            out.add(x.slug);
            todo.addAll(x.children);
        }
        return out;
    }

    /** Every combination of the product's attribute values, in attribute order, with its SKU id and prices. */
    private static List<Sku> skus(Prod p) {
        if (p.attrs.isEmpty()) return List.of();
        List<Sku> out = new ArrayList<>();
        Sku start = new Sku();
        start.price = p.price;
        start.offer = p.offer;
        out.add(start);
        for (int a = 0; a < p.attrs.size(); a++) {
            Attr at = p.attrs.get(a);
            List<Sku> next = new ArrayList<>();
            for (Sku s : out)
                for (int v = 0; v < at.values.size(); v++) {
                    String val = at.values.get(v);
                    double add = at.extra.getOrDefault(val, 0.0);
                    Sku n = new Sku();
                    n.ids = join(s.ids, p.id + a + v, ",");
                    n.names = join(s.names, val, " / ");
                    n.attrNames = join(s.attrNames, at.name, " / ");
                    n.price = s.price + add;
                    n.offer = s.offer + add;
                    next.add(n);
                }
            out = next;
        }
        for (int i = 0; i < out.size(); i++) out.get(i).id = p.id + "-" + (i + 1);
        return out;
    }

    private static Sku sku(Prod p, String id) {
        for (Sku s : skus(p)) if (s.id.equals(id)) return s;
        return null;
    }

    private static int maxQty(Prod p) {
        return Math.max(0, Math.min(p.maxQty, p.stock));
    }

    private Map<String, Object> card(Prod p) {
        String off = pct(p.price, p.offer);
        return m("id", p.id, "title", p.title, "img", img(p.imgs.get(0)), "productprice", money(p.price),
                "productOfferPrice", money(p.offer), "product_price", money(p.price), "product_offer_price", money(p.offer),
                "product_discount_perc", off, "offerPercentage", off.equals("0%") ? "" : off, "product_max_order_qty",
                String.valueOf(maxQty(p)), "currency_symbol", data.currency);
    }

    // ---------------------------------------------------------------- small helpers

    private Map<String, Object> paged(List<?> all, String page, String key, String emptyMessage) {
        int n;
        try {
            n = Math.max(0, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            n = 0;
        }
        int from = Math.min(all.size(), n * PAGE), to = Math.min(all.size(), from + PAGE);
        if (all.isEmpty()) return m("status", "0", "message", emptyMessage, "totalCount", "0", key, List.of());
        return ok("totalCount", String.valueOf(all.size()), key, new ArrayList<>(all.subList(from, to)));
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("status", "1", "message", "");
        map.putAll(m(kv));
        return map;
    }

    private static Map<String, Object> fail(String message) {
        return m("status", "0", "message", message);
    }

    private static <T extends Map<String, ?>> T byId(List<T> l, String id) {
        for (T x : l) if (String.valueOf(x.get("id")).equals(id)) return x;
        return null;
    }

    private static int maxId(List<? extends Map<String, ?>> l) {
        int max = 0;
        for (Map<String, ?> x : l) max = Math.max(max, Integer.parseInt(String.valueOf(x.get("id"))));
        return max;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        String v = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        return v.equals("null") ? "" : v;
    }

    private static double num(String s) {
        try {
            return s.isEmpty() ? -1 : Double.parseDouble(s.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String join(String a, String b, String sep) {
        return a.isEmpty() ? b : a + sep + b;
    }

    private static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private String money(double d) {
        return data.currency + fmt(d);
    }

    private static String pct(double price, double offer) {
        return (price <= 0 ? 0 : Math.round((price - offer) * 100 / price)) + "%";
    }

    private String img(String name) {
        return name == null || name.isEmpty() ? "" : base + "img/" + name + ".png";
    }

    private static String date(long epochSecond, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(epochSecond));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** A 96x96 PNG of one colour picked from the name. */
    static byte[] png(String name) throws IOException {
        int size = 96, c = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        byte[] rgb = {(byte) (c >> 16), (byte) (c >> 8), (byte) c};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) z.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(size);
        i.writeInt(size);
        i.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }
}
