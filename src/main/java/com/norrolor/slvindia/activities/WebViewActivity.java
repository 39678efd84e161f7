/*
 * Displays a web page passed in the intent. onCreate reads the url and website extras, shows
 * website as the toolbar title and loads url in the WebView, keeping a loader visible until
 * progress reaches 100.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {
    String url="",actionbar_title="";
    ActivityWebViewBinding webViewBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webViewBinding= DataBindingUtil.setContentView(this,R.layout.activity_web_view);
        webViewBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent=getIntent();
        url=intent.getStringExtra("url");
        actionbar_title=intent.getStringExtra("website");
        webViewBinding.textToolbar.setText(actionbar_title);
        // The loader shows for any progress below 100 and hides at 100, so each new page load,
        // including followed links, shows it again.
        webViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    webViewBinding.loader.setVisibility(View.GONE);
                } else {
                    webViewBinding.loader.setVisibility(View.VISIBLE);
                }
            }
        });

        webViewBinding.webView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every followed link inside this WebView instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webViewBinding.webView.loadUrl(url);
    }

}
