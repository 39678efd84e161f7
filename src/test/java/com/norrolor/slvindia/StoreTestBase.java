package com.norrolor.slvindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norrolor.slvindia.database.PreferenceConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import storeserver.Store;
import storeserver.StoreServer;

/**
 * Runs the app under Robolectric against the store stand-in, started in-process on a free loopback
 * port with the app's setting (slvindia.base_url) pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {
    protected StoreServer server;
    protected Store store;
    protected Application app;

    @Before
    public void startStore() throws Exception {
        // Retrofit delivers callbacks on the main looper only on a device; make it see one, as the app does.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        server = StoreServer.start(0);
        store = server.store();
        System.setProperty("slvindia.base_url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopStore() {
        server.stop();
        System.clearProperty("slvindia.base_url");
    }

    /** Signs a user up on the server and saves the session as OtpActivity does; returns the token. */
    @SuppressWarnings("unchecked")
    protected String signIn(String mobile, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("mobileno", mobile);
        form.put("password", password);
        form.put("username", "Asha");
        String otptoken = (String) ((Map<String, Object>) store.sendSms(form).get("data")).get("otptoken");
        form.put("otptoken", otptoken);
        form.put("otp", otpSentTo(mobile));
        Map<String, Object> user = (Map<String, Object>) store.verifyOtp(form).get("data");
        String token = (String) user.get("token");
        PreferenceConnector.writeString("user_id", (String) user.get("id"), app);
        PreferenceConnector.writeString("user_mobileno", mobile, app);
        PreferenceConnector.writeString("user_name", "Asha", app);
        PreferenceConnector.writeString("user_language", "en", app);
        PreferenceConnector.writeString("user_token", token, app);
        PreferenceConnector.writeBoolean("user_looggedin", true, app);
        return token;
    }

    protected String otpSentTo(String mobile) {
        return store.lastSms.get(mobile).substring(3, 7);
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds (server
     * answers arrive on it), for at most 10 s.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts. */
    protected Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
