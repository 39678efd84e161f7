/*
 * Robolectric tests that drive the dashboard's account tab and the change-password screen against
 * the test store. Each test signs in, starts an activity and clicks its views. It then checks the
 * Intent each entry starts, the toasts shown, the preferences written and the user record the
 * store holds afterwards.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.norrolor.slvindia.activities.ChangePasswordActivity;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.LoginActivity;
import com.norrolor.slvindia.activities.MyAddressActivity;
import com.norrolor.slvindia.activities.ProductListActivity;
import com.norrolor.slvindia.activities.WalletActivity;
import com.norrolor.slvindia.activities.WebViewActivity;
import com.norrolor.slvindia.database.PreferenceConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's account part and ChangePasswordActivity with its checks. */
public class AccountTest extends StoreTestBase {
    /**
     * Both tests sign in with this number, and it is also the key used to read the user record
     * from store.usersByMobile.
     */
    private static final String MOBILE = "9876543210";

    /**
     * Clicks the given view and returns the Intent that nextScreen yields after it, so each
     * account entry can be checked by the activity class and the extras it starts.
     */
    private Intent open(Activity screen, int entry) {
        screen.findViewById(entry).performClick();
        return nextScreen();
    }

    @Test
    public void accountShowsProfileOpensItsEntriesAndLogsOut() throws Exception {
        signIn(MOBILE, "secret1");
        DashBoardActivity dash = start(DashBoardActivity.class);
        dash.findViewById(R.id.tab_account).performClick();
        // The profile fields fill in asynchronously after the tab opens, so the test waits for the
        // name before it reads the mobile number and the promo code.
        waitFor(() -> "Asha".equals(text(dash, R.id.text_name)));
        assertEquals(MOBILE, text(dash, R.id.text_mobile));
        // The promo code saved in preferences must match the one the store holds for this user.
        assertEquals(store.usersByMobile.get(MOBILE).promoCode, PreferenceConnector.readString("promo_code", "", app));

        assertEquals(WalletActivity.class.getName(), open(dash, R.id.text_wallet).getComponent().getClassName());
        Intent addresses = open(dash, R.id.text_address);
        assertEquals(MyAddressActivity.class.getName(), addresses.getComponent().getClassName());
        assertEquals("profile", addresses.getStringExtra("type"));
        Intent wishlist = open(dash, R.id.text_wishlist);
        assertEquals(ProductListActivity.class.getName(), wishlist.getComponent().getClassName());
        assertEquals("wishlist", wishlist.getStringExtra("intenttype"));
        assertEquals(ChangePasswordActivity.class.getName(), open(dash, R.id.text_change_password).getComponent().getClassName());
        // Each policy entry starts WebViewActivity with a "url" extra. The page at that url must
        // contain a title tag, the toolbar must repeat the entry's own label, and the WebView must
        // load exactly that url.
        for (int entry : new int[]{R.id.text_privacy, R.id.text_terms, R.id.text_return, R.id.text_cancellation, R.id.text_delivery}) {
            Intent policy = open(dash, entry);
            assertTrue(page(policy.getStringExtra("url")).contains("<title>"));
            WebViewActivity screen = start(WebViewActivity.class, policy);
            assertEquals(text(dash, entry), text(screen, R.id.text_toolbar));
            assertEquals(policy.getStringExtra("url"), shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        }

        Intent login = open(dash, R.id.text_logout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag is tested with a bit mask because other flags may be set on the same Intent, so
        // logout only has to include clear-task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The defaults are the opposite of the expected values (true and "x"), so these asserts
        // fail unless logout actually wrote false and an empty token.
        assertFalse(PreferenceConnector.readBoolean("user_looggedin", true, app));
        assertEquals("", PreferenceConnector.readString("user_token", "x", app));
        assertTrue(dash.isFinishing());
    }

    @Test
    public void changePasswordChecksInOrderThenChangesIt() {
        signIn(MOBILE, "secret1");
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        // Each row gives the message expected on a click, then the field and value that get past
        // that check. The order is old password, new password, confirm, then confirm matching new.
        assertChecks(screen, R.id.btn_continue, new Object[][]{
                {R.string.enter_old_password, R.id.edit_old_password, "wrong1"},
                {R.string.enter_new_password, R.id.edit_new_password, "secret2"},
                {R.string.enter_confirm, R.id.edit_confirm_password, "secret3"},
                {R.string.pass_not_match_with_confirm, R.id.edit_confirm_password, "secret2"}});
        // "wrong1" passes every local check, but the server rejects it. Resetting the toasts first
        // lets toast() read only this click's message, and the screen must stay open.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals("Old password is incorrect.", toast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edit_old_password)).setText("secret1");
        ShadowToast.reset();
        // With the right old password the change goes through, the screen finishes and the store's
        // record now holds "secret2".
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals("Password changed successfully.", toast());
        assertTrue(screen.isFinishing());
        assertEquals("secret2", store.usersByMobile.get(MOBILE).password);
    }
}
