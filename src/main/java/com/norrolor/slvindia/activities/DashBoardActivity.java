/*
 * Drives the signed-in main screen. showPart makes one of five views visible, and each show method
 * then loads that part's data with Retrofit calls wrapped in hitApi. Every call ends in
 * ApiCallback, which closes the progress dialog, passes a good body to onBody and turns a 403 into
 * logout and Login. The field couponvalue is shared: getCart clears it, and a successful cart
 * answer sets it to the coupon the totals were computed with, so checkout sends only a coupon the
 * shown totals include. onCreate must bind the layout before wiring the listeners and choosing the
 * first part; the version check and push-token update follow on every creation.
 */
package com.norrolor.slvindia.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.BestDealsProductAdapter;
import com.norrolor.slvindia.adapters.CartAdapter;
import com.norrolor.slvindia.adapters.CategoryAdapter;
import com.norrolor.slvindia.adapters.CategoryNewAdapter;
import com.norrolor.slvindia.adapters.LatestProductAdapter;
import com.norrolor.slvindia.adapters.ProductDetailAdapter;
import com.norrolor.slvindia.adapters.SaleListProductAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityDashBoardBinding;
import com.norrolor.slvindia.fragments.OrderFragment;
import com.norrolor.slvindia.model.BannerResponse;
import com.norrolor.slvindia.model.CategoryResponse;
import com.norrolor.slvindia.model.SuccessResponse;
import com.norrolor.slvindia.model.cartresponse.CartResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;
import com.norrolor.slvindia.model.profileresponse.ProfileResponse;
import com.norrolor.slvindia.model.versionresponse.VersionResponse;
import com.norrolor.slvindia.model.versionresponse.VersionResponseDataItem;
import com.norrolor.slvindia.network.ApiClient;
import com.norrolor.slvindia.network.NetworkConstants;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen after sign-in: home, categories, cart, orders (OrderFragment) and account, one part
 * shown at a time from the bottom bar. The "type" extra picks the first part: "orderfragment" the
 * orders, "cartfragment" the cart, anything else (or none) the home.
 */
public class DashBoardActivity extends BaseActivity implements View.OnClickListener,
        CategoryAdapter.CategoryAdapterInterface, CategoryNewAdapter.CategoryAdapterInterface, CartAdapter.CartAdapterInterface,
        LatestProductAdapter.LatestProductAdapterInterface, BestDealsProductAdapter.LatestProductAdapterInterface,
        SaleListProductAdapter.LatestProductAdapterInterface {

    /**
     * Assigned in onCreate before any listener or callback can run; every part, list and text of
     * the screen is reached through it.
     */
    ActivityDashBoardBinding dashBoardBinding;
    /**
     * The coupon name applied to the shown cart totals, passed on to checkout; null when none.
     */
    private String couponvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since the clickable array and every show method read views of this
        // binding.
        dashBoardBinding = DataBindingUtil.setContentView(this, R.layout.activity_dash_board);
        // Twenty views share this activity as their one listener; onClick tells them apart by view
        // id.
        View[] clickable = {dashBoardBinding.tabHome, dashBoardBinding.tabCategory, dashBoardBinding.tabCart,
                dashBoardBinding.tabOrders, dashBoardBinding.tabAccount, dashBoardBinding.textViewAllLatest,
                dashBoardBinding.textViewAllBest, dashBoardBinding.textViewAllSale, dashBoardBinding.btnApplyCoupon,
                dashBoardBinding.btnCheckout, dashBoardBinding.textWallet, dashBoardBinding.textAddress,
                dashBoardBinding.textWishlist, dashBoardBinding.textChangePassword, dashBoardBinding.textPrivacy,
                dashBoardBinding.textTerms, dashBoardBinding.textReturn, dashBoardBinding.textCancellation,
                dashBoardBinding.textDelivery, dashBoardBinding.textLogout};
        // A view in this array that onClick does not list would do nothing when tapped.
        for (View view : clickable) {
            view.setOnClickListener(this);
        }

        // Null when the intent has no extra; calling equalsIgnoreCase on the literal handles null
        // as false, so a missing extra opens the home, while "CartFragment" in any case opens the
        // cart.
        String type = getIntent().getStringExtra("type");
        if ("orderfragment".equalsIgnoreCase(type)) {
            showOrders();
        } else if ("cartfragment".equalsIgnoreCase(type)) {
            showCart();
        } else {
            showHome();
        }
        // No progress dialog is shown for these two calls; their answers still pass through
        // ApiCallback, which calls Utility.closeDialog.
        checkVersion();
        updateToken();
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one by one in an if chain; a view id not listed here is ignored.
        int id = v.getId();
        if (id == R.id.tab_home) {
            showHome();
        } else if (id == R.id.tab_category) {
            inflateCategoryview();
        } else if (id == R.id.tab_cart) {
            showCart();
        } else if (id == R.id.tab_orders) {
            showOrders();
        } else if (id == R.id.tab_account) {
            showAccount();
        } else if (id == R.id.text_view_all_latest) {
            // The three "view all" entries open the same list screen and differ only in the
            // intenttype value, which picks the product list shown.
            open(new Intent(this, ProductListActivity.class).putExtra("intenttype", "viewall"));
        } else if (id == R.id.text_view_all_best) {
            open(new Intent(this, ProductListActivity.class).putExtra("intenttype", "viewbest"));
        } else if (id == R.id.text_view_all_sale) {
            open(new Intent(this, ProductListActivity.class).putExtra("intenttype", "viewsales"));
        } else if (id == R.id.btn_apply_coupon) {
            // ViewCouponActivity answers with result code 2 and the coupon name.
            startActivityForResult(new Intent(this, ViewCouponActivity.class), 2);
            // Called right after starting the activity, so the slide animation applies to that
            // transition.
            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
        } else if (id == R.id.btn_checkout) {
            // MyAddressActivity shows each address's continue button for any type but "profile".
            open(new Intent(this, MyAddressActivity.class).putExtra("type", "cart").putExtra("couponvalue", couponvalue));
        } else if (id == R.id.text_wallet) {
            // Wallet, address book, wishlist and password screens are opened through open, so each
            // gets the same slide animation.
            open(new Intent(this, WalletActivity.class));
        } else if (id == R.id.text_address) {
            open(new Intent(this, MyAddressActivity.class).putExtra("type", "profile"));
        } else if (id == R.id.text_wishlist) {
            open(new Intent(this, ProductListActivity.class).putExtra("intenttype", "wishlist"));
        } else if (id == R.id.text_change_password) {
            open(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.text_privacy) {
            // Each policy entry passes its server path; the tapped view supplies the page title.
            openPage(NetworkConstants.PRIVACY_POLICY, v);
        } else if (id == R.id.text_terms) {
            openPage(NetworkConstants.TERMS_OF_USE, v);
        } else if (id == R.id.text_return) {
            openPage(NetworkConstants.RETURN_POLICY, v);
        } else if (id == R.id.text_cancellation) {
            openPage(NetworkConstants.CANCELLATION_POLICY, v);
        } else if (id == R.id.text_delivery) {
            openPage(NetworkConstants.DELIVERY_INFORMATION, v);
        } else if (id == R.id.text_logout) {
            // The stored session is cleared before Login opens.
            Utility.logoutUser(this);
            openLogin();
        }
    }

    /**
     * Shared by every plain navigation from the dashboard; the dashboard stays on the back stack.
     */
    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
    }

    /**
     * Policy page on the server's address; the tapped entry's text is the page title.
     */
    private void openPage(String path, View entry) {
        // The address is the API base URL followed by the path, with no separator added. The cast
        // needs every view passed as entry to be a TextView, or it throws ClassCastException.
        open(new Intent(this, WebViewActivity.class).putExtra("url", ApiClient.getBaseUrl() + path)
                .putExtra("website", ((TextView) entry).getText().toString()));
    }

    /**
     * Login in a cleared task, so Back cannot return to the dashboard.
     */
    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task before Login
        // starts, so Login becomes the only screen left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
        // After finish, isFinishing returns true, which ApiCallback checks so that later answers
        // show nothing and do not open Login again.
        finish();
    }

    private void showPart(View part) {
        // These five views are the parts; the one passed becomes VISIBLE and the other four GONE.
        // A view outside the list would leave all five hidden.
        View[] parts = {dashBoardBinding.layoutHome, dashBoardBinding.recyclerAllCategory, dashBoardBinding.layoutCart,
                dashBoardBinding.container, dashBoardBinding.layoutAccount};
        for (View view : parts) {
            view.setVisibility(view == part ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Home loads five lists in one hitApi: banners, categories and three product strips.
     */
    private void showHome() {
        showPart(dashBoardBinding.layoutHome);
        // Read once into final locals so the anonymous callbacks can capture them; an empty string
        // is sent when no value is stored.
        final String token = PreferenceConnector.readString("user_token", "", this);
        final String language = PreferenceConnector.readString("user_language", "", this);
        // One dialog covers all five calls, and each of their answers calls Utility.closeDialog
        // through ApiCallback.
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getbanners(token, language).enqueue(new ApiCallback<BannerResponse>() {
                    @Override
                    void onBody(BannerResponse body) {
                        // A response value of 1 means success; any other value shows the server's
                        // message.
                        if (body.getResponse() == 1) {
                            dashBoardBinding.bannerPager.setAdapter(new ProductDetailAdapter(body.getData(), DashBoardActivity.this));
                        } else {
                            showMessage(body.getSysMessage());
                        }
                    }
                });
                // Runs inside the same callApi, so the category call is made only after the
                // offline check hitApi performs.
                getCategory();
                // Each strip's request body comes from ProductListActivity's static builders, and
                // its callback knows which RecyclerView to fill.
                getWebInterface().getpopularproduct(ProductListActivity.getLatestDTO(), token).enqueue(productCallback(dashBoardBinding.recyclerLatest));
                getWebInterface().getBestDealsProduct(ProductListActivity.getBestDTO(), token).enqueue(productCallback(dashBoardBinding.recyclerBest));
                getWebInterface().getSalesProduct(ProductListActivity.getSalesDTO(), token).enqueue(productCallback(dashBoardBinding.recyclerSale));
            }
        });
    }

    /**
     * Fills one product strip of the home with its own adapter.
     */
    private ApiCallback<ProductByCategoryResponse> productCallback(final RecyclerView strip) {
        return new ApiCallback<ProductByCategoryResponse>() {
            @Override
            void onBody(ProductByCategoryResponse body) {
                // The adapter is chosen by comparing the strip reference with the binding's views;
                // any strip other than latest and best gets SaleListProductAdapter.
                if (body.getResponse() != 1) {
                    showMessage(body.getSysMessage());
                } else if (strip == dashBoardBinding.recyclerLatest) {
                    strip.setAdapter(new LatestProductAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                } else if (strip == dashBoardBinding.recyclerBest) {
                    strip.setAdapter(new BestDealsProductAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                } else {
                    strip.setAdapter(new SaleListProductAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                }
            }
        };
    }

    /**
     * Shows every category; OrderFragment's "shop now" calls this too.
     */
    public void inflateCategoryview() {
        // The part is shown before the data arrives, so the previous list stays visible until the
        // answer replaces its adapter.
        showPart(dashBoardBinding.recyclerAllCategory);
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getCategory();
            }
        });
    }

    /**
     * One category list feeds both the home strip and the categories part.
     */
    private void getCategory() {
        // Token and language are read at call time, so a newly stored token is used on the next
        // load.
        getWebInterface().getCategory(PreferenceConnector.readString("user_token", "", this),
                PreferenceConnector.readString("user_language", "", this)).enqueue(new ApiCallback<CategoryResponse>() {
            @Override
            void onBody(CategoryResponse body) {
                if (body.getResponse() == 1) {
                    // Both lists get new adapters over the same data: the home strip with
                    // CategoryAdapter and the full categories part with CategoryNewAdapter.
                    dashBoardBinding.recyclerCategory.setAdapter(new CategoryAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                    dashBoardBinding.recyclerAllCategory.setAdapter(new CategoryNewAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                } else {
                    showMessage(body.getSysMessage());
                }
            }
        });
    }

    private void showCart() {
        // The cart part is shown at once and filled when getCart's answer arrives.
        showPart(dashBoardBinding.layoutCart);
        getCart();
    }

    /**
     * Reloads the cart without a coupon; a coupon is applied again from "apply coupon".
     */
    private void getCart() {
        // Cleared before the request, so checking out while the cart reloads passes no coupon;
        // cartCallback(null) then keeps it null.
        couponvalue = null;
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getCart(PreferenceConnector.readString("user_token", "", DashBoardActivity.this),
                        PreferenceConnector.readString("user_language", "", DashBoardActivity.this)).enqueue(cartCallback(null));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any result of 2 is read as a chosen coupon whatever
        // the request code.
        if (resultCode == 2) {
            final String coupon = data.getStringExtra("coupon_name");
            Utility.showDialog(this);
            hitApi(new WebCallInterface() {
                @Override
                public void callApi() {
                    // The coupon call answers with a CartResponse, so the same cart display is
                    // reused with the coupon name it was computed with.
                    getWebInterface().getCouponValue(coupon, PreferenceConnector.readString("user_token", "", DashBoardActivity.this),
                            PreferenceConnector.readString("user_language", "", DashBoardActivity.this)).enqueue(cartCallback(coupon));
                }
            });
        }
    }

    /**
     * Shows the cart lines and totals; coupon is the coupon they were computed with (or null).
     */
    private ApiCallback<CartResponse> cartCallback(final String coupon) {
        return new ApiCallback<CartResponse>() {
            @Override
            void onBody(CartResponse body) {
                // On a failed answer couponvalue keeps its previous value and the shown cart is
                // left as it was.
                if (body.getResponse() != 1) {
                    showMessage(body.getSysMessage());
                    return;
                }
                // Set only after a successful answer, so couponvalue always matches the totals now
                // on screen.
                couponvalue = coupon;
                // An empty cart shows the linearNo view and hides the list and the totals; a cart
                // with lines does the opposite.
                boolean empty = body.getData().size() == 0;
                dashBoardBinding.linearNo.setVisibility(empty ? View.VISIBLE : View.GONE);
                dashBoardBinding.recyclerCart.setVisibility(empty ? View.GONE : View.VISIBLE);
                dashBoardBinding.linearCartTotal.setVisibility(empty ? View.GONE : View.VISIBLE);
                // The adapter is replaced even for an empty cart, which clears the old lines from
                // the hidden list.
                dashBoardBinding.recyclerCart.setAdapter(new CartAdapter(DashBoardActivity.this, body.getData(), DashBoardActivity.this));
                // Values are shown as the server sends them, with no arithmetic here. With coupon
                // "SAVE10" and a couponoff of 50, a line "Coupon SAVE10: -₹50" appears before the
                // total; with coupon null that line is left out.
                dashBoardBinding.textCartTotal.setText("Items: " + body.getTotalquan()
                        + "\nSubtotal: ₹" + body.getTotal()
                        + "\nDelivery: ₹" + body.getDeliveryFees()
                        + "\nGST: ₹" + body.getGst()
                        + (coupon == null ? "" : "\nCoupon " + coupon + ": -₹" + body.getCouponoff())
                        + "\nTotal: ₹" + body.getTotal2());
            }
        };
    }

    /**
     * A new OrderFragment is placed in the container each time the orders part is shown.
     */
    private void showOrders() {
        showPart(dashBoardBinding.container);
        replaceFragment(R.id.container, new OrderFragment(), "OrderFragment", null, false);
    }

    /**
     * Name and mobile number are filled from the profile answer after the part becomes visible.
     */
    private void showAccount() {
        showPart(dashBoardBinding.layoutAccount);
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getMyProfile(PreferenceConnector.readString("user_token", "", DashBoardActivity.this)).enqueue(new ApiCallback<ProfileResponse>() {
                    @Override
                    void onBody(ProfileResponse body) {
                        if (body.getResponse() == 1) {
                            // Both texts come from the same data object of the profile answer.
                            dashBoardBinding.textName.setText(body.getData().getUsername());
                            dashBoardBinding.textMobile.setText(body.getData().getMobileno());
                            // WalletActivity's refer text reads it.
                            PreferenceConnector.writeString("promo_code", body.getData().getPromoCode(), DashBoardActivity.this);
                        } else {
                            showMessage(body.getSysMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Prompts for the store when the newest active version (latest createdAt) is not this app's
     * versionName; the version checked is kept under "user_version".
     */
    private void checkVersion() {
        // Runs without showing a dialog; an answer other than 1 is ignored with no message.
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getVersion(PreferenceConnector.readString("user_token", "", DashBoardActivity.this)).enqueue(new ApiCallback<VersionResponse>() {
                    @Override
                    void onBody(VersionResponse body) {
                        if (body.getResponse() != 1) {
                            return;
                        }
                        VersionResponseDataItem newest = null;
                        // Only items whose isActive is the string "1" count. createdAt values are
                        // compared as text, character by character; on equal values the earlier
                        // item is kept.
                        for (VersionResponseDataItem item : body.getData()) {
                            if ("1".equals(item.getIsActive()) && (newest == null || item.getCreatedAt().compareTo(newest.getCreatedAt()) > 0)) {
                                newest = item;
                            }
                        }
                        // No active item means no prompt and nothing stored.
                        if (newest == null) {
                            return;
                        }
                        // Stored before the comparison, so it holds the newest server version even
                        // when the app already runs it.
                        PreferenceConnector.writeString("user_version", newest.getVersionName(), DashBoardActivity.this);
                        try {
                            // Plain string equality: a server "1.2" against an installed "1.2.0"
                            // differs and prompts, while identical text does not.
                            if (!newest.getVersionName().equals(getPackageManager().getPackageInfo(getPackageName(), 0).versionName)) {
                                new AlertDialog.Builder(DashBoardActivity.this)
                                        .setMessage("A new version (" + newest.getVersionName() + ") is available.")
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The Update button only opens the store link; the
                                                // dialog has no negative button.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.APP_STORE_LINK)));
                                            }
                                        })
                                        .show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // getPackageInfo for the app's own package name is expected to
                            // succeed; if it throws, the trace is printed and no prompt is shown.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the push token; the token sent is kept under "device_token".
     */
    private void updateToken() {
        // Read before the call so the same token value is both sent and, on success, stored.
        final String token = Utility.getDeviceToken();
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().updateFcmToken(token, PreferenceConnector.readString("user_token", "", DashBoardActivity.this)).enqueue(new ApiCallback<SuccessResponse>() {
                    @Override
                    void onBody(SuccessResponse body) {
                        if (body.getResponse() == 1) {
                            // Written only when the server answers 1, so "device_token" holds the
                            // last token the server accepted.
                            PreferenceConnector.writeString("device_token", token, DashBoardActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * CategoryAdapter ("navtocategory", "navtoproduct"), CategoryNewAdapter ("navtoproduct") and
     * CartAdapter ("plus", "subtract", "delete" with the cart id and new quantity) share this
     * signature.
     */
    @Override
    public void onclick(final String id, final String value, String action) {
        // Actions are matched ignoring case; anything other than the two navigation actions and
        // "delete" is sent as a quantity update, which covers "plus" and "subtract".
        if (action.equalsIgnoreCase("navtocategory")) {
            inflateCategoryview();
        } else if (action.equalsIgnoreCase("navtoproduct")) {
            open(new Intent(this, ProductListActivity.class).putExtra("intenttype", "products")
                    .putExtra("id", id).putExtra("catname", value));
        } else {
            final String token = PreferenceConnector.readString("user_token", "", this);
            final String language = PreferenceConnector.readString("user_language", "", this);
            // The Call is built before hitApi and enqueued once inside it; "delete" needs only the
            // cart id, while updates also send the new quantity in value.
            final Call<SuccessResponse> call = action.equalsIgnoreCase("delete")
                    ? getWebInterface().deleteCart(id, token, language)
                    : getWebInterface().updateCart(id, value, token, language);
            // The dialog opens before hitApi, and the answer's closeDialog closes it; getCart then
            // opens another for the reload.
            Utility.showDialog(this);
            hitApi(new WebCallInterface() {
                @Override
                public void callApi() {
                    call.enqueue(new ApiCallback<SuccessResponse>() {
                        @Override
                        void onBody(SuccessResponse body) {
                            // A refused change still shows the server's message.
                            if (body.getResponse() != 1) {
                                showMessage(body.getSysMessage());
                            }
                            // The cart reloads after every answer, success or not, which also
                            // drops any applied coupon.
                            getCart();
                        }
                    });
                }
            });
        }
    }

    /**
     * A product from the latest, best deals or sale strip, opened as ProductListActivity does.
     */
    @Override
    public void onclick(ProductByCategoryResponseDataItem productByCategoryResponseDataItem) {
        // The item itself travels as an extra, with type "all".
        open(new Intent(this, ProductDetailActivity.class)
                .putExtra("productResponseDataItem", productByCategoryResponseDataItem).putExtra("type", "all"));
    }

    private void showMessage(String message) {
        // Long toasts are used for every message on this screen.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Callback shared by the dashboard's calls: closes the progress dialog, hands a body on,
     * takes 403 as an expired session and shows the generic message otherwise.
     */
    abstract class ApiCallback<T> implements Callback<T> {
        /**
         * Receives only a non-null body from a successful HTTP answer; checking the body's own
         * response code is left to each caller.
         */
        abstract void onBody(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Closes the dialog on every path, including answers that arrive while the activity
            // finishes.
            Utility.closeDialog();
            // Without this check a second 403 would log out and start Login again.
            if (isFinishing()) {
                // An earlier answer has already logged out and opened Login; this one does nothing more.
            } else if (response.isSuccessful() && response.body() != null) {
                onBody(response.body());
            } else if (response.code() == 403) {
                showMessage("Session Expired, Login to continue.");
                Utility.logoutUser(DashBoardActivity.this);
                openLogin();
            } else {
                // Any other HTTP error, or a successful answer with no body, gets the generic
                // message.
                showMessage(getResources().getString(R.string.something_wrong));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network failures close the dialog and show the generic message unless the activity
            // is finishing.
            Utility.closeDialog();
            if (!isFinishing())
                showMessage(getResources().getString(R.string.something_wrong));
        }
    }
}
