/*
 * Checks what the dashboard does at start-up against the server, and how a refused session is
 * handled. The first test compares versions: the newest version from the server is saved, and a
 * store prompt appears only after a newer entry is added. The second checks that the push token is
 * saved locally and recorded by the server for the user. The third clears the server's sessions
 * for two screens in turn. Each screen must open Login once, in a cleared task, with one toast and
 * the saved session wiped.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.LoginActivity;
import com.norrolor.slvindia.activities.WalletActivity;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.network.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.util.Arrays;

/** The dashboard's version check and push token, and a session the server refuses. */
public class SessionTest extends StoreTestBase {

    @Test
    public void dashboardPromptsForTheStoreOnlyWhenTheNewestVersionDiffers() {
        signIn("9876500021", "secret123");
        start(DashBoardActivity.class);
        waitFor(() -> "1.0".equals(PreferenceConnector.readString("user_version", "", app)));
        // While the saved version matches the newest, no AlertDialog has been shown.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof AlertDialog);

        // deepCopy keeps the first entry unchanged, and the later createdAt makes the copy the
        // newest.
        JsonObject newer = store.versions.get(0).deepCopy();
        newer.addProperty("version_name", "1.1");
        newer.addProperty("createdAt", "2026-09-01 09:00:00");
        store.versions.add(newer);
        // A second dashboard runs the version check again.
        start(DashBoardActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version (1.1) is available.",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The newest version name is saved even while the prompt is open.
        assertEquals("1.1", PreferenceConnector.readString("user_version", "", app));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the store link as the intent's data.
        assertEquals(Utility.APP_STORE_LINK, nextScreen().getDataString());
    }

    @Test
    public void dashboardSendsThePushTokenAfterSignIn() {
        signIn("9876500022", "secret123");
        start(DashBoardActivity.class);
        // Waits until the token has been saved, which happens after the server call.
        waitFor(() -> !PreferenceConnector.readString("device_token", "", app).isEmpty());
        String token = Utility.getDeviceToken();
        assertEquals(token, PreferenceConnector.readString("device_token", "", app));
        // The server keeps the token under the user's id.
        assertEquals(token, store.fcmTokens.get(store.usersByMobile.get("9876500022").id));
    }

    @Test
    public void aRefusedSessionLogsOutAndOpensLoginInAClearedTask() {
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        String mobile = "9876500030";
        for (Class<? extends Activity> screen : Arrays.asList(WalletActivity.class, DashBoardActivity.class)) {
            // Each pass signs up a new number one above the last, 9876500031 and then 9876500032,
            // so the two users do not collide.
            signIn(mobile = String.valueOf(Long.parseLong(mobile) + 1), "secret123");
            store.sessions.clear(); // the server answers 403 to the saved token
            ShadowToast.reset();
            start(screen);
            Intent login = nextScreen();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(flags, login.getFlags() & flags);
            assertEquals("Session Expired, Login to continue.", toast());
            // Read with a default of true, so false proves the value was written as false.
            assertFalse(PreferenceConnector.readBoolean("user_looggedin", true, app));
            assertTrue(PreferenceConnector.readString("user_token", "", app).isEmpty());
            // Every other call of the screen is refused too; one expiry opens Login once.
            Dispatcher calls = ApiClient.httpClient.build().dispatcher();
            waitFor(() -> calls.queuedCallsCount() + calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // No second Login start is queued after all calls have been answered.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }
}
