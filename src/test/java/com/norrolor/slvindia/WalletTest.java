/*
 * Robolectric tests of the wallet screens against the in-memory store server. The first test signs
 * up a user whose balance is the ₹50 sign-up bonus and starts a card top-up, checking the pending
 * top-up the store recorded and the payment screen opened for it. It then opens the offers screen
 * and shares the user's promo code. The second test adds one wallet transaction of each other type
 * directly to the store and checks each history row's title, credit or debit label, signed amount
 * and colour.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.activities.MyTransactionHistory;
import com.norrolor.slvindia.activities.PaymentWebView;
import com.norrolor.slvindia.activities.ViewOfferActivity;
import com.norrolor.slvindia.activities.WalletActivity;
import com.norrolor.slvindia.database.PreferenceConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import storeserver.Store;

/** The wallet's balance, top-up, offers and refer; the history's transaction types. */
public class WalletTest extends StoreTestBase {
    private static final String MOBILE = "9876543210";

    @Test
    public void walletShowsBalanceTopsUpAndShares() {
        signIn(MOBILE, "secret1");
        Store.User user = store.usersByMobile.get(MOBILE);
        PreferenceConnector.writeString("promo_code", user.promoCode, app); // as the account page stores it
        WalletActivity wallet = start(WalletActivity.class);
        // The balance arrives from the server after the screen starts, so the test waits until the
        // ₹50 sign-up bonus is shown.
        waitFor(() -> "₹50".equals(text(wallet, R.id.text_amount)));

        ((EditText) wallet.findViewById(R.id.edit_amount)).setText("200");
        ((EditText) wallet.findViewById(R.id.edit_email)).setText("asha@mail.com");
        // Add money opens a dialog of payment methods in which the wallet's own card is hidden.
        wallet.findViewById(R.id.btnaddmoney).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.cardslvwallet).getVisibility());
        // The store's payment answer carries a page url only for payment id 4, so the card option
        // opens the web view at baseUrl + "pay/" + the gateway order id.
        sheet.findViewById(R.id.card_debitcredit).performClick();
        Intent pay = nextScreen();
        Store.TopUp topUp = store.topUps.get(user.id).get(0);
        // The store keeps the amount in the app's money text form, so 200 is stored as "200" and
        // not "200.00".
        assertEquals("200", topUp.amount);
        assertEquals(PaymentWebView.class.getName(), pay.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pay/" + topUp.gatewayOrderId, pay.getStringExtra("payUrl"));
        assertEquals("wallet", pay.getStringExtra("from"));

        wallet.findViewById(R.id.cardoffers).performClick();
        assertEquals(ViewOfferActivity.class.getName(), nextScreen().getComponent().getClassName());
        wallet.findViewById(R.id.cardrefer).performClick();
        // The refer card opens a chooser, so the share intent and its text sit inside the
        // chooser's EXTRA_INTENT.
        Intent share = nextScreen().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.shareContent) + user.promoCode, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyShowsEachTransactionType() {
        signIn(MOBILE, "secret1"); // its sign-up bonus is a type 5 of ₹50
        for (String type : new String[]{"1", "2", "3", "4"}) {
            Store.WalletTxn txn = new Store.WalletTxn();
            txn.id = "t" + type;
            txn.type = type;
            // Each amount is the type followed by a zero: type 1 gives "10" and type 4 gives "40".
            txn.amount = type + "0";
            txn.paymentDate = "2026-10-01 10:00:00";
            // Added straight to the wallet's list, these rows change only the history and not the
            // balance.
            store.wallets.get(store.usersByMobile.get(MOBILE).id).transactions.add(txn);
        }
        WalletActivity wallet = start(WalletActivity.class);
        waitFor(() -> wallet.findViewById(R.id.cardtransaction).getVisibility() == View.VISIBLE);
        wallet.findViewById(R.id.cardtransaction).performClick();
        // The intent from the click is started by hand, because Robolectric does not start the
        // next activity itself.
        RecyclerView list = start(MyTransactionHistory.class, nextScreen()).findViewById(R.id.recycler_transaction);
        // The store lists transactions from the last one added to the first, so type 4 comes first
        // and the sign-up bonus comes last.
        String[][] rows = { // newest first
                {"Rewarded By Referral", "Credit", "+ ₹40"},
                {"Order Placed", "Debit", "- ₹30"},
                {"Cashback Added", "Credit", "+ ₹20"},
                {"Added In Wallet", "Credit", "+ ₹10"},
                {"Sign Up Bonus", "Credit", "+ ₹50"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], text(row, R.id.txt_title));
            assertEquals(rows[i][1], text(row, R.id.txt_status));
            assertEquals(rows[i][2], text(row, R.id.txt_amount));
            // Only the second row, type 3 "Order Placed", is a debit and shown in red; every other
            // row is green.
            assertEquals(Color.parseColor(i == 1 ? "#fe485a" : "#57a64e"),
                    ((TextView) row.findViewById(R.id.txt_amount)).getCurrentTextColor());
        }
    }
}
