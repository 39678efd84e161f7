// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): only the registration token.
// Google's servers cannot be reached here, so the token is a random UUID made on first use and kept in the app's
// SharedPreferences file "firebase_messaging_standin", i.e. once per install. The caller gives no Context
// (Utility.getDeviceToken), so the application is taken from android.app.ActivityThread.currentApplication()
// (a hidden framework method, read by reflection); where that gives none, the token is kept in memory, once per
// process. No messages are ever delivered.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS = "firebase_messaging_standin";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String processToken;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task that is already complete with this install's token. */
    public synchronized Task<String> getToken() {
        Context app = currentApplication();
        if (app == null) {
            if (processToken == null) {
                processToken = UUID.randomUUID().toString();
            }
            return Tasks.forResult(processToken);
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return Tasks.forResult(token);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
