/*
 * Static helpers shared by the activities: toasts, one app-wide progress dialog, logout by
 * clearing stored user preferences, date parsing and formatting, email checking, and device
 * identifiers. The progress dialog is kept in a static field, so showDialog and closeDialog act on
 * the same single instance from any screen.
 */
package com.norrolor.slvindia.abstracts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.dialog.CustomProgressDialog;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {

  /**
   * The single progress dialog in use; showDialog replaces it and closeDialog dismisses it.
   */
  public static CustomProgressDialog mCustomProgressDialog;
  public static final String APP_STORE_LINK = "https://play.google.com/store/apps/details?id=com.norrolor.slvindia";
  private static Fragment fragment;

  public static void showMessage(Activity activity, String message) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
  }

  public static void showDialog(Activity activity) {
    // Closes any dialog still showing first, so repeated calls never stack dialogs.
    closeDialog();
    mCustomProgressDialog = new CustomProgressDialog();
    mCustomProgressDialog.createDialog(activity == null ? fragment.getActivity() : activity);
    mCustomProgressDialog.showDialog();
  }

  /**
   * Returns a date in India time as yyyy-MM-dd. At 22:59 the hour is 22 and one day is added; at
   * 23:05 the hour is 23, so two days are added.
   */
  public static String getDate() {
    Calendar cal = Calendar.getInstance();
    cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

    // Tomorrow, or the day after tomorrow once it is past 22:59
    if (cal.get(Calendar.HOUR_OF_DAY) > 22) {
      cal.add(Calendar.DAY_OF_YEAR, 2);
    } else {
      cal.add(Calendar.DAY_OF_YEAR, 1);
    }
    Date currentDate = cal.getTime();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // The formatter uses the same zone as the calendar; otherwise it would print the date in the
    // device's zone.
    dateFormat.setTimeZone(cal.getTimeZone());

    return dateFormat.format(currentDate);
  }

  public static void closeDialog() {
    if (mCustomProgressDialog != null)
      mCustomProgressDialog.dismissDialog();
  }

  public static void clearConstant() {
    Constant.TRANSACTIONID = "";
  }

  /**
   * Blanks the stored user and device values and clears the logged-in flag. Callers then send the
   * user to LoginActivity.
   */
  public static void logoutUser(Context context) {
    PreferenceConnector.writeString("user_id", "", context);
    PreferenceConnector.writeString("user_mobileno", "", context);
    PreferenceConnector.writeString("user_role_id", "", context);
    PreferenceConnector.writeString("user_name", "", context);
    PreferenceConnector.writeString("user_token", "", context);
    PreferenceConnector.writeString("user_version", "", context);
    PreferenceConnector.writeString("device_token", "", context);
    PreferenceConnector.writeBoolean("user_looggedin", false, context);
  }

  public static void hideKeyboardFrom(Context context, View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Returns the device's Settings.Secure ANDROID_ID, not an IMEI.
   */
  public static String getIMEI(Context context) {
    String deviceId;

    deviceId = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
    System.out.println("androidid " + deviceId);

    return deviceId;
  }

  /**
   * Turns "yyyy-MM-dd HH:mm:ss" into a day, full English month name, year and 12-hour time with
   * AM/PM. Returns null if the input does not parse.
   */
  public static String parseDateToddMMyyyy(String time) {
    String inputPattern = "yyyy-MM-dd HH:mm:ss";
    String outputPattern = "dd-MMMM-yyyy hh:mm a";
    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

    Date date = null;
    String str = null;

    try {
      date = inputFormat.parse(time);
      str = outputFormat.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return str;
  }

  public static boolean isEmailValid(String email) {
    boolean isValid = false;

    String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
    CharSequence inputStr = email;

    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
    Matcher matcher = pattern.matcher(inputStr);
    if (matcher.matches()) {
      isValid = true;
    }
    return isValid;
  }

  /**
   * Returns the result of the Firebase Messaging token task as it stands when called, with no
   * listener.
   */
  public static String getDeviceToken() {
    return FirebaseMessaging.getInstance().getToken().getResult();
  }

  /**
   * Turns a flag into the "1" or "0" the server expects.
   */
  public static String getStringBoolValue(boolean val) {
    if (val)
      return "1";
    return "0";
  }

}
