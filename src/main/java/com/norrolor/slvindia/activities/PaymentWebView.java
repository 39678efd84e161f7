/*
 * Shows a payment page in an embedded browser and decides where the user goes next from the title
 * of each page that finishes loading. The URL from the launching intent is loaded first and also
 * serves as the base in authHeaders: only requests whose scheme and host match it carry the stored
 * user token. Every navigation, new-window request and permission prompt passes through that
 * check. The back arrow and the system back key share one confirmation dialog, which uses the
 * backConfirmed flag to let the second call to onBackPressed leave.
 */
package com.norrolor.slvindia.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityPaymentWebViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class PaymentWebView extends BaseActivity {

    /**
     * Assigned in onCreate by setContentView; every other method reaches the views through it, so
     * none of them may run before onCreate.
     */
    ActivityPaymentWebViewBinding paymentWebViewBinding;
    /**
     * The first page loaded and the base for authHeaders; if the intent carries no "payUrl" extra
     * it stays null, and authHeaders then returns an empty map for every URL.
     */
    private String payurl;
    /**
     * Starts empty, so when the intent carries no "from" extra, a successful payment leads to the
     * booking confirmation screen.
     */
    private String fromintent = "";
    /**
     * Stays false until the user picks "Go back" in the dialog; onBackPressed reads it to choose
     * between asking and leaving.
     */
    private boolean backConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentWebViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_web_view);
        Intent mintent = getIntent();

        if (mintent.hasExtra("payUrl")) {
            payurl = mintent.getStringExtra("payUrl");
        }

        if (mintent.hasExtra("from")) {
            fromintent = mintent.getStringExtra("from");
        }

        // Routed through onBackPressed so the on-screen arrow gets the same confirmation as the
        // system back key.
        paymentWebViewBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        paymentWebViewBinding.webview.getSettings().setJavaScriptEnabled(true);
        paymentWebViewBinding.webview.getSettings().setAllowFileAccess(true);
        paymentWebViewBinding.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        paymentWebViewBinding.webview.getSettings().setDatabaseEnabled(true);
        paymentWebViewBinding.webview.getSettings().setDomStorageEnabled(true);
        paymentWebViewBinding.webview.getSettings().setUseWideViewPort(true);
        paymentWebViewBinding.webview.getSettings().setSupportMultipleWindows(true);
        // A scale of 1 percent, together with the wide viewport and overview mode, lets the page
        // open zoomed out to its full width.
        paymentWebViewBinding.webview.setInitialScale(1);
        paymentWebViewBinding.webview.getSettings().setLoadWithOverviewMode(true);

        // enable media playback without user manual interaction
        paymentWebViewBinding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // webview settings modification
        paymentWebViewBinding.webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        paymentWebViewBinding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        final WebSettings settings = paymentWebViewBinding.webview.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https payment page may not load any http subresources.
            paymentWebViewBinding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            paymentWebViewBinding.webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paymentWebViewBinding.webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        }
        // Invoked by reflection; settings missing on this platform version are skipped
        try {
            WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE}).
                    invoke(settings, true);
            WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE}).
                    invoke(settings, true);
            WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class}).
                    invoke(settings, "/data/data/" + this.getPackageName() + "/databases/");
            WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE}).
                    invoke(settings, 1024 * 1024 * 8);
            WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class}).
                    invoke(settings, "/data/data/" + this.getPackageName() + "/cache/");
            WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE}).
                    invoke(settings, true);
        } catch (NoSuchMethodException | InvocationTargetException |
                IllegalAccessException e) {

        }

        // The client is installed before the first load, so that load's start and finish already
        // toggle the progress bar and are checked for a result title.
        paymentWebViewBinding.webview.setWebViewClient(new Callback());
        // The payment URL always matches itself, so the first request carries the token whenever
        // payurl has a host and a scheme.
        Map<String, String> header = authHeaders(payurl);
        paymentWebViewBinding.webview.loadUrl(payurl, header);

        paymentWebViewBinding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // The hit-test extra holds the link that asked for a new window; it is loaded into
                // this same view, with headers decided by authHeaders, and no window is created.
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();
                view.getContext();

                Map<String, String> header = authHeaders(data);
                paymentWebViewBinding.webview.loadUrl(data, header);
                return false;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the origin that authHeaders trusts with the session token, the payment
                    // page's own, gets the device access it asks for.
                    if (!authHeaders(request.getOrigin().toString()).isEmpty()) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });
    }

    /**
     * Compares only the scheme and host of url with those of payurl, ignoring case, path and
     * query. A target on the same host with the scheme written in upper case gets the header; the
     * same host over http, when payurl uses https, gets an empty map.
     */
    private Map<String, String> authHeaders(String url) {
        Map<String, String> header = new HashMap<>();
        if (url == null || payurl == null) {
            return header;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(payurl);
        String host = target.getHost();
        String scheme = target.getScheme();
        if (host != null && host.equalsIgnoreCase(base.getHost())
                && scheme != null && scheme.equalsIgnoreCase(base.getScheme())) {
            // Read from preferences on each call; if no token is stored, the header is still sent,
            // with an empty value.
            header.put("Authorization", PreferenceConnector.readString("user_token", "", PaymentWebView.this));
        }
        return header;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the view is torn down while the activity still holds it.
        destroyWebView();
        super.onDestroy();
    }

    public void destroyWebView() {

        paymentWebViewBinding.webview.removeAllViews();
        paymentWebViewBinding.webview.clearHistory();
        paymentWebViewBinding.webview.clearCache(true);
        // Loading a blank page stops the payment page before the view is paused and destroyed.
        paymentWebViewBinding.webview.loadUrl("about:blank");
        paymentWebViewBinding.webview.onPause();
        paymentWebViewBinding.webview.removeAllViews();
        paymentWebViewBinding.webview.destroyDrawingCache();
        // NOTE: This pauses JavaScript execution for all WebViews,
        // do not use if you have other WebViews still alive.
        // If you create another WebView after calling this,
        // make sure to call resumeTimers().
        paymentWebViewBinding.webview.pauseTimers();
        // Destroyed last; nothing may call the view after this.
        paymentWebViewBinding.webview.destroy();


    }

    @Override
    public void onBackPressed() {
        // The first press only opens the dialog; "Go back" sets the flag and calls this method
        // again, which opens the dashboard and finishAffinity closes this activity together with
        // the ones below it in the task.
        if(!backConfirmed){
            backDialog();
        }else {
            Intent mintent = new Intent(PaymentWebView.this,DashBoardActivity.class);
            startActivity(mintent);
            finishAffinity();
        }
    }

    private void backDialog() {
        AlertDialog dialog = new AlertDialog.Builder(PaymentWebView.this).create();
        LayoutInflater inflater = getLayoutInflater();

        // With cancel disabled, back presses and outside touches do nothing, so only the two
        // buttons can close the dialog.
        dialog.setCancelable(false);

        View dialogLayout = inflater.inflate(R.layout.dialog_layout,null);

        Button but_okay = dialogLayout.findViewById(R.id.place_order_button);
        Button cancel_but = dialogLayout.findViewById(R.id.cancel_button_ad);

        TextView main_tv = dialogLayout.findViewById(R.id.text_main);
        ImageView imgView = dialogLayout.findViewById(R.id.img_view);
        imgView.setVisibility(View.GONE);
        main_tv.setText("Before go back, Please be sure that payment process done successfully.");
        cancel_but.setText("Cancel");
        but_okay.setText("Go back");

        but_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the call, or the call would open another dialog
                // instead of leaving.
                backConfirmed = true;
                onBackPressed();
                dialog.dismiss();
            }
        });

        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag stays false, so the next back press asks again.
                dialog.dismiss();
            }
        });

        dialog.setView(dialogLayout);
        dialog.setCancelable(false);
        dialog.show();

    }


    /**
     * Keeps every in-page navigation inside this view, shows the progress bar while a page loads,
     * and reads the title of each finished page to leave on success or failure.
     */
    public class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The view reloads the URL itself with headers chosen per target, and returning true
            // stops WebView from also loading it without them, so each navigation carries the
            // token only when authHeaders allows it.
            Map<String, String> header = authHeaders(url);
            view.loadUrl(url, header);
            return (true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            paymentWebViewBinding.mprogressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            paymentWebViewBinding.mprogressbar.setVisibility(View.GONE);
            String title = view.getTitle();
            // The page title, compared ignoring case, is the result signal; any other title leaves
            // the user on the page.
            if(title != null && title.equalsIgnoreCase("Success")) {
                // Only a "wallet" origin returns to the dashboard after success; any other value,
                // including the empty default, goes to booking confirmation.
                if (fromintent.equalsIgnoreCase("wallet")){
                    Intent mintent = new Intent(PaymentWebView.this, DashBoardActivity.class);
                    startActivity(mintent);
                    finishAffinity();
                }else {
                    Intent mintent = new Intent(PaymentWebView.this, BookingConfirmActivity.class);
                    startActivity(mintent);
                    finishAffinity();
                }
            }else if(title != null && title.equalsIgnoreCase("Failed")) {
                Toast.makeText(PaymentWebView.this, "Payment failed, Redirection in 3 sec", Toast.LENGTH_SHORT).show();

                // Created on the thread running this callback, so the delayed jump runs on that
                // thread's looper after the 3000 ms that the toast announces.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent mintent = new Intent(PaymentWebView.this, DashBoardActivity.class);
                        startActivity(mintent);
                        finishAffinity();
                    }
                }, 3000);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors only show a toast; the user stays on this screen and can leave through
            // the back dialog.
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }

    }
}
