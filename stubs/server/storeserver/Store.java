// Part of the store-server stand-in (own code, see StoreServer): the in-memory state and the store's rules.
// Catalogue entries are kept as the JSON objects of catalogue.json (they already carry the app's keys); what the
// users do is kept in the plain public maps below, keyed by user id (users by mobile number), for tests to check.
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    public static class User {
        public String id, username, mobile, password, language, promoCode, roleId = "2", createdAt;
    }

    public static class PendingSignup {
        public String otptoken, otp, mobile, password, username, language, referrerId;
    }

    public static class CartLine {
        public String id, productId;
        public int quantity;
    }

    public static class WishlistItem {
        public String id, productId;
    }

    public static class Address {
        public String id, userId, firstname, lastname, email, address, address2, pincode, city, state, gst, createdAt;
        public boolean isDeleted;
    }

    public static class OrderLine {
        public String productId, productName, price;
        public int quantity;
        public List<String> uploadedFiles;
    }

    public static class Order {
        public String id, userId, addressId, paymentId, paymentName, gatewayOrderId, statusId, statusName, createdAt, paymentDate;
        public Address address;
        public JsonObject coupon;
        public Totals totals;
        public List<OrderLine> lines = new ArrayList<>();
        /** Empty until the order ships (a test may set them to show a shipped order). */
        public String shippingCompany = "", trackingId = "", trackingPhone = "";

        public boolean isPlaced() {
            return "1".equals(statusId) || "2".equals(statusId);
        }
    }

    public static class WalletTxn {
        public String id, type, amount, paymentDate;
    }

    public static class Wallet {
        public BigDecimal balance = BigDecimal.ZERO;
        public List<WalletTxn> transactions = new ArrayList<>();
    }

    /** A wallet top-up awaiting payment (the gateway stand-in never pays it). */
    public static class TopUp {
        public String gatewayOrderId, userId, amount, paymentId, createdAt;
    }

    /** The cart's sums; every amount in rupees. */
    public static class Totals {
        public BigDecimal total = BigDecimal.ZERO, couponOff = BigDecimal.ZERO, delivery = BigDecimal.ZERO,
                gst = BigDecimal.ZERO, total2 = BigDecimal.ZERO;
        public int quantity;
    }

    // catalogue (from catalogue.json)
    public final JsonObject rules;
    public final List<JsonObject> categories = new ArrayList<>();
    public final List<String> banners = new ArrayList<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final List<JsonObject> coupons = new ArrayList<>();
    public final List<JsonObject> offers = new ArrayList<>();
    public final List<JsonObject> versions = new ArrayList<>();

    // state
    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    public final Map<String, String> sessions = new LinkedHashMap<>();            // token -> user id
    public final Map<String, PendingSignup> pendingSignups = new LinkedHashMap<>(); // otptoken -> sign-up
    public final Map<String, List<CartLine>> carts = new LinkedHashMap<>();
    public final Map<String, List<WishlistItem>> wishlists = new LinkedHashMap<>();
    public final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    public final Map<String, List<Order>> orders = new LinkedHashMap<>();
    public final Map<String, Wallet> wallets = new LinkedHashMap<>();
    public final Map<String, List<TopUp>> topUps = new LinkedHashMap<>();
    public final Map<String, String> fcmTokens = new LinkedHashMap<>();          // user id -> token
    public final Map<String, String> lastSms = new LinkedHashMap<>();            // mobile -> last text sent

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public Store(JsonObject catalogue) {
        rules = catalogue.getAsJsonObject("rules");
        for (JsonElement e : catalogue.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("banners")) banners.add(e.getAsString());
        for (JsonElement e : catalogue.getAsJsonArray("coupons")) coupons.add(e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("offers")) offers.add(e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("versions")) versions.add(e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("sale_days_left")) {
                // the sale ends a number of days after the server starts, so the countdown always runs
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, p.get("sale_days_left").getAsInt());
                p.addProperty("sale_price_end", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(end.getTime()));
                p.addProperty("sale_price_start", p.get("createdAt").getAsString().substring(0, 10));
                p.remove("sale_days_left");
            }
            p.addProperty("is_active", "1");
            p.addProperty("is_delete", "0");
            p.addProperty("updatedAt", p.get("createdAt").getAsString());
            products.put(p.get("id").getAsString(), p);
        }
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("response", 1);
        a.put("sys_message", message);
        if (data != null) a.put("data", data);
        return a;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("response", 0);
        a.put("sys_message", message);
        return a;
    }

    // ---------------------------------------------------------------- sign-up, log-in, account

    public synchronized Map<String, Object> sendSms(Map<String, String> f) {
        String mobile = f.getOrDefault("mobileno", "").trim();
        if (mobile.isEmpty()) return fail("Please enter your mobile number.");
        if (usersByMobile.containsKey(mobile)) return fail("This mobile number is already registered. Please log in.");
        String referrerId = null;
        String promo = f.getOrDefault("promocode", "").trim();
        if (!promo.isEmpty()) {
            User referrer = userByPromoCode(promo);
            if (referrer == null) return fail("Invalid promo code.");
            referrerId = referrer.id;
        }
        pendingSignups.values().removeIf(p -> p.mobile.equals(mobile)); // a resend replaces the earlier code
        PendingSignup p = new PendingSignup();
        p.otptoken = randomHex(16);
        p.otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        p.mobile = mobile;
        p.password = f.getOrDefault("password", "");
        p.username = f.getOrDefault("username", "");
        p.language = f.getOrDefault("language", "");
        p.referrerId = referrerId;
        pendingSignups.put(p.otptoken, p);
        sms(mobile, "<#>" + p.otp + " is your OTP for SLV India. Do not share it with anyone.");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otptoken", p.otptoken);
        return ok("OTP sent to your mobile number.", data);
    }

    public synchronized Map<String, Object> verifyOtp(Map<String, String> f) {
        PendingSignup p = pendingSignups.get(f.getOrDefault("otptoken", ""));
        if (p == null) return fail("OTP expired. Please request a new one.");
        if (!p.otp.equals(f.getOrDefault("otp", "").trim())) return fail("Invalid OTP.");
        if (usersByMobile.containsKey(p.mobile)) return fail("This mobile number is already registered. Please log in.");
        pendingSignups.remove(p.otptoken);
        User u = new User();
        u.id = newId();
        u.username = p.username;
        u.mobile = p.mobile;
        u.password = p.password;
        u.language = p.language.isEmpty() ? "en" : p.language;
        u.createdAt = now();
        do {
            u.promoCode = "SLV" + randomCode(5);
        } while (userByPromoCode(u.promoCode) != null);
        usersByMobile.put(u.mobile, u);
        credit(u.id, money(rules.get("signup_bonus").getAsString()), "5");
        if (p.referrerId != null) credit(p.referrerId, money(rules.get("referral_reward").getAsString()), "4");
        return ok("Registered successfully.", sessionData(u));
    }

    public synchronized Map<String, Object> login(Map<String, String> f) {
        User u = usersByMobile.get(f.getOrDefault("mobileno", "").trim());
        if (u == null || !u.password.equals(f.getOrDefault("password", ""))) return fail("Invalid mobile number or password.");
        return ok("Logged in successfully.", sessionData(u));
    }

    public synchronized Map<String, Object> forgotPassword(Map<String, String> f) {
        User u = usersByMobile.get(f.getOrDefault("mobileno", "").trim());
        if (u == null) return fail("This mobile number is not registered.");
        u.password = randomCode(8);
        sms(u.mobile, "Your new SLV India password is " + u.password + ". Please change it after logging in.");
        return ok("A new password has been sent to your mobile number.", null);
    }

    public synchronized Map<String, Object> profile(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("username", u.username);
        d.put("mobileno", u.mobile);
        d.put("promo_code", u.promoCode);
        return ok("Profile", d);
    }

    public synchronized Map<String, Object> changePassword(User u, Map<String, String> f) {
        if (!u.password.equals(f.getOrDefault("oldpassword", ""))) return fail("Old password is incorrect.");
        u.password = f.getOrDefault("newpassword", "");
        return ok("Password changed successfully.", null);
    }

    public synchronized Map<String, Object> updateFcmToken(User u, Map<String, String> f) {
        fcmTokens.put(u.id, f.getOrDefault("fcm_token", ""));
        return ok("Token updated.", null);
    }

    public synchronized Map<String, Object> versions() {
        return ok("Versions", versions);
    }

    // ---------------------------------------------------------------- catalogue

    public synchronized Map<String, Object> categories() {
        return ok("Categories", categories);
    }

    public synchronized Map<String, Object> banners() {
        return ok("Banners", banners);
    }

    public synchronized Map<String, Object> productsByCategory(User u, Map<String, String> f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (p.get("category_id").getAsString().equals(f.getOrDefault("category_id", ""))) list.add(productFor(u, p));
        }
        return ok("Products", list);
    }

    public synchronized Map<String, Object> productsBySearch(User u, Map<String, String> f) {
        String q = f.getOrDefault("product_name", "").trim().toLowerCase(Locale.ENGLISH);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (p.get("product_name").getAsString().toLowerCase(Locale.ENGLISH).contains(q)) list.add(productFor(u, p));
        }
        return ok("Products", list);
    }

    /** The sorting path: {"createdAt":..} newest first, {"sale":..} products on sale, {"off_number":..,"shuffle":..} best discounts. */
    public synchronized Map<String, Object> productsBySorting(User u, Map<String, String> f) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (f.containsKey("sale") && !"1".equals(p.get("is_on_sale").getAsString())) continue;
            if (f.containsKey("off_number") && offNumber(p) == 0) continue;
            list.add(p);
        }
        if (f.containsKey("createdAt")) {
            list.sort(Comparator.comparing((JsonObject p) -> p.get("createdAt").getAsString()).reversed());
        }
        if (f.containsKey("off_number")) {
            list.sort(Comparator.comparingInt(Store::offNumber).reversed());
            if ("true".equals(f.get("shuffle"))) Collections.shuffle(list, random);
        }
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject p : list) answer.add(productFor(u, p));
        return ok("Products", answer);
    }

    public synchronized Map<String, Object> productById(User u, Map<String, String> f) {
        JsonObject p = products.get(f.getOrDefault("id", ""));
        if (p == null) return fail("Product not found.");
        return ok("Product", productFor(u, p));
    }

    /** A product with the caller's own state: cart quantity / cart_id and wishlist flag / wishlist_id. */
    JsonObject productFor(User u, JsonObject p) {
        JsonObject o = p.deepCopy();
        String pid = p.get("id").getAsString();
        CartLine line = cartLineForProduct(u.id, pid);
        o.addProperty("quantity", line == null ? "0" : String.valueOf(line.quantity));
        o.addProperty("cart_id", line == null ? "" : line.id);
        o.addProperty("is_cart_available", line == null ? "0" : "1");
        WishlistItem w = null;
        for (WishlistItem i : list(wishlists, u.id)) if (i.productId.equals(pid)) w = i;
        o.addProperty("is_wishlist_available", w == null ? "0" : "1");
        o.addProperty("wishlist_id", w == null ? "" : w.id);
        return o;
    }

    static int offNumber(JsonObject p) {
        return Integer.parseInt(p.get("off").getAsString().replace("%", "").trim());
    }

    // ---------------------------------------------------------------- wishlist

    public synchronized Map<String, Object> addToWishlist(User u, Map<String, String> f) {
        String pid = f.getOrDefault("product_id", "");
        if (!products.containsKey(pid)) return fail("Product not found.");
        List<WishlistItem> items = list(wishlists, u.id);
        for (WishlistItem i : items) if (i.productId.equals(pid)) return fail("Product already in your wishlist.");
        WishlistItem w = new WishlistItem();
        w.id = newId();
        w.productId = pid;
        items.add(w);
        return ok("Product added to your wishlist.", null);
    }

    public synchronized Map<String, Object> removeFromWishlist(User u, Map<String, String> f) {
        String id = f.getOrDefault("id", "");
        if (!list(wishlists, u.id).removeIf(i -> i.id.equals(id))) return fail("Wishlist item not found.");
        return ok("Product removed from your wishlist.", null);
    }

    public synchronized Map<String, Object> wishlist(User u) {
        List<JsonObject> answer = new ArrayList<>();
        for (WishlistItem i : list(wishlists, u.id)) answer.add(productFor(u, products.get(i.productId)));
        return ok("Wishlist", answer);
    }

    // ---------------------------------------------------------------- cart

    public synchronized Map<String, Object> addToCart(User u, Map<String, String> f) {
        JsonObject p = products.get(f.getOrDefault("product_id", ""));
        if (p == null) return fail("Product not found.");
        int qty = parseCount(f.get("quantity"));
        if (qty < 1) return fail("Invalid quantity.");
        CartLine line = cartLineForProduct(u.id, p.get("id").getAsString());
        int wanted = (line == null ? 0 : line.quantity) + qty;
        String stock = stockProblem(p, wanted);
        if (stock != null) return fail(stock);
        if (line == null) {
            line = new CartLine();
            line.id = newId();
            line.productId = p.get("id").getAsString();
            list(carts, u.id).add(line);
        }
        line.quantity = wanted;
        return ok("Product added to your cart.", null);
    }

    public synchronized Map<String, Object> updateCart(User u, Map<String, String> f) {
        CartLine line = cartLine(u.id, f.getOrDefault("id", ""));
        if (line == null) return fail("Cart item not found.");
        int qty = parseCount(f.get("quantity"));
        if (qty < 0) return fail("Invalid quantity.");
        if (qty == 0) {
            list(carts, u.id).remove(line);
            return ok("Product removed from your cart.", null);
        }
        String stock = stockProblem(products.get(line.productId), qty);
        if (stock != null) return fail(stock);
        line.quantity = qty;
        return ok("Cart updated.", null);
    }

    public synchronized Map<String, Object> deleteCart(User u, Map<String, String> f) {
        String id = f.getOrDefault("id", "");
        if (!list(carts, u.id).removeIf(l -> l.id.equals(id))) return fail("Cart item not found.");
        return ok("Product removed from your cart.", null);
    }

    /** The cart's lines and totals; with a coupon_id (a coupon's name or id) the coupon is applied. */
    public synchronized Map<String, Object> cart(User u, Map<String, String> f) {
        String code = f.getOrDefault("coupon_id", "").trim();
        String problem = couponProblem(u, code);
        if (problem != null) return fail(problem);
        JsonObject coupon = coupon(code);
        Totals t = totals(u, coupon);
        List<JsonObject> lines = new ArrayList<>();
        for (CartLine l : list(carts, u.id)) lines.add(productFor(u, products.get(l.productId)));
        Map<String, Object> a = ok(lines.isEmpty() ? "Your cart is empty." : "Cart", lines);
        a.put("total", text(t.total));
        a.put("totalquan", String.valueOf(t.quantity));
        a.put("delivery_fees", text(t.delivery));
        a.put("couponoff", text(t.couponOff));
        a.put("gst", text(t.gst));
        a.put("total2", text(t.total2));
        if (coupon != null) {
            a.put("couponMsg", "Coupon " + coupon.get("coupon_master_name").getAsString() + " applied.");
            a.put("coupon_total", text(t.total.subtract(t.couponOff)));
            a.put("coupon_type", coupon.get("coupon_type").getAsString());
        }
        return a;
    }

    /**
     * total = sum of the lines; couponoff from the coupon (percent of total, or a flat amount); gst at the rate on
     * (total - couponoff); the delivery fee unless total reaches the free-delivery amount (none for an empty cart);
     * total2 = total - couponoff + delivery + gst. Orders are charged the same.
     */
    public Totals totals(User u, JsonObject coupon) {
        Totals t = new Totals();
        for (CartLine l : list(carts, u.id)) {
            t.total = t.total.add(money(products.get(l.productId).get("product_price").getAsString()).multiply(BigDecimal.valueOf(l.quantity)));
            t.quantity += l.quantity;
        }
        if (coupon != null) {
            BigDecimal off = money(coupon.get("coupon_master_offamount").getAsString());
            t.couponOff = "percent".equals(coupon.get("coupon_type").getAsString())
                    ? t.total.multiply(off).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                    : off.min(t.total);
        }
        if (t.quantity > 0 && t.total.compareTo(money(rules.get("free_delivery_above").getAsString())) < 0) {
            t.delivery = money(rules.get("delivery_fee").getAsString());
        }
        t.gst = t.total.subtract(t.couponOff).multiply(money(rules.get("gst_percent").getAsString()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        t.total2 = t.total.subtract(t.couponOff).add(t.delivery).add(t.gst);
        return t;
    }

    // ---------------------------------------------------------------- addresses, coupons, offers

    public synchronized Map<String, Object> addAddress(User u, Map<String, String> f) {
        Address a = new Address();
        a.id = newId();
        a.userId = u.id;
        a.firstname = f.getOrDefault("address_master_firstname", "");
        a.lastname = f.getOrDefault("address_master_lastname", "");
        a.email = f.getOrDefault("address_master_email", "");
        a.address = f.getOrDefault("address_master_address", "");
        a.address2 = f.getOrDefault("address_master_address_2", "");
        a.pincode = f.getOrDefault("address_master_pincode", "");
        a.city = f.getOrDefault("address_master_city", "");
        a.state = f.getOrDefault("address_master_state", "");
        a.gst = f.getOrDefault("address_master_gst", "");
        a.createdAt = now();
        list(addresses, u.id).add(a);
        return ok("Address added successfully.", addressJson(a));
    }

    public synchronized Map<String, Object> deleteAddress(User u, Map<String, String> f) {
        Address a = address(u.id, f.getOrDefault("id", ""));
        if (a == null) return fail("Address not found.");
        a.isDeleted = true;
        return ok("Address deleted.", null);
    }

    public synchronized Map<String, Object> addressList(User u) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Address a : list(addresses, u.id)) if (!a.isDeleted) answer.add(addressJson(a));
        return ok("Addresses", answer);
    }

    static Map<String, Object> addressJson(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("user_id", a.userId);
        m.put("address_master_firstname", a.firstname);
        m.put("address_master_lastname", a.lastname);
        m.put("address_master_email", a.email);
        m.put("address_master_address", a.address);
        m.put("address_master_address_2", a.address2);
        m.put("address_master_pincode", a.pincode);
        m.put("address_master_city", a.city);
        m.put("address_master_state", a.state);
        m.put("address_master_gst", a.gst);
        m.put("is_active", true);
        m.put("is_delete", a.isDeleted);
        m.put("createdAt", a.createdAt);
        m.put("updatedAt", a.createdAt);
        return m;
    }

    public synchronized Map<String, Object> coupons(User u) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject c : coupons) {
            JsonObject o = c.deepCopy();
            o.addProperty("orderCount", String.valueOf(couponUses(u, c)));
            answer.add(o);
        }
        return ok("Coupons", answer);
    }

    public synchronized Map<String, Object> offers() {
        return ok("Offers", offers);
    }

    // ---------------------------------------------------------------- orders and payments

    static final String[] PAYMENT_NAMES = {"", "Google Pay", "PhonePe", "Paytm", "Card / Net Banking", "SLV Wallet"};

    public synchronized Map<String, Object> createOrder(User u, String token, Map<String, String> f, String baseUrl) {
        String paymentId = f.getOrDefault("payment_id", "");
        if (!paymentId.matches("[1-5]")) return fail("Please choose a payment method.");
        List<CartLine> cart = list(carts, u.id);
        if (cart.isEmpty()) return fail("Your cart is empty.");
        Address address = address(u.id, f.getOrDefault("address_id", ""));
        if (address == null || address.isDeleted) return fail("Please choose a delivery address.");
        String code = f.getOrDefault("coupon_id", "").trim();
        String problem = couponProblem(u, code);
        if (problem != null) return fail(problem);
        JsonObject coupon = coupon(code);
        for (CartLine l : cart) {
            String stock = stockProblem(products.get(l.productId), l.quantity);
            if (stock != null) return fail(stock);
        }
        Totals t = totals(u, coupon);
        Wallet wallet = wallet(u.id);
        if ("5".equals(paymentId) && wallet.balance.compareTo(t.total2) < 0) {
            return fail("Insufficient wallet balance (\u20B9" + text(wallet.balance) + "). Please add \u20B9" + text(t.total2.subtract(wallet.balance)) + " to your wallet.");
        }
        Order o = new Order();
        o.id = newId();
        o.userId = u.id;
        o.addressId = address.id;
        o.address = address;
        o.paymentId = paymentId;
        o.paymentName = PAYMENT_NAMES[Integer.parseInt(paymentId)];
        o.coupon = coupon;
        o.totals = t;
        o.createdAt = now();
        for (CartLine l : cart) {
            JsonObject p = products.get(l.productId);
            OrderLine ol = new OrderLine();
            ol.productId = l.productId;
            ol.productName = p.get("product_name").getAsString();
            ol.price = p.get("product_price").getAsString();
            ol.quantity = l.quantity;
            ol.uploadedFiles = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("uploadedFiles")) ol.uploadedFiles.add(e.getAsString());
            o.lines.add(ol);
        }
        list(orders, u.id).add(o);
        if ("5".equals(paymentId)) {
            wallet.balance = wallet.balance.subtract(t.total2);
            addTxn(wallet, t.total2, "3");
            place(o);
            // MyAddressActivity reads the data's token after every placed order, the wallet's too
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return ok("Order placed successfully.", data);
        }
        o.statusId = "0";
        o.statusName = "Awaiting Payment";
        o.gatewayOrderId = "order_" + randomCode(14);
        return ok("Order created, awaiting payment.", payment(token, o.gatewayOrderId, t.total2, paymentId, baseUrl));
    }

    /** Places an order: stock goes down and the cart empties. */
    void place(Order o) {
        o.statusId = "1";
        o.statusName = "Placed";
        o.paymentDate = now();
        for (OrderLine l : o.lines) {
            JsonObject p = products.get(l.productId);
            if ("1".equals(p.get("is_manage_inventory").getAsString())) {
                p.addProperty("inventory", p.get("inventory").getAsInt() - l.quantity);
            }
        }
        list(carts, o.userId).clear();
    }

    public synchronized Map<String, Object> myOrders(User u) {
        List<Map<String, Object>> answer = new ArrayList<>();
        List<Order> mine = new ArrayList<>(list(orders, u.id));
        Collections.reverse(mine);
        for (Order o : mine) {
            if (!o.isPlaced()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.id);
            m.put("user_id", o.userId);
            m.put("total_amount", text(o.totals.total2));
            m.put("delivery_fees", text(o.totals.delivery));
            m.put("paymentinpaise", paise(o.totals.total2));
            m.put("payment_id", o.paymentId);
            m.put("payment_name", o.paymentName);
            m.put("payment_date", o.paymentDate);
            m.put("status_id", o.statusId);
            m.put("status_name", o.statusName);
            m.put("is_coupon_available", o.coupon == null ? "0" : "1");
            m.put("coupon_id", o.coupon == null ? "" : o.coupon.get("id").getAsString());
            m.put("coupon_master_name", o.coupon == null ? "" : o.coupon.get("coupon_master_name").getAsString());
            m.put("coupon_master_minorder", o.coupon == null ? "" : o.coupon.get("coupon_master_minorder").getAsString());
            m.put("coupon_master_offamount", text(o.totals.couponOff));
            m.put("coupon_off_amount", text(o.totals.couponOff));
            m.put("address_id", o.addressId);
            m.put("address_master_firstname", o.address.firstname);
            m.put("address_master_lastname", o.address.lastname);
            m.put("address_master_email", o.address.email);
            m.put("address_master_address", o.address.address);
            m.put("address_master_address_2", o.address.address2);
            m.put("address_master_pincode", o.address.pincode);
            m.put("address_master_city", o.address.city);
            m.put("address_master_state", o.address.state);
            m.put("shippingcompany_master_name", o.shippingCompany);
            m.put("shipping_tracking_id", o.trackingId);
            m.put("shipping_tracking_phoneno", o.trackingPhone);
            m.put("razorpayOrderId", o.gatewayOrderId == null ? "" : o.gatewayOrderId);
            m.put("razorpayPaymentId", "");
            m.put("razorPaySignature", "");
            m.put("is_active", "1");
            m.put("is_delete", "0");
            m.put("createdAt", o.createdAt);
            m.put("updatedAt", o.paymentDate);
            answer.add(m);
        }
        return ok(answer.isEmpty() ? "No orders yet." : "Orders", answer);
    }

    public synchronized Map<String, Object> orderDetails(User u, Map<String, String> f) {
        Order o = null;
        for (Order i : list(orders, u.id)) if (i.id.equals(f.getOrDefault("order_id", ""))) o = i;
        if (o == null) return fail("Order not found.");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("product_name", l.productName);
            m.put("product_price", l.price);
            m.put("quantity", String.valueOf(l.quantity));
            m.put("subtotal", text(money(l.price).multiply(BigDecimal.valueOf(l.quantity))));
            m.put("uploadedFiles", l.uploadedFiles);
            m.put("total_amount", text(o.totals.total2));
            m.put("delivery_fees", text(o.totals.delivery));
            m.put("coupon_master_name", o.coupon == null ? "" : o.coupon.get("coupon_master_name").getAsString());
            m.put("coupon_master_offamount", text(o.totals.couponOff));
            m.put("sub_total_amount", text(o.totals.total));
            m.put("gst", text(o.totals.gst));
            answer.add(m);
        }
        return ok("Order details", answer);
    }

    public synchronized Map<String, Object> walletDetails(User u) {
        Wallet w = wallet(u.id);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = w.transactions.size() - 1; i >= 0; i--) {
            WalletTxn t = w.transactions.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("type", t.type);
            m.put("amount", t.amount);
            m.put("payment_date", t.paymentDate);
            answer.add(m);
        }
        Map<String, Object> a = ok("Wallet", answer);
        a.put("user_wallet", text(w.balance));
        return a;
    }

    public synchronized Map<String, Object> createTopUp(User u, String token, Map<String, String> f, String baseUrl) {
        String paymentId = f.getOrDefault("payment_id", "");
        if (!paymentId.matches("[1-4]")) return fail("Please choose a payment method.");
        BigDecimal amount;
        try {
            amount = money(f.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return fail("Please enter a valid amount.");
        }
        if (amount.signum() <= 0) return fail("Please enter a valid amount.");
        TopUp t = new TopUp();
        t.gatewayOrderId = "order_" + randomCode(14);
        t.userId = u.id;
        t.amount = text(amount);
        t.paymentId = paymentId;
        t.createdAt = now();
        list(topUps, u.id).add(t);
        return ok("Top-up created, awaiting payment.", payment(token, t.gatewayOrderId, amount, paymentId, baseUrl));
    }

    /** The payment hand-off: the caller's session token, the gateway order id, the amount in paise, the key, the page url. */
    Map<String, Object> payment(String token, String gatewayOrderId, BigDecimal amount, String paymentId, String baseUrl) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("orderid", gatewayOrderId);
        d.put("amount", paise(amount));
        d.put("key", rules.get("payment_key").getAsString());
        d.put("url", "4".equals(paymentId) ? baseUrl + "pay/" + gatewayOrderId : "");
        return d;
    }

    // ---------------------------------------------------------------- helpers

    public synchronized User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        if (id == null) return null;
        for (User u : usersByMobile.values()) if (u.id.equals(id)) return u;
        return null;
    }

    Map<String, Object> sessionData(User u) {
        String token = randomHex(24);
        sessions.put(token, u.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("role_id", u.roleId);
        d.put("username", u.username);
        d.put("mobileno", u.mobile);
        d.put("language", u.language);
        d.put("token", token);
        return d;
    }

    User userByPromoCode(String code) {
        for (User u : usersByMobile.values()) if (u.promoCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    JsonObject coupon(String nameOrId) {
        for (JsonObject c : coupons) {
            if (c.get("id").getAsString().equals(nameOrId) || c.get("coupon_master_name").getAsString().equalsIgnoreCase(nameOrId)) return c;
        }
        return null;
    }

    /** Why the coupon (a name or id; "" = none) cannot be used on this cart now, or null. */
    String couponProblem(User u, String code) {
        if (code.isEmpty()) return null;
        JsonObject coupon = coupon(code);
        if (coupon == null) return "Invalid coupon.";
        if (couponUses(u, coupon) >= Integer.parseInt(coupon.get("coupon_master_use_number").getAsString())) {
            return "You have already used the coupon " + coupon.get("coupon_master_name").getAsString() + ".";
        }
        BigDecimal min = money(coupon.get("coupon_master_minorder").getAsString());
        BigDecimal total = totals(u, null).total;
        if (total.compareTo(min) < 0) {
            return "Add items worth \u20B9" + text(min.subtract(total)) + " more to use the coupon " + coupon.get("coupon_master_name").getAsString() + ".";
        }
        return null;
    }

    int couponUses(User u, JsonObject coupon) {
        int n = 0;
        for (Order o : list(orders, u.id)) if (o.isPlaced() && o.coupon == coupon) n++;
        return n;
    }

    /** Where the product's stock is managed, the wanted quantity may not exceed it. */
    static String stockProblem(JsonObject p, int wanted) {
        if (!"1".equals(p.get("is_manage_inventory").getAsString())) return null;
        int inventory = p.get("inventory").getAsInt();
        if (inventory <= 0) return "Sorry, " + p.get("product_name").getAsString() + " is out of stock.";
        if (wanted > inventory) return "Sorry, only " + inventory + " of " + p.get("product_name").getAsString() + " left in stock.";
        return null;
    }

    CartLine cartLine(String userId, String cartId) {
        for (CartLine l : list(carts, userId)) if (l.id.equals(cartId)) return l;
        return null;
    }

    CartLine cartLineForProduct(String userId, String productId) {
        for (CartLine l : list(carts, userId)) if (l.productId.equals(productId)) return l;
        return null;
    }

    Address address(String userId, String id) {
        for (Address a : list(addresses, userId)) if (a.id.equals(id)) return a;
        return null;
    }

    Wallet wallet(String userId) {
        return wallets.computeIfAbsent(userId, k -> new Wallet());
    }

    void credit(String userId, BigDecimal amount, String type) {
        Wallet w = wallet(userId);
        w.balance = w.balance.add(amount);
        addTxn(w, amount, type);
    }

    void addTxn(Wallet w, BigDecimal amount, String type) {
        WalletTxn t = new WalletTxn();
        t.id = newId();
        t.type = type;
        t.amount = text(amount);
        t.paymentDate = now();
        w.transactions.add(t);
    }

    /**
     * Unlike a real SMS service, no text reaches a phone here: the message is only kept in
     * lastSms, where a later text to the same number replaces it, and printed to standard output.
     */
    void sms(String mobile, String text) {
        lastSms.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    static <T> List<T> list(Map<String, List<T>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    static int parseCount(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s);
    }

    /** An amount as the app shows it: "450", "472.5", "0". */
    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String paise(BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
