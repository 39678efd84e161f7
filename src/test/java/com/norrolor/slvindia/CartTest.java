/*
 * Robolectric tests for the dashboard's cart: its quantity stepper, deleting lines, coupons, the
 * totals text and checkout, plus the coupon and offer list screens. openCart sets the dash and
 * lines fields, so it must run before tap, totals, applyCoupon or checkout. Cart contents are
 * seeded on the server with putInCart and checked there with inCart after each tap. The tests
 * compare the totals text against the store's delivery, GST and coupon rules, using worked
 * amounts.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.MyAddressActivity;
import com.norrolor.slvindia.activities.ViewCouponActivity;
import com.norrolor.slvindia.activities.ViewOfferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dashboard cart, coupons and offers; the cart's totals and CartAdapter's stepper. */
public class CartTest extends StoreTestBase {
    /**
     * Every test signs in with this number, and putInCart and inCart use it to reach the same
     * user's server-side cart.
     */
    static final String MOBILE = "9876500003";
    /**
     * Set by openCart and read by every helper below it.
     */
    DashBoardActivity dash;
    RecyclerView lines;

    void openCart() {
        // The "cartfragment" type extra makes the dashboard open straight on its cart.
        dash = start(DashBoardActivity.class, new Intent().putExtra("type", "cartfragment"));
        lines = dash.findViewById(R.id.recycler_cart);
    }

    /** Taps a view in a cart line and waits for the cart the dashboard reloads after it. */
    void tap(int position, int id) {
        RecyclerView.Adapter<?> shown = lines.getAdapter();
        row(lines, position).findViewById(id).performClick();
        // A reload installs a new adapter, so a change of adapter reference shows that the reload
        // after this tap has arrived. Without the wait, the next asserts could read the old rows.
        waitFor(() -> lines.getAdapter() != shown);
    }

    /**
     * Returns the whole multi-line totals text. The tests compare it exactly or by prefix.
     */
    String totals() {
        return text(dash, R.id.text_cart_total);
    }

    /** Apply coupon, as if the coupon screen answered with this name. */
    void applyCoupon(String name) {
        dash.findViewById(R.id.btn_apply_coupon).performClick();
        // Hands the dashboard a result directly: the Intent its click started, result code 2 and a
        // "coupon_name" extra. These are the same code and extra the coupon screen returns when a
        // row is picked in the first test.
        shadowOf(dash).receiveResult(nextScreen(), 2, new Intent().putExtra("coupon_name", name));
    }

    /**
     * Clicks checkout and requires it to open MyAddressActivity in "cart" mode. Callers read the
     * "couponvalue" extra of the returned Intent, which is null when no coupon was accepted.
     */
    Intent checkout() {
        dash.findViewById(R.id.btn_checkout).performClick();
        Intent next = nextScreen();
        assertEquals(MyAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("type"));
        return next;
    }

    @Test
    public void cartStepsDeletesTakesACouponFromTheCouponScreenAndChecksOut() {
        signIn(MOBILE, "secret1");
        putInCart(MOBILE, "1", 1);
        putInCart(MOBILE, "2", 1);
        openCart();
        // Lines load asynchronously, so the test waits until both seeded products are shown.
        waitFor(() -> count(lines) == 2);
        assertEquals("Basmati Rice 5 kg", text(row(lines, 0), R.id.product_name));

        // When tap returns, the list has already reloaded, so row 1 and the server both show
        // quantity 2.
        tap(1, R.id.add_quantity);
        assertEquals("2", text(row(lines, 1), R.id.number));
        assertEquals(2, inCart(MOBILE, "2"));
        // Deleting row 0 removes product "1" from the server cart, and the dal moves up to row 0.
        tap(0, R.id.img_del);
        assertEquals(1, count(lines));
        assertEquals(0, inCart(MOBILE, "1"));
        assertEquals("Toor Dal 1 kg", text(row(lines, 0), R.id.product_name));

        dash.findViewById(R.id.btn_apply_coupon).performClick();
        Intent pick = nextScreen();
        ViewCouponActivity coupons = start(ViewCouponActivity.class, pick);
        // The coupon screen lists its coupons in a view whose id is recycler_address.
        RecyclerView list = coupons.findViewById(R.id.recycler_address);
        waitFor(() -> count(list) == 2);
        row(list, 0).performClick(); // WELCOME10: 10% off from ₹300
        // Picking a row sets result code 2. The test hands that result and its Intent back to the
        // dashboard itself.
        assertEquals(2, shadowOf(coupons).getResultCode());
        shadowOf(dash).receiveResult(pick, 2, shadowOf(coupons).getResultIntent());
        // The dal at quantity 2 costs ₹150 × 2 = ₹300, which meets WELCOME10's minimum, so 10%
        // takes ₹30.
        waitFor(() -> totals().contains("\nCoupon WELCOME10: -₹30\n"));

        assertEquals("WELCOME10", checkout().getStringExtra("couponvalue"));
    }

    @Test
    public void couponAndOfferScreensListTheStoresCouponsAndOffers() {
        signIn(MOBILE, "secret1");
        // Each coupon row shows its name, its discount and its minimum order. Row 1 is the flat
        // ₹50 coupon.
        RecyclerView coupons = start(ViewCouponActivity.class).findViewById(R.id.recycler_address);
        waitFor(() -> count(coupons) == 2);
        View welcome = row(coupons, 0);
        assertEquals("WELCOME10", text(welcome, R.id.text_coupon_name));
        assertEquals("10% off", text(welcome, R.id.text_coupon_off));
        assertEquals("Min. order: ₹300", text(welcome, R.id.text_coupon_minorder));
        assertEquals("₹50 off", text(row(coupons, 1), R.id.text_coupon_off));

        // The offer screen also uses a list with the id recycler_address. Its rows show the wallet
        // amount, the minimum amount and the order amount.
        RecyclerView offers = start(ViewOfferActivity.class).findViewById(R.id.recycler_address);
        waitFor(() -> count(offers) == 2);
        View first = row(offers, 0);
        assertEquals("Wallet amount: ₹50", text(first, R.id.text_wallet_amount));
        assertEquals("Minimum amount: ₹1000", text(first, R.id.text_min_amount));
        assertEquals("Order amount: ₹2000", text(row(offers, 1), R.id.text_order_amount));
    }

    @Test
    public void totalsFollowTheStoresDeliveryGstAndCouponRules() {
        // store rules: ₹40 delivery below ₹500 (before any coupon), 5% gst after the coupon
        signIn(MOBILE, "secret1");
        // Worked totals with one dal: subtotal ₹150 is below ₹500, so delivery is ₹40, GST is 5%
        // of 150 = ₹7.5, and the total is 150 + 40 + 7.5 = ₹197.5.
        putInCart(MOBILE, "2", 1);
        openCart();
        waitFor(() -> totals().startsWith("Items: 1"));
        assertEquals("Items: 1\nSubtotal: ₹150\nDelivery: ₹40\nGST: ₹7.5\nTotal: ₹197.5", totals());

        ShadowToast.reset();
        // ₹150 is short of the ₹300 minimum by 300 − 150 = ₹150. The coupon is refused with that
        // gap, the totals do not change and checkout passes no coupon.
        applyCoupon("WELCOME10"); // needs ₹300
        assertEquals("Add items worth ₹150 more to use the coupon WELCOME10.", toast());
        assertEquals("Items: 1\nSubtotal: ₹150\nDelivery: ₹40\nGST: ₹7.5\nTotal: ₹197.5", totals());
        assertEquals(null, checkout().getStringExtra("couponvalue"));

        // Adding the rice on the server and tapping the cart tab reloads the cart. At ₹600
        // delivery is ₹0, GST is ₹30 and the total is ₹630.
        putInCart(MOBILE, "1", 1);
        dash.findViewById(R.id.tab_cart).performClick();
        waitFor(() -> totals().startsWith("Items: 2"));
        assertEquals("Items: 2\nSubtotal: ₹600\nDelivery: ₹0\nGST: ₹30\nTotal: ₹630", totals());
        applyCoupon("WELCOME10");
        waitFor(() -> totals().contains("Coupon"));
        // WELCOME10 takes 10% of 600 = ₹60. GST is 5% of 540 = ₹27, and the total is 540 + 27 =
        // ₹567.
        assertEquals("Items: 2\nSubtotal: ₹600\nDelivery: ₹0\nGST: ₹27\nCoupon WELCOME10: -₹60\nTotal: ₹567", totals());
        applyCoupon("FLAT50");
        waitFor(() -> totals().contains("FLAT50"));
        // FLAT50 replaces the earlier coupon: 600 − 50 = 550, GST 27.5, total ₹577.5. Checkout
        // carries the last coupon applied.
        assertEquals("Items: 2\nSubtotal: ₹600\nDelivery: ₹0\nGST: ₹27.5\nCoupon FLAT50: -₹50\nTotal: ₹577.5", totals());
        assertEquals("FLAT50", checkout().getStringExtra("couponvalue"));
    }

    @Test
    public void cartStepperStopsAtStockRemovesALineAtZeroAndShowsStockRunOut() {
        signIn(MOBILE, "secret1");
        // The cart holds all three oils in stock, so the stepper sits at the stock limit.
        putInCart(MOBILE, "3", 3); // all 3 oils in stock
        putInCart(MOBILE, "2", 1);
        openCart();
        waitFor(() -> count(lines) == 2);
        // Rebinding row 0's holder to item 1 is checked for the countdown in its text_timer view.
        assertRebindStopsCountdown(lines, 0, 1, R.id.text_timer);

        ShadowToast.reset();
        // At the stock limit a further + is refused with a toast naming the remaining stock.
        // Neither the row nor the server quantity changes.
        tap(0, R.id.add_quantity);
        assertEquals("Sorry, only 3 of Sunflower Oil 1 L left in stock.", toast());
        assertEquals("3", text(row(lines, 0), R.id.number));
        assertEquals(3, inCart(MOBILE, "3"));

        // Subtracting at quantity 1 removes the whole line, both from the list and from the server
        // cart.
        tap(1, R.id.subtract_quantity); // dal 1 -> 0
        assertEquals(1, count(lines));
        assertEquals(0, inCart(MOBILE, "2"));
        tap(0, R.id.subtract_quantity);
        assertEquals("2", text(row(lines, 0), R.id.number));
        assertEquals(2, inCart(MOBILE, "3"));

        // Stock is set to zero while holding the store's monitor. The cart tab's reload then shows
        // the oil out of stock and hides its stepper.
        synchronized (store) {
            store.products.get("3").addProperty("inventory", 0);
        }
        dash.findViewById(R.id.tab_cart).performClick();
        waitFor(() -> row(lines, 0).findViewById(R.id.text_outof_stock).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.relative_count).getVisibility());

        TextView countdown = row(lines, 0).findViewById(R.id.text_timer);
        // Once the text matches COUNTDOWN the timer is running. After leave(dash), assertStill
        // checks that it has stopped changing.
        waitFor(() -> countdown.getText().toString().matches(COUNTDOWN));
        leave(dash);
        assertStill(countdown);
    }
}
