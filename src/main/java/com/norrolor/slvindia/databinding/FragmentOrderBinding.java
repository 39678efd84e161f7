/*
 * Holds the fragment's recycler_services list, linear_no layout and btn_shop_now button, each
 * found once by id when the binding is built; an id missing from the layout leaves its field null.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/fragment_order.xml, in the form the data binding compiler generates. */
public class FragmentOrderBinding extends LayoutBinding {
    public final RecyclerView recyclerServices;
    public final LinearLayout linearNo;
    public final Button btnShopNow;

    public FragmentOrderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        recyclerServices = root.findViewById(R.id.recycler_services);
        linearNo = root.findViewById(R.id.linear_no);
        btnShopNow = root.findViewById(R.id.btn_shop_now);
        setRootTag(root);
    }
}
