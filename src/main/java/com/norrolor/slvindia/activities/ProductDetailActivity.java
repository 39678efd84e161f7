/*
 * Displays one product's images, name, prices, discount, description, wishlist and cart state,
 * plus a sale countdown for products passed in the intent, and lets the user add the product to
 * the wishlist or cart. onCreate reads the type extra and either fetches the product through
 * getProductById or fills the views at once through setUpAdapter. Both write the same label
 * strings on the wishlist and cart buttons, and clickListener later reads those labels to choose
 * between addToWishlist, addcart or a toast. The two add methods rewrite the labels on success, so
 * the button text works as the shared state between the calls. A 401 or 403 from any of the three
 * requests logs the user out and restarts at LoginActivity in a fresh task, and the Handler field
 * drives the one-second countdown until it ends or onDestroy clears it.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.ProductDetailAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityProductDetailBinding;
import com.norrolor.slvindia.model.NewDatProductById.NewDataProductByIdResponse;
import com.norrolor.slvindia.model.NewDatProductById.NewProductDataItem;
import com.norrolor.slvindia.model.addcartresponse.AddtoCartResponse;
import com.norrolor.slvindia.model.addtowishlistresponse.AddtoWishlistResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one product, filled from one of two sources picked by the "type" extra. With "splash", the
 * product is fetched by id into newProductDataItem. With any other type, a
 * productByCategoryResponseDataItem is passed in the intent. Only one of these two fields is set,
 * so every handler must branch on intent_type the same way.
 */
public class ProductDetailActivity extends BaseActivity {
    /**
     * Every view access in this class goes through this binding, so it must be assigned in
     * onCreate before setUpAdapter, getProductById or clickListener touch any view.
     */
    ActivityProductDetailBinding productDetailBinding;
    /**
     * Read from the "productResponseDataItem" parcelable extra, and only when the type is not
     * "splash"; setUpAdapter and the click handlers read it in that mode.
     */
    private ProductByCategoryResponseDataItem productByCategoryResponseDataItem;
    /**
     * Pager adapter over the product's uploaded files; the dots view is attached to the pager
     * after the adapter is set, so it can follow that adapter's pages.
     */
    private ProductDetailAdapter viewPagerAdapter;
    /**
     * Stays empty if the intent has no "type" extra, and an empty string never equals "splash", so
     * the handlers then take their non-splash branch.
     */
    String intent_type = "";
    /**
     * Read from the "product_id" extra in splash mode only, and passed straight to getProductById.
     */
    String product_id = "";
    /**
     * Assigned from the response data when getProductById gets status 1; the click handlers read
     * its id in splash mode.
     */
    private NewProductDataItem newProductDataItem;
    /**
     * Created while the activity is built on the main thread, so the runnables posted to it run on
     * the UI thread and may change views directly.
     */
    private Handler handler = new Handler();

    /**
     * Picks the data source from the "type" extra. With "splash" and a product_id of "42",
     * getProductById("42") starts a request and the views fill only when it answers; with any
     * other type, the parcelable is read and setUpAdapter fills the views before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // The binding is created from a second inflation of the same layout, and the views it
        // holds are the ones now on screen, so every listener and setter below uses this binding
        // rather than the earlier setContentView.
        productDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            intent_type = intent.getStringExtra("type");
            // The comparison ignores case, so "Splash" or "SPLASH" also selects the fetch path;
            // every other check of intent_type in this class uses the same equalsIgnoreCase test.
            if (intent_type.equalsIgnoreCase("splash")) {
                product_id = intent.getStringExtra("product_id");
                getProductById(product_id);
            } else {
                productByCategoryResponseDataItem = intent.getParcelableExtra("productResponseDataItem");
                setUpAdapter();
            }
        }

        // The listeners can be attached before the fetch answers, because they read the button
        // labels at tap time rather than when they are attached.
        clickListener();
        productDetailBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A screen opened in splash mode has no product list behind it, so back goes to
                // DashBoardActivity and finishAffinity closes this activity and those below it in
                // the task; other sources use the normal back navigation.
                if (intent_type.equalsIgnoreCase("splash")) {
                    Intent intent = new Intent(ProductDetailActivity.this, DashBoardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                    finishAffinity();
                } else {
                    onBackPressed();
                }
            }
        });

    }

    /**
     * Requests one product by id with the stored "user_token" preference (empty if unset) and, on
     * status 1, fills the same views as setUpAdapter except the sale countdown. The loading dialog
     * is shown before the call and closed first in both callbacks, whatever the outcome.
     */
    public void getProductById(String prod_id) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getProductById(prod_id, PreferenceConnector.readString("user_token", "", ProductDetailActivity.this)).enqueue(new Callback<NewDataProductByIdResponse>() {
                    @Override
                    public void onResponse(Call<NewDataProductByIdResponse> call, Response<NewDataProductByIdResponse> response) {
                        Utility.closeDialog();
                        // Three outcomes: a 2xx with a body goes to the status check, a 2xx with a
                        // null body shows the generic error toast, and any other code is split
                        // into 403, 401 and the rest.
                        if (response.isSuccessful()) {
                            NewDataProductByIdResponse responseBody = response.body();
                            if (responseBody != null) {
                                int status = responseBody.getResponse();
                                // Views are written only for status 1; other status values leave
                                // the screen as it was and show no toast.
                                if (status == 1) {
                                    newProductDataItem = response.body().getData();
                                    // The adapter is built only when the uploaded file list is
                                    // non-null.
                                    if (newProductDataItem.getUploadedFiles() != null) {
                                        viewPagerAdapter = new ProductDetailAdapter(newProductDataItem.getUploadedFiles(), ProductDetailActivity.this);
                                    }
                                    productDetailBinding.sliderViewPager.setAdapter(viewPagerAdapter);
                                    productDetailBinding.dots.attachViewPager(productDetailBinding.sliderViewPager);
                                    productDetailBinding.productName.setText(newProductDataItem.getProductName());
                                    // Prices are shown as received with a rupee sign prepended; a
                                    // product price of "499" displays as "₹499".
                                    productDetailBinding.actualAmount.setText("₹" + newProductDataItem.getProductPrice());
                                    productDetailBinding.fullAmount.setText("₹" + newProductDataItem.getOrignalPrice());
                                    // The off value is shown as received, followed by a space and
                                    // the R.string.off text; "20%" gives "20% " plus that string.
                                    productDetailBinding.totalOff.setText(newProductDataItem.getOff() + " " + getResources().getString(R.string.off));
                                    productDetailBinding.productDescription.setText(Html.fromHtml(newProductDataItem.getDescription()), TextView.BufferType.SPANNABLE);
                                    // Strike-through is ORed into the current paint flags, so
                                    // flags already set on the view are kept and the original
                                    // price appears struck out.
                                    productDetailBinding.fullAmount.setPaintFlags(productDetailBinding.fullAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    // Only the exact text "0%" counts as no discount; INVISIBLE
                                    // keeps the space of both views in the layout, so the views
                                    // around them do not move.
                                    if (newProductDataItem.getOff().equalsIgnoreCase("0%")) {
                                        productDetailBinding.totalOff.setVisibility(View.INVISIBLE);
                                        productDetailBinding.fullAmount.setVisibility(View.INVISIBLE);
                                    } else {
                                        productDetailBinding.totalOff.setVisibility(View.VISIBLE);
                                        productDetailBinding.fullAmount.setVisibility(View.VISIBLE);
                                    }


                                    // A wishlist value of "0" means not wishlisted; these labels
                                    // must match the text clickListener compares against, as in
                                    // setUpAdapter.
                                    if (newProductDataItem.getIsWishlistAvailable().equalsIgnoreCase("0")) {
                                        productDetailBinding.addtowishlist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                                        productDetailBinding.addtowishlist.setText("Add To Wishlist");
                                    } else {
                                        productDetailBinding.addtowishlist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_fill, 0, 0, 0);
                                        productDetailBinding.addtowishlist.setText("Already Wishlisted");
                                    }
                                    // When inventory is not managed ("0"), only quantity decides
                                    // the label; otherwise the inventory count must be above zero
                                    // first, and zero or less shows "Out of Stock", which
                                    // clickListener answers with a stock toast.
                                    if (newProductDataItem.getIsManageInventory().equalsIgnoreCase("0")) {
                                        if (newProductDataItem.getQuantity().equalsIgnoreCase("0")) {
                                            productDetailBinding.addtocart.setText("Add To Cart");
                                        } else {
                                            productDetailBinding.addtocart.setText("Already Added");
                                        }
                                    } else {
                                        if (newProductDataItem.getInventory() > 0) {
                                            if (newProductDataItem.getQuantity().equalsIgnoreCase("0")) {
                                                productDetailBinding.addtocart.setText("Add To Cart");
                                            } else {
                                                productDetailBinding.addtocart.setText("Already Added");
                                            }
                                        } else {
                                            productDetailBinding.addtocart.setText("Out of Stock");
                                        }
                                    }

                                }
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // 403 and 401 are handled the same way: toast, Utility.logoutUser,
                            // then LoginActivity with NEW_TASK and CLEAR_TASK, which together
                            // remove the task's existing activities so back cannot return to a
                            // screen that needs the old session; finish ends this one.
                            if (response.code() == 403) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else if (response.code() == 401) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Called for network or conversion errors with no HTTP response; the dialog is
                    // closed and the views keep their layout defaults.
                    @Override
                    public void onFailure(Call<NewDataProductByIdResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Fills the views from the parcelable passed in the intent, so it must run after the binding
     * is set and productByCategoryResponseDataItem is read. It writes the same fields and labels
     * as getProductById and also runs the sale countdown.
     */
    private void setUpAdapter() {
        viewPagerAdapter = new ProductDetailAdapter(productByCategoryResponseDataItem.getUploadedFiles(), ProductDetailActivity.this);
        productDetailBinding.sliderViewPager.setAdapter(viewPagerAdapter);
        productDetailBinding.dots.attachViewPager(productDetailBinding.sliderViewPager);
        productDetailBinding.productName.setText(productByCategoryResponseDataItem.getProductName());
        productDetailBinding.actualAmount.setText("₹" + productByCategoryResponseDataItem.getProductPrice());
        productDetailBinding.fullAmount.setText("₹" + productByCategoryResponseDataItem.getOrignalPrice());
        productDetailBinding.totalOff.setText(productByCategoryResponseDataItem.getOff() + " " + getResources().getString(R.string.off));
        productDetailBinding.productDescription.setText(Html.fromHtml(productByCategoryResponseDataItem.getDescription()), TextView.BufferType.SPANNABLE);
        productDetailBinding.fullAmount.setPaintFlags(productDetailBinding.fullAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (productByCategoryResponseDataItem.getOff().equalsIgnoreCase("0%")) {
            productDetailBinding.totalOff.setVisibility(View.INVISIBLE);
            productDetailBinding.fullAmount.setVisibility(View.INVISIBLE);
        } else {
            productDetailBinding.totalOff.setVisibility(View.VISIBLE);
            productDetailBinding.fullAmount.setVisibility(View.VISIBLE);
        }


        // The wishlist and cart labels set here are also the state that clickListener reads. The
        // strings "Add To Wishlist", "Add To Cart" and "Already Added" must match there exactly,
        // apart from case.
        if (productByCategoryResponseDataItem.getIsWishlistAvailable().equalsIgnoreCase("0")) {
            productDetailBinding.addtowishlist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
            productDetailBinding.addtowishlist.setText("Add To Wishlist");
        } else {
            productDetailBinding.addtowishlist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_fill, 0, 0, 0);
            productDetailBinding.addtowishlist.setText("Already Wishlisted");
        }
        if (productByCategoryResponseDataItem.getIsManageInventory().equalsIgnoreCase("0")) {
            if (productByCategoryResponseDataItem.getQuantity().equalsIgnoreCase("0")) {
                productDetailBinding.addtocart.setText("Add To Cart");
            } else {
                productDetailBinding.addtocart.setText("Already Added");
            }
        } else {
            if (productByCategoryResponseDataItem.getInventory() > 0) {
                if (productByCategoryResponseDataItem.getQuantity().equalsIgnoreCase("0")) {
                    productDetailBinding.addtocart.setText("Add To Cart");
                } else {
                    productDetailBinding.addtocart.setText("Already Added");
                }
            } else {
                productDetailBinding.addtocart.setText("Out of Stock");
            }
        }

        // A sale flag of "1" shows the "ends" label and the timer before the date is parsed; any
        // other value hides both.
        if (productByCategoryResponseDataItem.getIs_on_sale().equalsIgnoreCase("1")) {
            productDetailBinding.textSalesEnds.setVisibility(View.VISIBLE);
            productDetailBinding.textTimer.setVisibility(View.VISIBLE);
            // The pattern holds only a date, so parse returns midnight at the start of that day in
            // the device's default time zone, and the sale counts as over once that calendar day
            // begins.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                final Date endDate = sdf.parse(productByCategoryResponseDataItem.getSale_price_end());
                // This first difference only decides whether to start the loop; each tick
                // recomputes the remaining time from the clock, so late or delayed posts do not
                // make the displayed time drift.
                final long diff = endDate.getTime() - System.currentTimeMillis();
                if (diff > 0) {
                    final Runnable countdownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            long millis = endDate.getTime() - System.currentTimeMillis();
                            if (millis > 0) {
                                // The divisors 86,400,000, 3,600,000 and 60,000 fit in an int. For
                                // 90,061,000 ms left: 1 day, remainder 3,661,000 gives 1 hour,
                                // then 61,000 gives 1 minute and 1,000 gives 1 second, shown as
                                // "1d 1h 1m 1s".
                                long days = millis / (1000 * 60 * 60 * 24);
                                long hours = (millis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                                long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
                                long seconds = (millis % (1000 * 60)) / 1000;

                                String timeText;

                                // Leading units that are zero are dropped: 125,000 ms gives 0
                                // days, 0 hours, 2 minutes and 5 seconds, shown as "2m 5s", and
                                // 59,000 ms gives "59s".
                                if (days == 0 && hours == 0) {
                                    // Less than 1 hour
                                    if (minutes == 0) {
                                        timeText = String.format("%ds", seconds);
                                    } else {
                                        timeText = String.format("%dm %ds", minutes, seconds);
                                    }
                                } else if (days == 0) {
                                    // At least 1 hour, but less than 24 hours
                                    timeText = String.format("%dh %dm %ds", hours, minutes, seconds);
                                } else {
                                    // 24 hours or more
                                    timeText = String.format("%dd %dh %dm %ds", days, hours, minutes, seconds);
                                }

                                productDetailBinding.textTimer.setText(timeText);
                                // The runnable reposts itself every second for as long as time
                                // remains. The else branch below stops the loop, as does onDestroy.
                                handler.postDelayed(this, 1000);
                            } else {
                                // Once remaining time is zero or less, both views are hidden and
                                // the runnable is not posted again.
                                productDetailBinding.textTimer.setVisibility(View.GONE);
                                productDetailBinding.textTimer.setText("Sale Ended");
                                productDetailBinding.textSalesEnds.setVisibility(View.GONE);
                            }
                        }
                    };
                    // post with no delay runs the first tick on the next pass of the main loop, so
                    // the timer text appears at once instead of after one second.
                    productDetailBinding.textTimer.setVisibility(View.VISIBLE);
                    productDetailBinding.textSalesEnds.setVisibility(View.VISIBLE);
                    handler.post(countdownRunnable);
                } else {
                    // The end date has already begun when the screen opens, so no runnable is
                    // posted and both views are hidden.
                    productDetailBinding.textTimer.setVisibility(View.GONE);
                    productDetailBinding.textSalesEnds.setVisibility(View.GONE);
                    productDetailBinding.textTimer.setText("Sale Ended");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            productDetailBinding.textSalesEnds.setVisibility(View.GONE);
            productDetailBinding.textTimer.setVisibility(View.GONE);
        }

        // The animation from R.anim.textanimation is started on the sale label in every branch,
        // including when that label is GONE.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.textanimation);
        productDetailBinding.textSalesEnds.startAnimation(anim);
    }

    /**
     * Attaches both button handlers. Each decides from the button's current text, which is written
     * by setUpAdapter, getProductById, addToWishlist and addcart, then picks the product id by
     * intent_type in the same way onCreate picks the data source.
     */
    private void clickListener() {
        productDetailBinding.addtowishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the label "Add To Wishlist" (any case) sends a request; "Already
                // Wishlisted" or any other text gives the already-in-wishlist toast.
                if (productDetailBinding.addtowishlist.getText().toString().equalsIgnoreCase("Add To Wishlist")) {
                    if (intent_type.equalsIgnoreCase("splash")) {
                        addToWishlist(newProductDataItem.getId());
                    } else {
                        addToWishlist(productByCategoryResponseDataItem.getId());
                    }

                } else {
                    Toast.makeText(ProductDetailActivity.this, "Product already in your wishlist.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        productDetailBinding.addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three label states: "Add To Cart" sends the request, "Already Added" gives the
                // cart toast, and any other text, such as "Out of Stock", gives the stock toast.
                if (productDetailBinding.addtocart.getText().toString().equalsIgnoreCase("Add To Cart")) {
                    if (intent_type.equalsIgnoreCase("splash")) {
                        addcart(newProductDataItem.getId());
                    } else {
                        addcart(productByCategoryResponseDataItem.getId());
                    }
                } else if (productDetailBinding.addtocart.getText().toString().equalsIgnoreCase("Already Added")) {
                    Toast.makeText(ProductDetailActivity.this, "Product already in your cart.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ProductDetailActivity.this, "Sorry, the requested quantity is not available in stock.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the add-to-cart request with the product id, the fixed second argument "1", and the
     * stored "user_token" and "user_language" preferences (empty if unset). The loading dialog is
     * closed first in both callbacks.
     */
    public void addcart(String product_id) {
        Utility.showDialog(ProductDetailActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().addCart(product_id, "1", PreferenceConnector.readString("user_token", "", ProductDetailActivity.this), PreferenceConnector.readString("user_language", "", ProductDetailActivity.this)).enqueue(new Callback<AddtoCartResponse>() {
                    @Override
                    public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            AddtoCartResponse responseBody = response.body();
                            if (responseBody != null) {
                                int status = responseBody.getResponse();
                                // Status 1 flips the label to "Already Added", so a second tap
                                // shows the cart toast instead of sending the request again; other
                                // statuses show the server's sys message and keep the label, so
                                // the user can tap again.
                                if (status == 1) {
                                    productDetailBinding.addtocart.setText("Already Added");
                                    Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.item_added), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ProductDetailActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Session expiry is handled as in getProductById: logout, then
                            // LoginActivity in a cleared task.
                            if (response.code() == 403) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else if (response.code() == 401) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // The label is left unchanged on failure, so the same tap can be repeated.
                    @Override
                    public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Follows the addcart pattern for the wishlist request but shows no loading dialog; the stored
     * "user_token" preference is read for both the second and third arguments.
     */
    public void addToWishlist(String prod_id) {
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().addToFavorites(prod_id, PreferenceConnector.readString("user_token", "", ProductDetailActivity.this), PreferenceConnector.readString("user_token", "", ProductDetailActivity.this)).enqueue(new Callback<AddtoWishlistResponse>() {
                    @Override
                    public void onResponse(Call<AddtoWishlistResponse> call, Response<AddtoWishlistResponse> response) {
                        if (response.isSuccessful()) {
                            AddtoWishlistResponse responseBody = response.body();
                            if (responseBody != null) {
                                int status = responseBody.getResponse();
                                // Success sets the like_fill icon and "Already Wishlisted", the
                                // same state setUpAdapter shows for a wishlisted product, so later
                                // taps get the already-in-wishlist toast.
                                if (status == 1) {
                                    productDetailBinding.addtowishlist.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_fill, 0, 0, 0);
                                    productDetailBinding.addtowishlist.setText("Already Wishlisted");
                                    Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.add_to_wishlist), Toast.LENGTH_LONG).show();

                                } else {
                                    Toast.makeText(ProductDetailActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Session expiry is handled as in getProductById and addcart.
                            if (response.code() == 403) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else if (response.code() == 401) {
                                Toast.makeText(ProductDetailActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ProductDetailActivity.this);
                                Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // No dialog was shown for this request, so failure only shows the generic
                    // toast and leaves the button label as it was.
                    @Override
                    public void onFailure(Call<AddtoWishlistResponse> call, Throwable t) {
                        Toast.makeText(ProductDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


    }

    /**
     * The handler is private and created here, so removing callbacks with a null token clears
     * every pending post this class made, including a countdown tick waiting for its one-second
     * delay.
     */
    @Override
    protected void onDestroy() {
        // Stops the sale countdown, which would otherwise keep ticking for the closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
