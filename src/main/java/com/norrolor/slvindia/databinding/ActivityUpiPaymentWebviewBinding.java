/*
 * Holds typed references to a back image and a WebView, found by id under the given root in the
 * constructor; the WebView is not configured here.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_upi_payment_webview.xml, in the form the data binding compiler generates. */
public class ActivityUpiPaymentWebviewBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final WebView webview;

    public ActivityUpiPaymentWebviewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        webview = root.findViewById(R.id.webview);
        // Called after both fields are assigned.
        setRootTag(root);
    }
}
