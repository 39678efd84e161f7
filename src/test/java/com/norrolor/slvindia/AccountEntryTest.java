/*
 * Robolectric tests that drive the account-entry screens as a user would: start an activity, set
 * text in its views, click, then check the toast, the intent nextScreen returns, the store's
 * records (users, pending signups, last SMS per mobile, sessions) and the saved preferences. Each
 * test uses mobile numbers no other test uses. The private helpers build on each other: register
 * fills and submits the form, and assertSignedInOnDashboard is the shared end check after a
 * sign-in.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.LoginActivity;
import com.norrolor.slvindia.activities.OtpActivity;
import com.norrolor.slvindia.activities.RegisterationActivity;
import com.norrolor.slvindia.activities.WebViewActivity;
import com.norrolor.slvindia.activities.WelcomeActivity;
import com.norrolor.slvindia.database.PreferenceConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import storeserver.Store;

/** Walkthrough, log in, register, verify the OTP. */
public class AccountEntryTest extends StoreTestBase {

    @Test
    public void walkthroughHasThreePagesThenOpensLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        TextView title = welcome.findViewById(R.id.text_welcome);
        View next = welcome.findViewById(R.id.img_next);
        View done = welcome.findViewById(R.id.img_done);
        // Done is hidden on the first page and next is hidden on the third, so the test walks the
        // pages with next and leaves with done.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Who are we?", title.getText().toString());
        assertEquals(View.GONE, done.getVisibility());
        next.performClick();
        assertEquals("Why our products?", title.getText().toString());
        next.performClick();
        assertEquals("So how does it work?", title.getText().toString());
        assertEquals(View.GONE, next.getVisibility());
        done.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void logInAfterAWrongAndAForgottenPassword() {
        String mobile = "9876500002";
        signIn(mobile, "kolkata"); // shorter than registration asks, as change password allows
        Utility.logoutUser(app);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, "wrongpass");
        // After this toast the same screen stays usable: only the password field is retyped before
        // the next try.
        assertEquals("Invalid mobile number or password.", toastAfterClick(login, R.id.btn_continue));
        type(login, R.id.edit_password, "kolkata");
        login.findViewById(R.id.btn_continue).performClick();
        assertSignedInOnDashboard(mobile);

        Utility.logoutUser(app);
        login = start(LoginActivity.class);
        type(login, R.id.edit_phone, mobile);
        assertEquals("A new password has been sent to your mobile number.", toastAfterClick(login, R.id.text_forgot_password));
        String sms = store.lastSms.get(mobile);
        // Cuts the new password out of the SMS: it starts four characters after the first " is "
        // and ends before the first ". ", so a text "... is k9x2p. ..." yields k9x2p.
        type(login, R.id.edit_password, sms.substring(sms.indexOf(" is ") + 4, sms.indexOf(". ")));
        login.findViewById(R.id.btn_continue).performClick();
        assertSignedInOnDashboard(mobile);

        start(LoginActivity.class).findViewById(R.id.text_register).performClick();
        assertEquals(RegisterationActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void registerShowsTheFirstFailingCheckThenSendsTheOtp() {
        RegisterationActivity screen = start(RegisterationActivity.class);
        // A single space counts as no name, so the first check fires on a blank rather than an
        // empty field.
        type(screen, R.id.edit_name, " ");
        // Rows run in check order: the message the click should show, then the field and value
        // typed to get past it. Each value trips the next row: 987650000 has nine digits, so it
        // clears the empty-mobile check but not the length one; secret1 fails the password rule; "
        // secret123 " passes with its spaces, and the confirm field then needs secret123, which is
        // also what the store keeps.
        assertChecks(screen, R.id.btn_continue, new Object[][]{
                {R.string.please_enter_name, R.id.edit_name, "Asha"},
                {R.string.please_enter_mobile_no, R.id.edit_phone, "987650000"},
                {R.string.mobile_must_be, R.id.edit_phone, "9876500003"},
                {R.string.please_enter_password, R.id.edit_password, "secret1"},
                {R.string.password_must_be, R.id.edit_password, " secret123 "},
                {R.string.please_enter_confirm_password, R.id.edit_confirm_password, "secret124"},
                {R.string.pass_not_match_with_confirm, R.id.edit_confirm_password, "secret123"}});
        screen.findViewById(R.id.btn_continue).performClick();
        Intent otp = nextScreen();
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The OtpActivity intent carries otp_token, the key of the pending signup in the store;
        // the stored password is trimmed, and no referrer is set without a promo code.
        Store.PendingSignup plain = store.pendingSignups.get(otp.getStringExtra("otp_token"));
        assertEquals("9876500003 secret123 Asha", plain.mobile + " " + plain.password + " " + plain.username);
        assertNull(plain.referrerId);
        assertTrue(store.lastSms.get("9876500003").contains(plain.otp));

        signIn("9876500004", "secret123");
        // A signed-in user's promo code, typed at registration, travels to the OTP screen as an
        // extra and makes that user the pending signup's referrer.
        String code = store.usersByMobile.get("9876500004").promoCode;
        Intent promo = register("9876500005", code);
        assertEquals(code, promo.getStringExtra("promocode"));
        assertEquals(store.usersByMobile.get("9876500004").id,
                store.pendingSignups.get(promo.getStringExtra("otp_token")).referrerId);

        // Clicks the first clickable span in the EULA text directly; it should open
        // WebViewActivity with the privacy policy string as the website extra.
        TextView eula = screen.findViewById(R.id.text_eula);
        ((Spanned) eula.getText()).getSpans(0, eula.length(), ClickableSpan.class)[0].onClick(eula);
        Intent page = nextScreen();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(app.getString(R.string.privacy_policy), page.getStringExtra("website"));
    }

    @Test
    public void typedOtpNeedsFourDigitsThenSignsIn() {
        String mobile = "9876500006";
        OtpActivity screen = start(OtpActivity.class, register(mobile, ""));
        // An empty pin and three digits give the same toast, so what is checked is having four
        // digits, not the value.
        assertEquals("Please Enter OTP.", toastAfterClick(screen, R.id.btn_continue));
        type(screen, R.id.pin_view, "123");
        assertEquals("Please Enter OTP.", toastAfterClick(screen, R.id.btn_continue));
        String code = otpSentTo(mobile);
        ShadowToast.reset();
        // (code + 1) % 10000, padded to four digits, always differs from code: 0420 becomes 0421
        // and 9999 wraps to 0000. No click follows, so typing a full four-digit pin is what
        // submits it; the reset above keeps an older toast from being read.
        type(screen, R.id.pin_view, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertEquals("Invalid OTP.", toast());
        type(screen, R.id.pin_view, code);
        assertSignedInOnDashboard(mobile);
    }

    @Test
    public void otpReadFromTheSmsSignsIn() {
        String mobile = "9876500007";
        OtpActivity screen = start(OtpActivity.class, register(mobile, ""));
        // What Play services' SMS Retriever broadcasts when the app's SMS arrives.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, store.lastSms.get(mobile)));
        assertSignedInOnDashboard(mobile);
        // SMSReceiver hands over the whole message, so the screen must have put just the code into
        // pin_view.
        assertEquals(otpSentTo(mobile), text(screen, R.id.pin_view));
    }

    @Test
    public void resendAfterThirtySecondsSendsACodeThatSignsIn() {
        String mobile = "9876500008";
        OtpActivity screen = start(OtpActivity.class, register(mobile, ""));
        View resend = screen.findViewById(R.id.resend_tv);
        assertEquals(View.GONE, resend.getVisibility());
        // Advances the main looper's clock by 30 seconds so that delayed tasks due by then run;
        // the resend link appears only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals("OTP sent successfully. ", toastAfterClick(screen, R.id.resend_tv));
        // The server dropped the first token, so only the resent one can verify.
        type(screen, R.id.pin_view, otpSentTo(mobile));
        assertSignedInOnDashboard(mobile);
    }

    /** Fills the registration form and returns the OtpActivity intent it opens. */
    private Intent register(String mobile, String promocode) {
        RegisterationActivity screen = start(RegisterationActivity.class);
        type(screen, R.id.edit_name, "Asha");
        type(screen, R.id.edit_phone, mobile);
        type(screen, R.id.edit_password, "secret123");
        type(screen, R.id.edit_confirm_password, "secret123");
        // An empty promocode leaves the pending signup without a referrer, as the registration
        // test checks.
        type(screen, R.id.edit_promocode, promocode);
        screen.findViewById(R.id.btn_continue).performClick();
        return nextScreen();
    }

    private void assertSignedInOnDashboard(String mobile) {
        assertEquals(DashBoardActivity.class.getName(), nextScreen().getComponent().getClassName());
        // The greeting expects the name Asha, which register types; signing in a user with another
        // name fails here.
        assertEquals("Welcome, Asha", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceConnector.readBoolean("user_looggedin", false, app));
        assertEquals(mobile, PreferenceConnector.readString("user_mobileno", "", app));
        // The saved token must be a live session in the store mapped to this mobile's user id, not
        // just any stored string.
        assertEquals(store.usersByMobile.get(mobile).id,
                store.sessions.get(PreferenceConnector.readString("user_token", "", app)));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private String toastAfterClick(Activity screen, int id) {
        // Reset first so toast() cannot return a toast shown before this click.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        return toast();
    }
}
