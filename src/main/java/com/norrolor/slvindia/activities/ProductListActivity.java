/*
 * Shows a two-column grid of products for one of five modes, picked by the "intenttype" extra: a
 * category, latest products, best deals, sale items, or the user's wishlist as the fallback.
 * onCreate reads the extras, sets the toolbar title and installs an empty adapter. onResume then
 * fetches the list for the chosen mode. Adapter clicks come back through onclick, which calls the
 * cart or wishlist endpoints. After each successful change the current mode's list is fetched
 * again, and every list fetch that succeeds also calls getCart to refresh the cart summary bar.
 * Each request goes through hitApi as a WebCallInterface, and every handler sends the user to
 * login on a 401 or 403.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.ProductListAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityProductListBinding;
import com.norrolor.slvindia.dto.ProductBestDealDTO;
import com.norrolor.slvindia.dto.ProductDTO;
import com.norrolor.slvindia.dto.ProductSaleDTO;
import com.norrolor.slvindia.model.SuccessResponse;
import com.norrolor.slvindia.model.addcartresponse.AddtoCartResponse;
import com.norrolor.slvindia.model.addtowishlistresponse.AddtoWishlistResponse;
import com.norrolor.slvindia.model.cartresponse.CartResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponse;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing ProductListAdapter.ProductAdapterInterface and passing this activity to the adapter
 * is how item taps reach onclick, which keeps all network work in the activity rather than the
 * adapter.
 */
public class ProductListActivity extends BaseActivity implements ProductListAdapter.ProductAdapterInterface {

    /**
     * The data-binding object for activity_product_list. Every view change in this class goes
     * through it, so it must be set before any other method touches a view.
     */
    ActivityProductListBinding activityProductListBinding;
    /**
     * These are filled only from Intent extras in getStringExtra and stay null when an extra is
     * absent. cat_id is sent only by getproducts, and cat_name is used only as the title in
     * "products" mode. intenttype is read in onResume and after every successful cart or wishlist
     * change to choose which list to fetch again.
     */
    private String cat_id, cat_name, intenttype;
    private ProductListAdapter productListAdapter;
    /**
     * Holds the list from the most recent successful list fetch. It starts null and is replaced,
     * not merged, by each new server response.
     */
    private ArrayList<ProductByCategoryResponseDataItem> productResponseDataItems;
    /**
     * Declared as LinearLayoutManager but given a GridLayoutManager in setAdapter, which works
     * because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. The binding must exist before getStringExtra writes the toolbar
        // title, and setAdapter must run before onResume, whose fetch callbacks call
        // productListAdapter.updateList.
        super.onCreate(savedInstanceState);
        activityProductListBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_list);
        // Reads the extras and sets the title once. The list itself is not fetched here but in
        // onResume, which runs right after onCreate and on every later return to this screen.
        getStringExtra();
        setAdapter();
        activityProductListBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the dashboard with the "type" extra set to "cartfragment" for the cart view.
        activityProductListBinding.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashboard = new Intent(ProductListActivity.this, DashBoardActivity.class);
                dashboard.putExtra("type", "cartfragment");
                // finishAffinity closes this activity and those below it in the same task, so Back
                // from the dashboard will not return to this list.
                finishAffinity();
                startActivity(dashboard);
                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
            }
        });

        // Filtering happens in the adapter on every keystroke and on submit, so no request is sent
        // while searching. Returning false from both methods lets SearchView carry on with its
        // default handling.
        activityProductListBinding.searchState.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // A submit filters by the same text the last change event already applied, so the
                // result only differs if the adapter's data changed in between.
                productListAdapter.filterData(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                productListAdapter.filterData(newText);
                return false;
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // This chain maps intenttype to a fetch method with case-insensitive matching, so
        // "ViewBest" selects getBestDeals. Any value that matches none of the four named modes
        // falls through to the wishlist. The same chain appears after cart and wishlist changes
        // below, so a new mode must be added to each copy.
        if (intenttype.equalsIgnoreCase("products")) {
            getproducts();
        } else if (intenttype.equalsIgnoreCase("viewall")) {
            getlatestProducts();
        } else if (intenttype.equalsIgnoreCase("viewbest")) {
            getBestDeals();
        } else if (intenttype.equalsIgnoreCase("viewsales")) {
            getSaleProducts();
        } else {
            getWishListproducts();
        }

    }

    /**
     * Copies the optional extras into fields and then picks the toolbar title. For example,
     * intenttype "products" with catname "Fruits" shows "Fruits". Any unrecognised intenttype
     * shows the my_wishlist string, which matches the wishlist fallback chosen in onResume.
     */
    private void getStringExtra() {
        Intent intent = getIntent();
        // hasExtra guards leave a field at its previous value, null on first creation, instead of
        // overwriting it with the null that getStringExtra returns for a missing key.
        if (intent.hasExtra("id")) {
            cat_id = intent.getStringExtra("id");
        }
        if (intent.hasExtra("catname")) {
            cat_name = intent.getStringExtra("catname");
        }
        if (intent.hasExtra("intenttype")) {
            intenttype = intent.getStringExtra("intenttype");
        }
        // equalsIgnoreCase is called on intenttype, so this line expects the "intenttype" extra to
        // have been supplied by the launching Intent.
        if (intenttype.equalsIgnoreCase("products")) {
            activityProductListBinding.textToolbar.setText(cat_name);
        } else if (intenttype.equalsIgnoreCase("viewall")) {
            activityProductListBinding.textToolbar.setText(getResources().getString(R.string.lates_products));
        } else if (intenttype.equalsIgnoreCase("viewbest")) {
            activityProductListBinding.textToolbar.setText(getResources().getString(R.string.bestdeals));
        } else if (intenttype.equalsIgnoreCase("viewsales")) {
            activityProductListBinding.textToolbar.setText(getResources().getString(R.string.sale));
        } else {
            activityProductListBinding.textToolbar.setText(getResources().getString(R.string.my_wishlist));
        }
    }


    /**
     * Fetches the products of category cat_id, sending the stored user token and language from
     * PreferenceConnector. A blank string is sent for either one if it was never stored. The call
     * is queued asynchronously, and the list is updated only when the response arrives.
     */
    public void getproducts() {
        // The progress dialog opened here is closed first thing in both onResponse and onFailure,
        // so every outcome of the request dismisses it.
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getProducts(cat_id, PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_language", "", ProductListActivity.this)).enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            ProductByCategoryResponse responseBody = response.body();
                            if (responseBody != null) {
                                // A response flag other than 1 is silently ignored: the dialog is
                                // closed, but the list, the empty-state views and the cart bar
                                // keep their previous state and no message appears.
                                if (responseBody.getResponse() == 1) {
                                    // Starts a separate cart request without waiting for it. The
                                    // cart bar may therefore update before or after the list
                                    // below, and a failure there does not undo this list update.
                                    getCart();
                                    // The previous list is emptied before the field is pointed at
                                    // the list from the server. The adapter then receives the new
                                    // list through updateList.
                                    if (productResponseDataItems != null) {
                                        productResponseDataItems.clear();
                                    }
                                    productResponseDataItems = response.body().getData();
                                    // The adapter gets the server's list object directly.
                                    // Filtering is done by the adapter through filterData, so any
                                    // search text typed before this refresh is handled there, not
                                    // here.
                                    productListAdapter.updateList(productResponseDataItems);
                                    // An empty result shows linearNo and hides both the grid and
                                    // rootCard. Any other size reverses all three, so a refetch
                                    // that returns items after an empty one brings the grid back.
                                    if (productResponseDataItems.size() == 0) {
                                        activityProductListBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.GONE);
                                        activityProductListBinding.rootCard.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.linearNo.setVisibility(View.GONE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rootCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task before LoginActivity appears, so Back after login
                            // cannot reach this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }


    /**
     * Fetches the user's wishlist with only the token and language, since the wishlist is not tied
     * to a category. It is the fetch used for any intenttype outside the four named modes. Its
     * response has the same type as the category fetch, so the handling below is the same.
     */
    public void getWishListproducts() {
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getWishlist(PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_language", "", ProductListActivity.this)).enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            ProductByCategoryResponse responseBody = response.body();
                            if (responseBody != null) {
                                // As with every list fetch here, a flag of 1 refreshes the cart
                                // bar and replaces the list, and any other flag changes nothing on
                                // screen.
                                if (responseBody.getResponse() == 1) {
                                    getCart();
                                    if (productResponseDataItems != null) {
                                        productResponseDataItems.clear();
                                    }
                                    productResponseDataItems = response.body().getData();
                                    productListAdapter.updateList(productResponseDataItems);
                                    if (productResponseDataItems.size() == 0) {
                                        activityProductListBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.GONE);
                                        activityProductListBinding.rootCard.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.linearNo.setVisibility(View.GONE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rootCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Request body for the latest products call *
     */
    static ProductDTO getLatestDTO() {
        // A new DTO is built on each call, so no request body is shared or changed between
        // requests. Only createdAt is set here, to false, before it is sent by getlatestProducts.
        ProductDTO productDTO = new ProductDTO();
        productDTO.setCreatedAt(false);
        return productDTO;
    }

    static ProductBestDealDTO getBestDTO() {
        // The best-deals body sets off_number to false and shuffle to true. It is rebuilt on every
        // getBestDeals call.
        ProductBestDealDTO bestDealDTO = new ProductBestDealDTO();
        bestDealDTO.setOff_number(false);
        bestDealDTO.setShuffle(true);
        return bestDealDTO;
    }

    /*  Api hitting for get latest products */
    public void getlatestProducts() {
        // Sends getLatestDTO through the getpopularproduct endpoint with the user token only;
        // unlike getproducts, this request sends no language value. It follows the same dialog,
        // cart-refresh and empty-state flow as the other list fetches.
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The DTO is built inside callApi, so it is created when the request is actually
                // made, not when getlatestProducts is called.
                getWebInterface().getpopularproduct(getLatestDTO(), PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            ProductByCategoryResponse responseBody = response.body();
                            if (responseBody != null) {
                                // On a flag of 1 the list is replaced and getCart runs; any other
                                // flag leaves the screen unchanged apart from closing the dialog.
                                if (responseBody.getResponse() == 1) {
                                    getCart();
                                    if (productResponseDataItems != null) {
                                        productResponseDataItems.clear();
                                    }
                                    productResponseDataItems = response.body().getData();
                                    productListAdapter.updateList(productResponseDataItems);
                                    if (productResponseDataItems.size() == 0) {
                                        activityProductListBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.GONE);
                                        activityProductListBinding.rootCard.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.linearNo.setVisibility(View.GONE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rootCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Get Sales DTO *
     */
    static ProductSaleDTO getSalesDTO() {
        // Builds the sale request body with sale set to false, a new instance per call, which is
        // sent by getSaleProducts.
        ProductSaleDTO productSaleDTO = new ProductSaleDTO();
        productSaleDTO.setSale(false);
        return productSaleDTO;
    }

    /* Api for best deals product */
    public void getBestDeals() {
        // Requests best deals with the body from getBestDTO and the user token. The dialog, list
        // replacement, empty-state toggle and 401/403 handling are the same as in getproducts.
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The response is parsed as ProductByCategoryResponse, the same type as the
                // category list, which is why the same adapter can show it.
                getWebInterface().getBestDealsProduct(getBestDTO(), PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            ProductByCategoryResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    getCart();
                                    if (productResponseDataItems != null) {
                                        productResponseDataItems.clear();
                                    }
                                    productResponseDataItems = response.body().getData();
                                    productListAdapter.updateList(productResponseDataItems);
                                    if (productResponseDataItems.size() == 0) {
                                        activityProductListBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.GONE);
                                        activityProductListBinding.rootCard.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.linearNo.setVisibility(View.GONE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rootCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Requests sale products with the body from getSalesDTO and the user token, then takes the
     * same path as the other four list fetches.
     */
    public void getSaleProducts() {
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // Only the endpoint and request body differ from getBestDeals. Any change to the
                // response handling must be copied to all five list fetches, which repeat it.
                getWebInterface().getSalesProduct(getSalesDTO(), PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<ProductByCategoryResponse>() {
                    @Override
                    public void onResponse(Call<ProductByCategoryResponse> call, Response<ProductByCategoryResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            ProductByCategoryResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    getCart();
                                    if (productResponseDataItems != null) {
                                        productResponseDataItems.clear();
                                    }
                                    productResponseDataItems = response.body().getData();
                                    productListAdapter.updateList(productResponseDataItems);
                                    if (productResponseDataItems.size() == 0) {
                                        activityProductListBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.GONE);
                                        activityProductListBinding.rootCard.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.linearNo.setVisibility(View.GONE);
                                        activityProductListBinding.rccylerProducts.setVisibility(View.VISIBLE);
                                        activityProductListBinding.rootCard.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductByCategoryResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Adapter callback, where type selects the action and unknown types do nothing. For "subtract"
     * and "plus", quantity is what updateCart sends as its count argument, and the
     * item's cart id is sent rather than its product id. "nonfav" passes the wishlist id, while
     * "add" and "fav" pass the product id.
     */
    @Override
    public void onclick(ProductByCategoryResponseDataItem productByCategoryResponseDataItem, String quantity, String type) {
        // Type strings are matched case-insensitively. For example, a tap reported as ("Plus",
        // "3") becomes updateCart(cartId, "3", "Plus"), and a type such as "remove" matches no
        // branch and does nothing.
        if (type.equalsIgnoreCase("add")) {
            addcart(productByCategoryResponseDataItem.getId());
        } else if (type.equalsIgnoreCase("subtract")) {
            // "subtract" and "plus" make the same call. The type is passed through only so that
            // updateCart can choose its success toast; the quantity sent is whatever count the
            // adapter passed.
            updateCart(productByCategoryResponseDataItem.getCartId(), quantity, type);
        } else if (type.equalsIgnoreCase("plus")) {
            updateCart(productByCategoryResponseDataItem.getCartId(), quantity, type);
        } else if (type.equalsIgnoreCase("fav")) {
            addToWishlist(productByCategoryResponseDataItem.getId());
        } else if (type.equalsIgnoreCase("nonfav")) {
            removeFromWishlist(productByCategoryResponseDataItem.getWishlistId());
        } else if (type.equalsIgnoreCase("intentforward")) {
            // Opens the detail screen with the whole item as the "productResponseDataItem" extra
            // and "type" set to "all", instead of passing only an id. When the user comes back,
            // onResume fetches the list again.
            Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
            intent.putExtra("productResponseDataItem", productByCategoryResponseDataItem);
            intent.putExtra("type", "all");
            startActivity(intent);
            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
        }
    }

    /* UPDATE CART */
    public void updateCart(final String cartId, String count, final String click) {
        // Sends cartId and the new count, shows the dialog, and on a flag of 1 fetches the current
        // mode's list again, so the adapter shows server quantities rather than local edits.
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The extra header values are both read from "user_token", unlike the list
                // fetches, which send "user_language" as their second value.
                getWebInterface().updateCart(cartId, count, PreferenceConnector.readString("user_token", "", ProductListActivity.this), PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            SuccessResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    // A fresh list fetch opens its own dialog right after this one
                                    // closed, and that fetch also refreshes the cart bar through
                                    // getCart.
                                    if (intenttype.equalsIgnoreCase("products")) {
                                        getproducts();
                                    } else if (intenttype.equalsIgnoreCase("viewall")) {
                                        getlatestProducts();
                                    } else if (intenttype.equalsIgnoreCase("viewbest")) {
                                        getBestDeals();
                                    } else if (intenttype.equalsIgnoreCase("viewsales")) {
                                        getSaleProducts();
                                    } else {
                                        getWishListproducts();
                                    }
                                    // Only "plus" shows "Item Added"; "subtract", or any other
                                    // click value, shows "Item Removed". onclick only forwards
                                    // those two types here.
                                    if (click.equalsIgnoreCase("plus")) {
                                        Toast.makeText(ProductListActivity.this, "Item Added Sucessfully", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(ProductListActivity.this, "Item Removed Sucessfully", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // A flag other than 1 shows the server's sysMessage and skips
                                    // the refetch, so the list keeps its old quantities.
                                    Toast.makeText(ProductListActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Adds productId to the wishlist. No progress dialog is shown here, so neither callback closes
     * one. The screen updates only through the refetch that follows a success.
     */
    public void addToWishlist(final String productId) {
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().addToFavorites(productId, PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<AddtoWishlistResponse>() {
                    @Override
                    public void onResponse(Call<AddtoWishlistResponse> call, Response<AddtoWishlistResponse> response) {
                        if (response.isSuccessful()) {
                            AddtoWishlistResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    // Fetches the current mode's list again so that the item's
                                    // favourite state and wishlistId come from the server;
                                    // removeFromWishlist later needs that wishlistId.
                                    if (intenttype.equalsIgnoreCase("products")) {
                                        getproducts();
                                    } else if (intenttype.equalsIgnoreCase("viewall")) {
                                        getlatestProducts();
                                    } else if (intenttype.equalsIgnoreCase("viewbest")) {
                                        getBestDeals();
                                    } else if (intenttype.equalsIgnoreCase("viewsales")) {
                                        getSaleProducts();
                                    } else {
                                        getWishListproducts();
                                    }
                                    // The add_to_wishlist toast is shown right after the refetch
                                    // is queued, so it can appear before the refreshed list.
                                    Toast.makeText(ProductListActivity.this, getResources().getString(R.string.add_to_wishlist), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ProductListActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddtoWishlistResponse> call, Throwable t) {
                        // No closeDialog here, because addToWishlist never opened one. If a dialog
                        // is ever added, this handler and onResponse must both close it.
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * onclick passes the item's wishlist id for "nonfav". In wishlist mode, the
     * refetch after a success drops the removed item from the list.
     */
    public void removeFromWishlist(final String wishlistId) {
        // Like addToWishlist, no dialog is shown for this request. Any error path only shows a
        // toast.
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().removeFromFavorites(wishlistId, PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_token", "", ProductListActivity.this)).enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        if (response.isSuccessful()) {
                            SuccessResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    // In any mode other than wishlist, the refetch keeps the
                                    // product in the list but with updated favourite data from the
                                    // server.
                                    if (intenttype.equalsIgnoreCase("products")) {
                                        getproducts();
                                    } else if (intenttype.equalsIgnoreCase("viewall")) {
                                        getlatestProducts();
                                    } else if (intenttype.equalsIgnoreCase("viewbest")) {
                                        getBestDeals();
                                    } else if (intenttype.equalsIgnoreCase("viewsales")) {
                                        getSaleProducts();
                                    } else {
                                        getWishListproducts();
                                    }
                                    // Shows remove_from_wishlist after queuing the refetch; a flag
                                    // other than 1 shows the server's sysMessage instead and
                                    // leaves the list as it was.
                                    Toast.makeText(ProductListActivity.this, getResources().getString(R.string.remove_from_wishlist), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ProductListActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /* Add to cart */
    public void addcart(final String productId) {
        // Adds one unit of productId to the cart. The "1" is fixed, so a second unit must come
        // from a "plus" tap through updateCart, which uses the item's cartId once the refetch has
        // supplied it.
        Utility.showDialog(ProductListActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // This call sends the token and then "user_language", the same pair the list
                // fetches send.
                getWebInterface().addCart(productId, "1",
                        PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_language", "", ProductListActivity.this)).enqueue(new Callback<AddtoCartResponse>() {
                    @Override
                    public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            AddtoCartResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    // A fresh list fetch picks up the new cartId and quantity and
                                    // calls getCart, which shows the cart bar.
                                    if (intenttype.equalsIgnoreCase("products")) {
                                        getproducts();
                                    } else if (intenttype.equalsIgnoreCase("viewall")) {
                                        getlatestProducts();
                                    } else if (intenttype.equalsIgnoreCase("viewbest")) {
                                        getBestDeals();
                                    } else if (intenttype.equalsIgnoreCase("viewsales")) {
                                        getSaleProducts();
                                    } else {
                                        getWishListproducts();
                                    }
                                    // Shows item_added on success. A flag other than 1 shows the
                                    // server's sysMessage and does not refetch.
                                    Toast.makeText(ProductListActivity.this, getResources().getString(R.string.item_added), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(ProductListActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Refreshes the cart summary bar from the server without a dialog. It is called only after a
     * successful list fetch, so it runs once per list refresh, including each refresh after a cart
     * or wishlist change.
     */
    public void getCart() {
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getCart(PreferenceConnector.readString("user_token", "", ProductListActivity.this),
                        PreferenceConnector.readString("user_language", "", ProductListActivity.this)).enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        if (response.isSuccessful()) {
                            CartResponse responseBody = response.body();
                            if (responseBody != null) {
                                if (responseBody.getResponse() == 1) {
                                    // Total is compared as the text "0". For example, total "0"
                                    // hides relativecart, while total "250" with totalquan 3 shows
                                    // "₹250" and "3 item added". A value like "0.00" does not
                                    // equal "0", so it would show the bar.
                                    if (responseBody.getTotal().equalsIgnoreCase("0")) {
                                        activityProductListBinding.relativecart.setVisibility(View.GONE);
                                    } else {
                                        activityProductListBinding.relativecart.setVisibility(View.VISIBLE);
                                        // The rupee sign is added in front of the server's total
                                        // text without any number formatting, so the total shows
                                        // exactly as the server sent it.
                                        activityProductListBinding.totalCost.setText("₹" + responseBody.getTotal());
                                        activityProductListBinding.totalItem.setText(responseBody.getTotalquan() + " item added");
                                    }

                                } else {
                                    // A flag other than 1 shows the server message but leaves
                                    // relativecart in its previous visibility state.
                                    Toast.makeText(ProductListActivity.this, responseBody.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else if (response.code() == 403) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else if (response.code() == 401) {
                            Toast.makeText(ProductListActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(ProductListActivity.this);
                            Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        } else {
                            Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        // A failed cart request shows the generic error and leaves the bar as it
                        // was. The product list already shown by the calling fetch is not
                        // affected.
                        Toast.makeText(ProductListActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Installs an adapter backed by a new empty list so that the grid exists before any data
     * arrives. Later fetches pass their lists through updateList rather than building a new
     * adapter.
     */
    private void setAdapter() {
        ArrayList<ProductByCategoryResponseDataItem> list = new ArrayList<>();
        // setHasFixedSize tells RecyclerView that content changes will not alter its own size, so
        // adapter updates skip a full layout pass of the RecyclerView itself.
        activityProductListBinding.rccylerProducts.setHasFixedSize(true);
        // Two columns fill row by row, so for example five products take three rows with one cell
        // left empty in the last row.
        mLayoutManager = new GridLayoutManager(ProductListActivity.this, 2);
        activityProductListBinding.rccylerProducts.setLayoutManager(mLayoutManager);
        // The activity is passed twice: first as the Context, then as the ProductAdapterInterface
        // listener whose onclick receives the item taps.
        productListAdapter = new ProductListAdapter(ProductListActivity.this, list, ProductListActivity.this);
        activityProductListBinding.rccylerProducts.setAdapter(productListAdapter);
    }


}
