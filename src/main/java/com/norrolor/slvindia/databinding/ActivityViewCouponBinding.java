/*
 * Holds typed references to the coupon screen's back image, list and a LinearLayout under
 * linear_no, each found by id under the given root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_view_coupon.xml, in the form the data binding compiler generates. */
public class ActivityViewCouponBinding extends LayoutBinding {
    public final ImageView imgBack;
    /**
     * The list is found under id recycler_address, the same id the offer screen's binding uses.
     */
    public final RecyclerView recyclerAddress;
    public final LinearLayout linearNo;

    public ActivityViewCouponBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        recyclerAddress = root.findViewById(R.id.recycler_address);
        linearNo = root.findViewById(R.id.linear_no);
        setRootTag(root);
    }
}
