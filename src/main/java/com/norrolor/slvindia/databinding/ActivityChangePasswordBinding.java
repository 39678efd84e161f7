/*
 * Holds typed references to the change-password screen's views: a back image, old, new and confirm
 * password fields and a continue button, each found by id under the given root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_change_password.xml, in the form the data binding compiler generates. */
public class ActivityChangePasswordBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final EditText editOldPassword;
    public final EditText editNewPassword;
    public final EditText editConfirmPassword;
    public final Button btnContinue;

    public ActivityChangePasswordBinding(Object bindingComponent, View root) {
        // The root is passed up before any lookup.
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        editOldPassword = root.findViewById(R.id.edit_old_password);
        editNewPassword = root.findViewById(R.id.edit_new_password);
        editConfirmPassword = root.findViewById(R.id.edit_confirm_password);
        btnContinue = root.findViewById(R.id.btn_continue);
        // Called last, once all five fields are assigned, with the same root.
        setRootTag(root);
    }
}
