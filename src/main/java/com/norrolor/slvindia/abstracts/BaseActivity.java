/*
 * Shared base for the app's screens. It checks connectivity before network calls, exposes the
 * Retrofit services from ApiClient, asks for SMS permissions and swaps fragments. Subclasses send
 * requests through hitApi with a WebCallInterface; the request runs only when BaseApplication
 * reports a connection. Otherwise a toast appears and, two seconds later, the shared progress
 * dialog in Utility is closed, so a dialog opened just before hitApi does not stay up.
 */
package com.norrolor.slvindia.abstracts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.network.ApiClient;
import com.norrolor.slvindia.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseActivity extends AppCompatActivity {

  public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

  /**
   * Returns true only when BaseApplication reports a connection; otherwise it shows the no-network
   * toast and returns false.
   */
  public boolean checkNetwork() {
    if (BaseApplication.getInstance().checkInternetConnection()) {
      return true;
    } else if (showNoNetworkMsg()) {
      return false;
    }

    return false;
  }

  /**
   * Always returns false, so checkNetwork reports offline whichever branch it takes.
   */
  public boolean showNoNetworkMsg() {
    Utility.showMessage(this, getString(R.string.msg_no_internet));
    // The delayed close dismisses any progress dialog a caller opened before hitApi, since the
    // request that would have closed it never starts.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Utility.closeDialog();
      }
    }, 2000);

    return false;
  }


  /**
   * The callback runs synchronously on the calling thread, and only when a connection is present;
   * offline, nothing is called back.
   */
  public void hitApi(WebCallInterface webCall) {
    if (checkNetwork()) {
      webCall.callApi();
    }
  }

  public ApiInterface getWebInterface() {
    return ApiClient.getInstance().getApiService();
  }

  public ApiInterface getNewWebInterface() {
    return ApiClient.getInstance().getNewApiService();
  }

  public void displayError(String errorMsg) {
    Utility.showMessage(this, errorMsg);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Hands this activity's support fragment manager to the shared FragmentHandler, so the most
    // recently created activity's manager is the one held there.
    FragmentHandler.getInstance().setFragmentManager(getSupportFragmentManager());
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Returns true only when all three SMS permissions are already granted. Otherwise it asks only
   * for the missing ones, on API 23 and above, under request code 1, and returns false; the user's
   * answer arrives later in onRequestPermissionsResult.
   */
  public boolean checkAndRequestPermissions() {
    int sendSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
    int receiveSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
    int readSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
    List<String> listPermissionsNeeded = new ArrayList<>();

    if (receiveSMS != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
    }
    if (readSMS != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(Manifest.permission.READ_SMS);
    }

    if (sendSMS != PackageManager.PERMISSION_GRANTED) {
      listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
    }
    if (!listPermissionsNeeded.isEmpty()) {
      // Below API 23 nothing is requested, yet the method still returns false when a permission is
      // reported as missing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
      }
      return false;
    }
    return true;
  }

  /**
   * Wraps a plain string as a text/plain body, for multipart form fields.
   */
  public RequestBody toRequestBody(String value) {
    return RequestBody.create(MediaType.parse("text/plain"), value);
  }

  /**
   * tag names the fragment for findFragmentByTag; tagToAdd names the back-stack entry and is
   * ignored when addToBackStack is false.
   */
  public void replaceFragment(int containerId, Fragment fragment,
                              String tag, String tagToAdd, boolean addToBackStack) {
    if (addToBackStack) {
      getSupportFragmentManager().beginTransaction()
          .replace(containerId, fragment, tag).addToBackStack(tagToAdd).commit();
    } else {
      getSupportFragmentManager().beginTransaction()
          .replace(containerId, fragment, tag).disallowAddToBackStack()
          .commit();
    }
  }

  protected Fragment getCurrentFragment(int containerId) {
    return getSupportFragmentManager().findFragmentById(containerId);
  }

  protected Context getRootContext() {
    return this;
  }

}
