/*
 * Checks the orders tab of the dashboard and the order detail screen against the in-process store
 * server. The first test places an order directly on the server and then reads it back through the
 * list row, the shipment dialog, the detail line and the totals dialog. The second test stops the
 * server while an orders request is held. It checks that a screen left before the request fails
 * shows no toast. Both tests rely on StoreTestBase's waitFor, which runs the main looper until
 * server answers arrive.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.OrderDetailActivity;
import com.norrolor.slvindia.network.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.math.BigDecimal;
import java.util.Map;

import storeserver.Store;

/** The orders list, its shipment dialog and an order's details with their totals. */
public class OrdersTest extends StoreTestBase {

    @Test
    public void ordersShowShipmentAndDetails() {
        // signIn saves the session the screens use later, and createOrder needs the returned token
        // too.
        String token = signIn("9876543210", "secret1");
        Store.User user = store.usersByMobile.get("9876543210");
        putInCart("9876543210", "1", 2); // ₹900 - ₹50 coupon, free delivery, + ₹42.5 GST
        // Gives the wallet more than the ₹892.5 the order will cost.
        store.wallets.get(user.id).balance = new BigDecimal("1000");
        // createOrder takes the id of this first address, so the address must exist before the
        // order.
        store.addAddress(user, Map.of("address_master_firstname", "Ravi"));
        store.createOrder(user, token, Map.of("payment_id", "5", "coupon_id", "FLAT50",
                "address_id", store.addresses.get(user.id).get(0).id), server.baseUrl());
        // The user had no orders before, so index 0 is the one just created.
        Store.Order order = store.orders.get(user.id).get(0);
        // The shipment fields are set on the server's order before the dashboard loads, so the
        // list answer carries them.
        order.shippingCompany = "BlueDart";
        order.trackingId = "BD123456";
        order.trackingPhone = "18001234567";

        DashBoardActivity dash = start(DashBoardActivity.class, new Intent().putExtra("type", "orderfragment"));
        View row = row(dash.findViewById(R.id.recycler_services), 0);
        assertEquals("Order ID: #" + order.id, text(row, R.id.text_orderid));
        // 900 - 50 + 42.5 = 892.5, with no delivery charge added.
        assertEquals("₹892.5", text(row, R.id.text_amount));
        assertEquals("Placed", text(row, R.id.text_status));
        assertEquals("Payment Mode:- SLV Wallet", text(row, R.id.text_paymentmode));
        row.findViewById(R.id.btn_shipmentdetails).performClick();
        // The latest dialog is the one the shipment button just opened.
        Dialog shipment = ShadowDialog.getLatestDialog();
        assertEquals("BlueDart", text(shipment, R.id.textshippingcompanyname));
        assertEquals("BD123456", text(shipment, R.id.texttrackingid));
        assertEquals("18001234567", text(shipment, R.id.textmobilenumber));

        row.findViewById(R.id.btn_details).performClick();
        // Robolectric only records a started activity, so the intent is waited for and then
        // started by hand.
        Intent details = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), details.getComponent().getClassName());
        OrderDetailActivity screen = start(OrderDetailActivity.class, details);
        View line = row(screen.findViewById(R.id.recycler_history_detail), 0);
        assertEquals("Basmati Rice 5 kg", text(line, R.id.text_product_name));
        // Unit price ₹450, so 2 × 450 gives the ₹900 total price below.
        assertEquals("₹450", text(line, R.id.amount));
        assertEquals("Total Qty: 2", text(line, R.id.total_quantity));
        assertEquals("Total Price: ₹900", text(line, R.id.total_price));
        screen.findViewById(R.id.total_count).performClick();
        Dialog totals = ShadowDialog.getLatestDialog();
        assertEquals("SLV Wallet", text(totals, R.id.text_paymentmode));
        assertEquals("₹900", text(totals, R.id.textsubtotal));
        // Delivery is free, so its row is hidden rather than showing ₹0.
        assertEquals(View.GONE, totals.findViewById(R.id.relative_delivery).getVisibility());
        assertEquals("Yes", text(totals, R.id.textcouponapplied));
        assertEquals("₹50", text(totals, R.id.text_couponoffamount));
        assertEquals("₹42.5", text(totals, R.id.textgst));
        assertEquals("₹892.5", text(totals, R.id.textfinalamount));

        order.lines.clear(); // an order whose lines the server no longer has
        // Reuses the same intent after the server's order lost its lines. count is -1 until an
        // adapter is set, so waiting for 0 needs an empty adapter.
        RecyclerView none = start(OrderDetailActivity.class, details).findViewById(R.id.recycler_history_detail);
        waitFor(() -> count(none) == 0);
    }

    @Test
    public void ordersLeftBeforeTheServerFailsShowNothing() {
        signIn("9876543211", "secret1");
        // The lock is released only after server.stop, so the request cannot be answered before
        // the screen is destroyed.
        synchronized (store) { // the server holds the orders request until the screen is gone, then fails it
            leave(start(DashBoardActivity.class, new Intent().putExtra("type", "orderfragment")));
            server.stop();
        }
        // Waits until the HTTP client has no queued or running calls, so the refused request has
        // finished.
        Dispatcher calls = ApiClient.httpClient.build().dispatcher();
        waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0);
        // Runs any callback the failure posted to the main looper before the toast count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
