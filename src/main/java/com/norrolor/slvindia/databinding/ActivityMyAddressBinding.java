/*
 * Holds typed references to the address list screen's views: back and search images, the address
 * RecyclerView, a LinearLayout under linear_no, an add button and an ImageButton, each found by id
 * under the given root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_my_address.xml, in the form the data binding compiler generates. */
public class ActivityMyAddressBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final ImageView imgsearch;
    public final RecyclerView recyclerAddress;
    public final LinearLayout linearNo;
    public final Button btnAddAddress;
    /**
     * The view under float_btn must be an ImageButton or its assignment throws ClassCastException.
     */
    public final ImageButton floatBtn;

    public ActivityMyAddressBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        imgsearch = root.findViewById(R.id.imgsearch);
        recyclerAddress = root.findViewById(R.id.recycler_address);
        linearNo = root.findViewById(R.id.linear_no);
        btnAddAddress = root.findViewById(R.id.btn_add_address);
        floatBtn = root.findViewById(R.id.float_btn);
        // Called after all six fields are assigned.
        setRootTag(root);
    }
}
