/*
 * Holds typed references to the product detail screen's views: a back image, a ViewPager with a
 * DotsIndicator, seven TextViews for name, amounts, offer, sale end, timer and description, and
 * two buttons. Each is found by id under the given root in the constructor; a view absent from the
 * layout leaves its field null.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.jgodinez.dotsindicator.DotsIndicator;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_product_detail.xml, in the form the data binding compiler generates. */
public class ActivityProductDetailBinding extends LayoutBinding {
    public final ImageView imgBack;
    public final ViewPager sliderViewPager;
    /**
     * This class does not link the indicator to sliderViewPager; it only finds the two.
     */
    public final DotsIndicator dots;
    public final TextView productName;
    public final TextView actualAmount;
    public final TextView fullAmount;
    public final TextView totalOff;
    public final TextView textSalesEnds;
    public final TextView textTimer;
    public final TextView productDescription;
    /**
     * Both buttons are plain Button fields; their clicks are set outside this class.
     */
    public final Button addtowishlist;
    public final Button addtocart;

    public ActivityProductDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.img_back);
        sliderViewPager = root.findViewById(R.id.slider_view_pager);
        dots = root.findViewById(R.id.dots);
        productName = root.findViewById(R.id.product_name);
        actualAmount = root.findViewById(R.id.actual_amount);
        fullAmount = root.findViewById(R.id.full_amount);
        totalOff = root.findViewById(R.id.total_off);
        textSalesEnds = root.findViewById(R.id.text_sales_ends);
        textTimer = root.findViewById(R.id.text_timer);
        productDescription = root.findViewById(R.id.product_description);
        addtowishlist = root.findViewById(R.id.addtowishlist);
        addtocart = root.findViewById(R.id.addtocart);
        // Called after all twelve fields are assigned.
        setRootTag(root);
    }
}
