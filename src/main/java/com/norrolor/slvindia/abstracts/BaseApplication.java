/*
 * Keeps the running Application in a static field and reports whether the device has a connected
 * network.
 */
package com.norrolor.slvindia.abstracts;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's Application (android:name in the manifest); BaseActivity asks it whether the device
 * is online.
 */
public class BaseApplication extends Application {

  private static BaseApplication instance;

  public static BaseApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set only here, so getInstance returns null before the system has created the Application.
    instance = this;
  }

  public boolean checkInternetConnection() {
    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network gives null, which counts as offline, as does a network that is present but
    // not connected.
    return networkInfo != null && networkInfo.isConnected();
  }
}
