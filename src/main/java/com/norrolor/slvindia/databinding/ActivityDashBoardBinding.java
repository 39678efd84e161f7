/*
 * Holds typed references to the dashboard layout's views, found once by id under the given root in
 * the constructor and exposed as final public fields for the screen to read. By order and id they
 * fall into groups: a home ScrollView with a banner ViewPager, four RecyclerViews and three
 * view-all texts; a second category list; a cart LinearLayout with a text, its list, a total row
 * and two buttons; a FrameLayout; an account ScrollView with twelve texts; and five tab texts. A
 * view absent from the layout leaves its field null.
 */
package com.norrolor.slvindia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrolor.slvindia.R;

/** Binding for res/layout/activity_dash_board.xml, in the form the data binding compiler generates. */
public class ActivityDashBoardBinding extends LayoutBinding {
    public final ScrollView layoutHome;
    /**
     * A ViewPager shows nothing until the screen sets its adapter; this binding only finds it.
     */
    public final ViewPager bannerPager;
    public final RecyclerView recyclerCategory;
    public final RecyclerView recyclerLatest;
    public final RecyclerView recyclerBest;
    public final RecyclerView recyclerSale;
    public final TextView textViewAllLatest;
    public final TextView textViewAllBest;
    public final TextView textViewAllSale;
    public final RecyclerView recyclerAllCategory;
    public final LinearLayout layoutCart;
    /**
     * Typed as TextView here, so the view with id linear_no in this layout must be a TextView; any
     * other type throws ClassCastException when the constructor assigns it.
     */
    public final TextView linearNo;
    public final RecyclerView recyclerCart;
    public final LinearLayout linearCartTotal;
    public final TextView textCartTotal;
    public final Button btnApplyCoupon;
    public final Button btnCheckout;
    /**
     * Found by id container; nothing in this class adds content to it.
     */
    public final FrameLayout container;
    public final ScrollView layoutAccount;
    public final TextView textName;
    public final TextView textMobile;
    public final TextView textWallet;
    public final TextView textAddress;
    public final TextView textWishlist;
    public final TextView textChangePassword;
    public final TextView textPrivacy;
    public final TextView textTerms;
    public final TextView textReturn;
    public final TextView textCancellation;
    public final TextView textDelivery;
    public final TextView textLogout;
    /**
     * The five tab_ ids, one TextView each, in the order home, category, cart, orders, account.
     */
    public final TextView tabHome;
    public final TextView tabCategory;
    public final TextView tabCart;
    public final TextView tabOrders;
    public final TextView tabAccount;

    /**
     * Runs all thirty-six lookups in declaration order against the given root; each is a search of
     * the view tree, so keeping this binding saves repeating them.
     */
    public ActivityDashBoardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        layoutHome = root.findViewById(R.id.layout_home);
        bannerPager = root.findViewById(R.id.banner_pager);
        recyclerCategory = root.findViewById(R.id.recycler_category);
        recyclerLatest = root.findViewById(R.id.recycler_latest);
        recyclerBest = root.findViewById(R.id.recycler_best);
        recyclerSale = root.findViewById(R.id.recycler_sale);
        textViewAllLatest = root.findViewById(R.id.text_view_all_latest);
        textViewAllBest = root.findViewById(R.id.text_view_all_best);
        textViewAllSale = root.findViewById(R.id.text_view_all_sale);
        recyclerAllCategory = root.findViewById(R.id.recycler_all_category);
        layoutCart = root.findViewById(R.id.layout_cart);
        linearNo = root.findViewById(R.id.linear_no);
        recyclerCart = root.findViewById(R.id.recycler_cart);
        linearCartTotal = root.findViewById(R.id.linear_cart_total);
        textCartTotal = root.findViewById(R.id.text_cart_total);
        btnApplyCoupon = root.findViewById(R.id.btn_apply_coupon);
        btnCheckout = root.findViewById(R.id.btn_checkout);
        container = root.findViewById(R.id.container);
        layoutAccount = root.findViewById(R.id.layout_account);
        textName = root.findViewById(R.id.text_name);
        textMobile = root.findViewById(R.id.text_mobile);
        textWallet = root.findViewById(R.id.text_wallet);
        textAddress = root.findViewById(R.id.text_address);
        textWishlist = root.findViewById(R.id.text_wishlist);
        textChangePassword = root.findViewById(R.id.text_change_password);
        textPrivacy = root.findViewById(R.id.text_privacy);
        textTerms = root.findViewById(R.id.text_terms);
        textReturn = root.findViewById(R.id.text_return);
        textCancellation = root.findViewById(R.id.text_cancellation);
        textDelivery = root.findViewById(R.id.text_delivery);
        textLogout = root.findViewById(R.id.text_logout);
        tabHome = root.findViewById(R.id.tab_home);
        tabCategory = root.findViewById(R.id.tab_category);
        tabCart = root.findViewById(R.id.tab_cart);
        tabOrders = root.findViewById(R.id.tab_orders);
        tabAccount = root.findViewById(R.id.tab_account);
        // Called after the last assignment, with the same root.
        setRootTag(root);
    }
}
