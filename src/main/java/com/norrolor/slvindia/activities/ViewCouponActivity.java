/*
 * Lists the signed-in user's coupons and hands the chosen coupon's name back to the screen that
 * opened this one. onCreate sets the data-bound layout and starts getAllcoupons. That method reads
 * the stored user token and sends an asynchronous getMyCoupons request through the web interface
 * that BaseActivity provides. The callback then either fills the RecyclerView with a new
 * ViewCouponAdapter or shows a server or generic message; on HTTP 403 it logs the user out and
 * restarts at the login screen. Tapping a coupon reaches onclick through the adapter's interface,
 * which sets the result and finishes.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.ViewCouponAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityViewCouponBinding;
import com.norrolor.slvindia.model.couponresponse.CouponResponse;
import com.norrolor.slvindia.model.couponresponse.CouponResponsedataItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewCouponActivity extends BaseActivity implements ViewCouponAdapter.CategoryAdapterInterface {
    /**
     * Holds the views of activity_view_coupon; it is set in onCreate before any response callback
     * writes to it.
     */
    ActivityViewCouponBinding viewCouponBinding;
    private RecyclerView.LayoutManager mLayoutManager;
    private ViewCouponAdapter viewCouponAdapter;
    /**
     * Points to the list from the latest successful response and stays null until the first one
     * arrives.
     */
    private ArrayList<CouponResponsedataItem> couponResponsedataItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getAllcoupons, because the response callback writes to the binding's
        // views.
        viewCouponBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_coupon);
        getAllcoupons();
        viewCouponBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void getAllcoupons() {
        // The progress dialog shown here is closed at the start of onResponse and in onFailure, so
        // every outcome dismisses it.
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The token is read from preferences at call time and falls back to an empty
                // string when none is stored; enqueue returns at once and the outcome arrives in
                // the callback below.
                getWebInterface().getMyCoupons(PreferenceConnector.readString("user_token", "", ViewCouponActivity.this)).enqueue(new Callback<CouponResponse>() {
                    @Override
                    public void onResponse(Call<CouponResponse> call, Response<CouponResponse> response) {
                        Utility.closeDialog();
                        // isSuccessful covers HTTP 2xx codes; a 2xx with no body falls to the
                        // generic error message.
                        if (response.isSuccessful()) {
                            CouponResponse couponResponse = response.body();
                            if (couponResponse != null) {
                                // Only response 1 counts as success; any other value shows the
                                // server's sysMessage as a long toast.
                                if (couponResponse.getResponse() == 1) {
                                    // Empties the previous list before the field is pointed at the
                                    // new data, so a repeated load leaves no old items in that
                                    // list object.
                                    if (couponResponsedataItems != null) {
                                        couponResponsedataItems.clear();
                                    }

                                    couponResponsedataItems = response.body().getData();
                                    viewCouponBinding.recyclerAddress.setHasFixedSize(true);
                                    // The layout manager and adapter are built anew on each
                                    // successful load rather than updating the existing adapter.
                                    mLayoutManager = new LinearLayoutManager(ViewCouponActivity.this);
                                    viewCouponBinding.recyclerAddress.setLayoutManager(mLayoutManager);
                                    viewCouponAdapter = new ViewCouponAdapter(ViewCouponActivity.this, couponResponsedataItems,ViewCouponActivity.this);
                                    viewCouponBinding.recyclerAddress.setAdapter(viewCouponAdapter);
                                    // An empty list swaps the recycler for the linearNo
                                    // placeholder; for example, 0 items shows linearNo and hides
                                    // recyclerAddress, while 3 items do the reverse.
                                    if (couponResponsedataItems.size() == 0) {
                                        viewCouponBinding.linearNo.setVisibility(View.VISIBLE);
                                        viewCouponBinding.recyclerAddress.setVisibility(View.GONE);
                                    } else {
                                        viewCouponBinding.linearNo.setVisibility(View.GONE);
                                        viewCouponBinding.recyclerAddress.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(ViewCouponActivity.this, couponResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {

                                Toast.makeText(ViewCouponActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // HTTP 403 is treated as an expired session; any other non-2xx code
                            // only shows the generic message.
                            if (response.code() == 403) {
                                Toast.makeText(ViewCouponActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                // Stored login state is cleared before the login screen starts.
                                Utility.logoutUser(ViewCouponActivity.this);
                                Intent intent = new Intent(ViewCouponActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Together with NEW_TASK, this clears the existing task, so Back
                                // cannot return to this screen after logout.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(ViewCouponActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponResponse> call, Throwable t) {
                        // Network or conversion failures also close the dialog so it does not stay
                        // on screen.
                        Utility.closeDialog();
                        Toast.makeText(ViewCouponActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    @Override
    public void onclick(String couponName) {
        Intent intent = new Intent();
        intent.putExtra("coupon_name", couponName);
        setResult(2, intent);
        finish();
    }
}
