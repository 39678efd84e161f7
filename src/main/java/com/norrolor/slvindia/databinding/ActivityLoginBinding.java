/*
 * Holds typed references to the login screen's views: phone and password fields, a continue button
 * and two text links, each found by id under the given root in the constructor; a view absent from
 * the layout leaves its field null.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_login.xml, in the form the data binding compiler generates. */
public class ActivityLoginBinding extends LayoutBinding {
    public final EditText editPhone;
    public final EditText editPassword;
    public final Button btnContinue;
    public final TextView textForgotPassword;
    public final TextView textRegister;

    public ActivityLoginBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        editPhone = root.findViewById(R.id.edit_phone);
        editPassword = root.findViewById(R.id.edit_password);
        btnContinue = root.findViewById(R.id.btn_continue);
        textForgotPassword = root.findViewById(R.id.text_forgot_password);
        textRegister = root.findViewById(R.id.text_register);
        // Called once every field is assigned.
        setRootTag(root);
    }
}
