/*
 * Holds typed references to the product list screen's views: a back image and title text, a
 * CardView, a SearchView, the product RecyclerView, a LinearLayout under linear_no, a
 * RelativeLayout, two total texts and a continue button, all found by id under the given root in
 * the constructor.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_product_list.xml, in the form the data binding compiler generates. */
public class ActivityProductListBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final TextView textToolbar;
    public final CardView rootCard;
    /**
     * This is android.widget.SearchView, not the androidx one, so the layout must declare the
     * platform widget or construction throws ClassCastException.
     */
    public final SearchView searchState;
    public final RecyclerView rccylerProducts;
    public final LinearLayout linearNo;
    public final RelativeLayout relativecart;
    public final TextView totalItem;
    public final TextView totalCost;
    public final Button continueBtn;

    public ActivityProductListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        textToolbar = root.findViewById(R.id.text_toolbar);
        rootCard = root.findViewById(R.id.root_card);
        searchState = root.findViewById(R.id.search_state);
        rccylerProducts = root.findViewById(R.id.rccyler_products);
        linearNo = root.findViewById(R.id.linear_no);
        relativecart = root.findViewById(R.id.relativecart);
        totalItem = root.findViewById(R.id.total_item);
        totalCost = root.findViewById(R.id.total_cost);
        continueBtn = root.findViewById(R.id.continue_btn);
        // Called after all ten fields are assigned.
        setRootTag(root);
    }
}
