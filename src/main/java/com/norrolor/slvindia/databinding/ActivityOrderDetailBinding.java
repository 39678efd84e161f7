/*
 * Holds typed references to the order detail screen's back image, history RecyclerView and a
 * Button under id total_count, found by id under the given root in the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_order_detail.xml, in the form the data binding compiler generates. */
public class ActivityOrderDetailBinding extends LayoutBinding {
    public final ImageView imgBackDriver;
    public final RecyclerView recyclerHistoryDetail;
    /**
     * A Button, not a TextView: the view under total_count must be a Button or construction throws
     * ClassCastException.
     */
    public final Button totalCount;

    public ActivityOrderDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBackDriver = root.findViewById(R.id.img_back_driver);
        recyclerHistoryDetail = root.findViewById(R.id.recycler_history_detail);
        totalCount = root.findViewById(R.id.total_count);
        setRootTag(root);
    }
}
