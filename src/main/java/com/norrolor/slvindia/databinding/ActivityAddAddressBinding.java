/*
 * Holds typed references to the address form's views: a back image, nine text fields and a
 * continue button. The constructor finds each by id under the root it is given, once; a view
 * absent from the layout leaves its field null, and the final fields never point elsewhere.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_add_address.xml, in the form the data binding compiler generates. */
public class ActivityAddAddressBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final EditText editName;
    public final EditText editLastname;
    public final EditText editEmail;
    public final EditText editAdddress1;
    public final EditText editAddress2;
    public final EditText editPincode;
    public final EditText editCity;
    public final EditText editState;
    public final EditText editGst;
    public final Button btnContinue;

    /**
     * bindingComponent is only forwarded to LayoutBinding; this class does not read it.
     */
    public ActivityAddAddressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        editName = root.findViewById(R.id.edit_name);
        editLastname = root.findViewById(R.id.edit_lastname);
        editEmail = root.findViewById(R.id.edit_email);
        editAdddress1 = root.findViewById(R.id.edit_adddress1);
        editAddress2 = root.findViewById(R.id.edit_address2);
        editPincode = root.findViewById(R.id.edit_pincode);
        editCity = root.findViewById(R.id.edit_city);
        editState = root.findViewById(R.id.edit_state);
        editGst = root.findViewById(R.id.edit_gst);
        btnContinue = root.findViewById(R.id.btn_continue);
        // Runs after every field is assigned, with the same root view.
        setRootTag(root);
    }
}
