/*
 * Holds typed references to the views of the activity_registeration layout: a back image, five
 * text fields for name, phone, password, confirmation and promo code, two text views and a
 * continue button. Each is found by id under the given root in the constructor, and a view absent
 * from the layout leaves its field null.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_registeration.xml, in the form the data binding compiler generates. */
public class ActivityRegisterationBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final EditText editName;
    public final EditText editPhone;
    public final EditText editPassword;
    public final EditText editConfirmPassword;
    public final EditText editPromocode;
    public final TextView textEula;
    public final Button btnContinue;
    public final TextView textalraedyaccount;

    public ActivityRegisterationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        editName = root.findViewById(R.id.edit_name);
        editPhone = root.findViewById(R.id.edit_phone);
        editPassword = root.findViewById(R.id.edit_password);
        // Only found here; nothing in this class compares the two password fields.
        editConfirmPassword = root.findViewById(R.id.edit_confirm_password);
        editPromocode = root.findViewById(R.id.edit_promocode);
        textEula = root.findViewById(R.id.text_eula);
        btnContinue = root.findViewById(R.id.btn_continue);
        textalraedyaccount = root.findViewById(R.id.textalraedyaccount);
        // Called after all nine fields are assigned.
        setRootTag(root);
    }
}
