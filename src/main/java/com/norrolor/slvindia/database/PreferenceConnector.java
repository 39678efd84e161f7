/*
 * Gives static string and boolean read and write helpers over one private SharedPreferences file,
 * looking the file up by name through the given Context on every call, so callers keep no
 * instance.
 */
package com.norrolor.slvindia.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one SharedPreferences file (session, language, flags).
 */
public class PreferenceConnector {

  private static final String PREF_NAME = "slvindia_prefs";

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }

  public static void writeString(String key, String value, Context context) {
    // apply commits to memory at once and writes to disk in the background, so a read right after
    // sees the new value.
    getPreferences(context).edit().putString(key, value).apply();
  }

  public static String readString(String key, String defValue, Context context) {
    return getPreferences(context).getString(key, defValue);
  }

  public static void writeBoolean(String key, boolean value, Context context) {
    getPreferences(context).edit().putBoolean(key, value).apply();
  }

  public static boolean readBoolean(String key, boolean defValue, Context context) {
    return getPreferences(context).getBoolean(key, defValue);
  }
}
