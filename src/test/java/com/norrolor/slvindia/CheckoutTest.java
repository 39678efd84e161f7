/*
 * Robolectric tests for the flow from address list to payment: adding, validating and deleting
 * addresses, the payment sheet, the totals dialog, and the wallet, UPI and card payment screens.
 * shopper seeds a signed-in user with one cart product and one saved address on the store.
 * paymentSheet continues from that address to the bottom sheet, and totals picks a payment card to
 * reach the amounts dialog. Outcomes are checked on both sides: the Intent of the next screen,
 * toasts, and the store's orders, wallet balance and cart.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norrolor.slvindia.activities.AddAddressActivity;
import com.norrolor.slvindia.activities.BookingConfirmActivity;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.MyAddressActivity;
import com.norrolor.slvindia.activities.PaymentWebView;
import com.norrolor.slvindia.activities.UpiPaymentWebview;
import com.norrolor.slvindia.activities.WalletActivity;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.razorpay.PaymentGateway;
import com.razorpay.Razorpay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

import storeserver.Store;

/** Addresses, checkout and the payment screens, with their rules. */
public class CheckoutTest extends StoreTestBase {
    /**
     * Every test signs in with this number, and it is also the store's key for the user record.
     */
    private static final String MOBILE = "9876543210";

    /** Signed in with one of the product in the cart and one saved address on the server. */
    private Store.User shopper(String productId) {
        signIn(MOBILE, "secret1");
        putInCart(MOBILE, productId, 1);
        Store.User user = store.usersByMobile.get(MOBILE);
        store.addAddress(user, Map.of("address_master_firstname", "Ravi", "address_master_email", "ravi@mail.com"));
        return user;
    }

    /** Checkout from the cart (with this coupon) through the saved address: the payment sheet. */
    private Dialog paymentSheet(String coupon) {
        // "cart" mode shows a continue button on each address row, and the "couponvalue" extra is
        // carried on towards payment; null means no coupon.
        MyAddressActivity screen = start(MyAddressActivity.class, new Intent().putExtra("type", "cart").putExtra("couponvalue", coupon));
        row(screen.findViewById(R.id.recycler_address), 0).findViewById(R.id.continue_btn).performClick();
        // The sheet opens asynchronously, so the test waits until the latest dialog is a
        // BottomSheetDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a payment card on the sheet: the totals dialog. */
    private Dialog totals(Dialog sheet, int card) {
        sheet.findViewById(card).performClick();
        // The totals dialog is recognised by its final-amount view, because the sheet itself is
        // still an earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textfinalamount) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A page of this origin asks the payment screen for the camera: whether it was granted. */
    private static boolean cameraGranted(WebChromeClient chrome, String origin) {
        boolean[] granted = {false};
        chrome.onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted[0] = true;
            }

            @Override
            public void deny() {
            }
        });
        return granted[0];
    }

    /**
     * Class name of the activity an Intent targets, used to check where each step navigates.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void addressesAreListedAddedAndDeleted() {
        signIn(MOBILE, "secret1");
        MyAddressActivity none = start(MyAddressActivity.class, new Intent().putExtra("type", "profile"));
        // With no addresses saved, the empty-state layout is shown, and its floating button opens
        // the add form.
        waitFor(() -> none.findViewById(R.id.linear_no).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.float_btn).performClick();
        assertEquals(AddAddressActivity.class.getName(), screenOf(nextScreen()));

        AddAddressActivity form = start(AddAddressActivity.class);
        String[] values = {"Ravi", "Kumar", "ravi@mail.com", "12 MG Road", "Indiranagar", "560038", "Bengaluru", "Karnataka"};
        int[] fields = {R.id.edit_name, R.id.edit_lastname, R.id.edit_email, R.id.edit_adddress1, R.id.edit_address2,
                R.id.edit_pincode, R.id.edit_city, R.id.edit_state};
        // fields and values are parallel arrays, filled index by index.
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals("Address added successfully", toast());
        assertTrue(form.isFinishing());
        Store.Address saved = store.addresses.get(store.usersByMobile.get(MOBILE).id).get(0);
        assertEquals("Indiranagar", saved.address2);
        // An empty GST field is saved as "N/A".
        assertEquals("N/A", saved.gst);

        // Back on the list, which reloads as it resumes.
        MyAddressActivity list = start(MyAddressActivity.class, new Intent().putExtra("type", "profile"));
        // The row joins the first and last names, the two address lines and the city, and the
        // state with the pincode. In "profile" mode the continue button is hidden.
        View row = row(list.findViewById(R.id.recycler_address), 0);
        assertEquals("Ravi Kumar", text(row, R.id.username));
        assertEquals("12 MG Road Indiranagar, Bengaluru", text(row, R.id.address));
        assertEquals("Karnataka  - 560038", text(row, R.id.state));
        assertEquals(View.GONE, row.findViewById(R.id.continue_btn).getVisibility());
        row.findViewById(R.id.img_del).performClick();
        // Deleting first asks for confirmation. The confirm button in that dialog has the id
        // place_order_button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.are_you_sure), text(ask, R.id.text_main));
        ask.findViewById(R.id.place_order_button).performClick();
        waitFor(() -> list.findViewById(R.id.linear_no).getVisibility() == View.VISIBLE);
        assertTrue(saved.isDeleted);
        assertEquals("Address deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAddressShowsTheFirstFailingCheck() {
        signIn(MOBILE, "secret1");
        AddAddressActivity form = start(AddAddressActivity.class);
        // The checks run in the order listed. Email is checked twice (present, then valid), and so
        // is pincode (present, then its required length: "56003" fails and "560038" passes).
        assertChecks(form, R.id.btn_continue, new Object[][]{
                {R.string.please_enter_first_name, R.id.edit_name, "Ravi"},
                {R.string.please_enter_last_name, R.id.edit_lastname, "Kumar"},
                {R.string.please_enter_email, R.id.edit_email, "ravi@mail"},
                {R.string.please_enter_valid_email, R.id.edit_email, "ravi@mail.com"},
                {R.string.please_enter_address_line1, R.id.edit_adddress1, "12 MG Road"},
                {R.string.please_enter_address_line2, R.id.edit_address2, "Indiranagar"},
                {R.string.please_enter_pincode, R.id.edit_pincode, "56003"},
                {R.string.pincode_must_be, R.id.edit_pincode, "560038"},
                {R.string.please_enter_city, R.id.edit_city, "Bengaluru"},
                {R.string.please_enter_state, R.id.edit_state, "Karnataka"}});
        // Every check passes now (GST is optional): only now the address is sent, once.
        ((EditText) form.findViewById(R.id.edit_gst)).setText("29ABCDE1234F1Z5");
        // With every check passing, one click adds exactly one address. The optional GST value is
        // stored as entered.
        ShadowToast.reset();
        form.findViewById(R.id.btn_continue).performClick();
        assertEquals("Address added successfully", toast());
        assertEquals("29ABCDE1234F1Z5", store.addresses.get(store.usersByMobile.get(MOBILE).id).get(0).gst);
        assertEquals(1, store.addresses.get(store.usersByMobile.get(MOBILE).id).size());
    }

    @Test
    public void walletOrderIsPlacedAndOpensOrders() {
        // The wallet is set above the order total before checkout, so the wallet payment succeeds.
        Store.User user = shopper("4"); // ₹120 + ₹40 delivery + ₹6 GST
        store.wallets.get(user.id).balance = new BigDecimal("200");
        Dialog sheet = paymentSheet(null);
        // The sheet's wallet card shows the current balance.
        assertEquals("SLV Wallet  (₹ 200)", text(sheet, R.id.textwallet));
        Dialog totals = totals(sheet, R.id.cardslvwallet);
        assertEquals("₹120", text(totals, R.id.texttotalamount));
        assertEquals("+ ₹40", text(totals, R.id.textdeliverfees));
        assertEquals("₹6", text(totals, R.id.textgst));
        assertEquals("₹0", text(totals, R.id.textcouponoff));
        // Worked total: ₹120 is below ₹500, so delivery is ₹40; GST is 5% of 120 = ₹6; 120 + 40 +
        // 6 = ₹166.
        assertEquals("₹166", text(totals, R.id.textfinalamount));
        totals.findViewById(R.id.place_order_button).performClick();

        assertEquals(BookingConfirmActivity.class.getName(), screenOf(nextScreen()));
        Store.Order order = store.orders.get(user.id).get(0);
        assertEquals("Placed", order.statusName);
        // The wallet is debited the full total, 200 − 166 = 34. The order is placed as "Placed"
        // and the cart is emptied.
        assertEquals(0, new BigDecimal("34").compareTo(store.wallets.get(user.id).balance));
        assertTrue(store.carts.get(user.id).isEmpty());
        // The confirmation screen goes on to the dashboard's orders with type "orderfragment".
        start(BookingConfirmActivity.class);
        Intent orders = nextScreen();
        assertEquals(DashBoardActivity.class.getName(), screenOf(orders));
        assertEquals("orderfragment", orders.getStringExtra("type"));
    }

    @Test
    public void walletOrderWithoutEnoughBalanceOpensWallet() {
        Store.User user = shopper("4"); // ₹166 against the ₹50 sign-up bonus
        totals(paymentSheet(null), R.id.cardslvwallet).findViewById(R.id.place_order_button).performClick();
        assertEquals(WalletActivity.class.getName(), screenOf(nextScreen()));
        // Only the ₹50 balance is available against ₹166, so the toast asks for 166 − 50 = ₹116.
        // Nothing is debited and the cart keeps its line.
        assertEquals("Insufficient wallet balance (₹50). Please add ₹116 to your wallet.", toast());
        assertEquals(0, new BigDecimal("50").compareTo(store.wallets.get(user.id).balance));
        assertEquals(1, store.carts.get(user.id).size());
    }

    @Test
    public void upiPaymentComesBackUnpaidOrPaid() throws Exception {
        // The package is installed on the shadow package manager before the card_google card is
        // picked on the sheet.
        Store.User user = shopper("1"); // ₹450 - 10% + ₹40 delivery + 5% GST
        PackageInfo googlePay = new PackageInfo();
        googlePay.packageName = "com.google.android.apps.nbu.paisa.user";
        shadowOf(app.getPackageManager()).installPackage(googlePay);
        Dialog totals = totals(paymentSheet("WELCOME10"), R.id.card_google);
        assertEquals("- ₹45", text(totals, R.id.textcouponoff));
        // Worked total: the coupon takes 10% of 450 = ₹45. Delivery stays ₹40 because ₹450 is
        // below ₹500 before the coupon. GST is 5% of 405 = ₹20.25, so 405 + 40 + 20.25 = ₹465.25.
        assertEquals("₹465.25", text(totals, R.id.textfinalamount));
        totals.findViewById(R.id.place_order_button).performClick();
        Intent pay = nextScreen();
        Store.Order order = store.orders.get(user.id).get(0);
        assertEquals(UpiPaymentWebview.class.getName(), screenOf(pay));
        assertEquals(order.gatewayOrderId, pay.getStringExtra("orderId"));
        // The amount extra is that total in hundredths, 465.25 × 100 = 46525, alongside the store
        // order's gateway id.
        assertEquals("46525", pay.getStringExtra("amount"));

        UpiPaymentWebview unpaid = start(UpiPaymentWebview.class, pay);
        // With the library's own gateway the payment does not complete; the screen shows the error
        // and finishes.
        assertTrue(toast().startsWith("Error 0: Payment not completed"));
        assertTrue(unpaid.isFinishing());

        // Without an orderId the request is refused with the server's field error, and the screen
        // finishes.
        Intent noOrder = new Intent(pay);
        noOrder.removeExtra("orderId");
        ShadowToast.reset();
        UpiPaymentWebview refused = start(UpiPaymentWebview.class, noOrder);
        assertEquals("{order_id=is required}", toast());
        assertTrue(refused.isFinishing());

        // Swaps Razorpay's static gateway field for a lambda that reports success, so the screen's
        // success path can run. The finally block restores the earlier value so later tests see
        // the gateway as it was.
        Field gateway = Razorpay.class.getDeclaredField("gateway");
        gateway.setAccessible(true);
        Object before = gateway.get(null);
        gateway.set(null, (PaymentGateway) (payload, listener) -> listener.onPaymentSuccess("pay_test"));
        try {
            start(UpiPaymentWebview.class, pay);
            assertEquals(BookingConfirmActivity.class.getName(), screenOf(nextScreen()));
        } finally {
            gateway.set(null, before);
        }
    }

    @Test
    public void cardPaymentPageTitledFailedGoesBackToDashboard() throws Exception {
        Store.User user = shopper("1");
        String token = PreferenceConnector.readString("user_token", "", app);
        totals(paymentSheet(null), R.id.card_debitcredit).findViewById(R.id.place_order_button).performClick();
        Intent pay = nextScreen();
        // The card payment url is the test server's pay path followed by the order's gateway id.
        String url = pay.getStringExtra("payUrl");
        assertEquals(server.baseUrl() + "pay/" + store.orders.get(user.id).get(0).gatewayOrderId, url);

        PaymentWebView screen = start(PaymentWebView.class, pay);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page is loaded with the stored user token as its Authorization header.
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        // device access for the payment page's own origin alone, and no plain-HTTP content on it
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The camera is granted only to the request from the test server's own origin; a request
        // from any other origin gets false.
        assertTrue(cameraGranted(chrome, server.baseUrl()));
        assertFalse(cameraGranted(chrome, "https://elsewhere.example"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Robolectric's WebView loads no page: the activity's client is told the page finished, in a view showing
        // the title of the page the server serves at that address.
        String title = page(url).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        shadowOf(web).getWebViewClient().onPageFinished(new WebView(screen) {
            @Override
            public String getTitle() {
                return title;
            }
        }, url);
        // A page titled as failed shows this toast, opens the dashboard and finishes the payment
        // screen.
        assertEquals("Payment failed, Redirection in 3 sec", toast());
        assertEquals(DashBoardActivity.class.getName(), screenOf(nextScreen()));
        assertTrue(screen.isFinishing());
    }
}
