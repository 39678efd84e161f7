/*
 * Holds the wallet screen's eight views, looked up once by id when the binding is built, so the
 * activity reads these fields instead of calling findViewById itself. Each field is final and set
 * only in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_wallet.xml, in the form the data binding compiler generates. */
public class ActivityWalletBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final TextView textAmount;
    public final EditText editAmount;
    public final EditText editEmail;
    public final Button btnaddmoney;
    public final CardView cardtransaction;
    public final CardView cardoffers;
    public final CardView cardrefer;

    public ActivityWalletBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById is generic, so a view of another type under this id throws
        // ClassCastException on assignment, and an id absent from the layout leaves the field
        // null.
        imgBack = root.findViewById(R.id.img_back);
        textAmount = root.findViewById(R.id.text_amount);
        editAmount = root.findViewById(R.id.edit_amount);
        editEmail = root.findViewById(R.id.edit_email);
        btnaddmoney = root.findViewById(R.id.btnaddmoney);
        cardtransaction = root.findViewById(R.id.cardtransaction);
        cardoffers = root.findViewById(R.id.cardoffers);
        cardrefer = root.findViewById(R.id.cardrefer);
        setRootTag(root);
    }
}
