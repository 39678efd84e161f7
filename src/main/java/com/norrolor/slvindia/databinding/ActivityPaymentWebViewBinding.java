/*
 * Holds typed references to the payment web screen's back image, WebView and ProgressBar, found by
 * id under the given root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_payment_web_view.xml, in the form the data binding compiler generates. */
public class ActivityPaymentWebViewBinding extends LayoutBinding {
    public final ImageView imgBack;
    /**
     * Found only; settings, clients and URL loading are left to whoever uses the binding.
     */
    public final WebView webview;
    public final ProgressBar mprogressbar;

    public ActivityPaymentWebViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        webview = root.findViewById(R.id.webview);
        mprogressbar = root.findViewById(R.id.mprogressbar);
        setRootTag(root);
    }
}
