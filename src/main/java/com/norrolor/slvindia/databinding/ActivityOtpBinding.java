/*
 * Holds typed references to the views of the activity_otp layout: a back image, a phone text, a
 * PinView, timer, prompt and resend texts and a continue button, each found by id under the given
 * root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaos.view.PinView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_otp.xml, in the form the data binding compiler generates. */
public class ActivityOtpBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final TextView textPhone;
    /**
     * The view under pin_view must be a com.chaos.view.PinView, or the assignment throws
     * ClassCastException.
     */
    public final PinView pinView;
    public final TextView otpTimer;
    public final TextView textDidNot;
    public final TextView resendTv;
    public final Button btnContinue;

    public ActivityOtpBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        textPhone = root.findViewById(R.id.text_phone);
        pinView = root.findViewById(R.id.pin_view);
        otpTimer = root.findViewById(R.id.otp_timer);
        textDidNot = root.findViewById(R.id.text_did_not);
        resendTv = root.findViewById(R.id.resend_tv);
        btnContinue = root.findViewById(R.id.btn_continue);
        setRootTag(root);
    }
}
