/*
 * Holds the web page screen's back image, toolbar title text, WebView and progress bar, each found
 * once by id in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_web_view.xml, in the form the data binding compiler generates. */
public class ActivityWebViewBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final TextView textToolbar;
    public final WebView webView;
    public final ProgressBar loader;

    public ActivityWebViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        textToolbar = root.findViewById(R.id.text_toolbar);
        webView = root.findViewById(R.id.web_view);
        loader = root.findViewById(R.id.loader);
        // Runs after all the lookups and tags root with this binding, so the binding can be
        // fetched again from its root view.
        setRootTag(root);
    }
}
