package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.database.PreferenceConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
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
    private final Map<Activity, ActivityController<?>> started = new HashMap<>();
    /** A sale countdown of a day or more. */
    protected static final String COUNTDOWN = "\\d+d \\d+h \\d+m \\d+s";

    /** Retrofit delivers callbacks on the main looper only on a device; makes it see one, as the app does. */
    static void retrofitOnMainLooper() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void startStore() throws Exception {
        retrofitOnMainLooper();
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
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        started.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves a started screen as Back does: it finishes, pauses, stops and is destroyed. */
    protected void leave(Activity screen) {
        screen.finish();
        started.get(screen).pause().stop().destroy();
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

    /** Runs the main looper for ms of its clock, no faster than real time (the countdowns read the wall clock). */
    protected void runFor(long ms) {
        for (long ran = 0; ran < ms; ran += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Sale countdowns that tick no more: once a tick already due has run, their texts stay for over a second. */
    protected void assertStill(TextView... timers) {
        runFor(1100);
        String[] shown = new String[timers.length];
        for (int i = 0; i < timers.length; i++) shown[i] = timers[i].getText().toString();
        runFor(1100);
        for (int i = 0; i < timers.length; i++) assertEquals(shown[i], timers[i].getText().toString());
    }

    /**
     * Binds the row of a running sale countdown to another item, as scrolling does, and checks that the old countdown
     * no longer writes to it; then binds the row back. Returns the row's countdown view, ticking again.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected TextView assertRebindStopsCountdown(RecyclerView list, int countdownRow, int otherRow, int timerId) {
        View row = row(list, countdownRow);
        TextView timer = row.findViewById(timerId);
        waitFor(() -> timer.getText().toString().matches(COUNTDOWN));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        adapter.onBindViewHolder(holder, otherRow);
        String shown = timer.getText().toString();
        runFor(1100);
        assertEquals(shown, timer.getText().toString());
        adapter.onBindViewHolder(holder, countdownRow);
        waitFor(() -> timer.getText().toString().matches(COUNTDOWN) && !timer.getText().toString().equals(shown));
        return timer;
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

    /** The row at position of a list, once the list has laid it out (scrolled to it). */
    protected View row(RecyclerView list, int position) {
        View[] row = new View[1];
        waitFor(() -> (row[0] = rowNow(list, position)) != null);
        return row[0];
    }

    /** The items in a list's adapter; -1 before it has one. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The text of the TextView with this id under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View rowNow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) list.scrollToPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Puts a product in the cart of the user signed up with this mobile number, on the server. */
    protected void putInCart(String mobile, String productId, int quantity) {
        store.addToCart(store.usersByMobile.get(mobile), Map.of("product_id", productId, "quantity", String.valueOf(quantity)));
    }

    /** The quantity of a product in that user's cart on the server (0 when not there). */
    protected int inCart(String mobile, String productId) {
        synchronized (store) {
            for (Store.CartLine line : store.carts.getOrDefault(store.usersByMobile.get(mobile).id, List.of())) {
                if (line.productId.equals(productId)) return line.quantity;
            }
            return 0;
        }
    }

    /** The text of the TextView with this id in a dialog. */
    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The text of the TextView with this id on a screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * A form's checks in order: each step {message id, field id, value} clicks the button with the form as it stands,
     * expects the message of the first failing check, then types the value that passes it.
     */
    protected void assertChecks(Activity form, int button, Object[][] steps) {
        for (Object[] step : steps) {
            form.findViewById(button).performClick();
            assertEquals(app.getString((Integer) step[0]), ShadowToast.getTextOfLatestToast());
            ((TextView) form.findViewById((Integer) step[1])).setText((String) step[2]);
        }
    }

    /** The page the server serves at url (Robolectric's WebView loads none); fails if there is none. */
    protected static String page(String url) throws IOException {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
