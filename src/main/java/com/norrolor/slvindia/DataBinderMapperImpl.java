/*
 * Turns a layout resource id and the root view inflated from it into the binding object for that
 * layout, for eighteen layouts of the app. The androidx DataBinderMapperImpl adds an instance of
 * this class with addMapper, so binding lookups such as DashBoardActivity's
 * DataBindingUtil.setContentView reach the single-view getDataBinder here. The other three lookups
 * give null or 0 for any input.
 */
package com.norrolor.slvindia;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolor.slvindia.databinding.ActivityAddAddressBinding;
import com.norrolor.slvindia.databinding.ActivityChangePasswordBinding;
import com.norrolor.slvindia.databinding.ActivityDashBoardBinding;
import com.norrolor.slvindia.databinding.ActivityLoginBinding;
import com.norrolor.slvindia.databinding.ActivityMyAddressBinding;
import com.norrolor.slvindia.databinding.ActivityOrderDetailBinding;
import com.norrolor.slvindia.databinding.ActivityOtpBinding;
import com.norrolor.slvindia.databinding.ActivityPaymentWebViewBinding;
import com.norrolor.slvindia.databinding.ActivityProductDetailBinding;
import com.norrolor.slvindia.databinding.ActivityProductListBinding;
import com.norrolor.slvindia.databinding.ActivityRegisterationBinding;
import com.norrolor.slvindia.databinding.ActivityUpiPaymentWebviewBinding;
import com.norrolor.slvindia.databinding.ActivityViewCouponBinding;
import com.norrolor.slvindia.databinding.ActivityViewOfferBinding;
import com.norrolor.slvindia.databinding.ActivityWalletBinding;
import com.norrolor.slvindia.databinding.ActivityWebViewBinding;
import com.norrolor.slvindia.databinding.ActivityWelcomeBinding;
import com.norrolor.slvindia.databinding.FragmentOrderBinding;

/** The app's layout-to-binding mapper, in the form the data binding compiler generates. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each case wraps an already inflated root view of one layout, passing the component through
     * unchanged, so the binding finds its child views inside that view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Layout ids are resource constants, so the switch compares them directly; one case exists
        // per layout that has a binding class in this app.
        switch (layoutId) {
            case R.layout.activity_add_address:
                return new ActivityAddAddressBinding(component, view);
            case R.layout.activity_change_password:
                return new ActivityChangePasswordBinding(component, view);
            case R.layout.activity_dash_board:
                return new ActivityDashBoardBinding(component, view);
            case R.layout.activity_login:
                return new ActivityLoginBinding(component, view);
            case R.layout.activity_my_address:
                return new ActivityMyAddressBinding(component, view);
            case R.layout.activity_order_detail:
                return new ActivityOrderDetailBinding(component, view);
            case R.layout.activity_otp:
                return new ActivityOtpBinding(component, view);
            case R.layout.activity_payment_web_view:
                return new ActivityPaymentWebViewBinding(component, view);
            case R.layout.activity_product_detail:
                return new ActivityProductDetailBinding(component, view);
            case R.layout.activity_product_list:
                return new ActivityProductListBinding(component, view);
            case R.layout.activity_registeration:
                return new ActivityRegisterationBinding(component, view);
            case R.layout.activity_upi_payment_webview:
                return new ActivityUpiPaymentWebviewBinding(component, view);
            case R.layout.activity_view_coupon:
                return new ActivityViewCouponBinding(component, view);
            case R.layout.activity_view_offer:
                return new ActivityViewOfferBinding(component, view);
            case R.layout.activity_wallet:
                return new ActivityWalletBinding(component, view);
            case R.layout.activity_web_view:
                return new ActivityWebViewBinding(component, view);
            case R.layout.activity_welcome:
                return new ActivityWelcomeBinding(component, view);
            case R.layout.fragment_order:
                return new FragmentOrderBinding(component, view);
            // Null tells the caller that this mapper has no binding for the id, for example a
            // layout without data binding.
            default:
                return null;
        }
    }

    /**
     * The variant for layouts with several root views returns null for every id, so none of the
     * layouts above is bound from a view array through this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Gives 0 for every tag, so a lookup of a layout by its view tag finds nothing here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null for every id, so no bindable field name is reported from this mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
