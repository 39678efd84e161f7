/*
 * Shows the signed-in user's offers in a list. onCreate binds activity_view_offer and calls
 * getAllOffers, which sends the stored user token in an asynchronous getOffers request through
 * BaseActivity's web interface. A successful body with response 1 replaces the list, installs a
 * new ViewOfferAdapter and toggles an empty-state view. Other outcomes show a message, and HTTP
 * 403 logs the user out and restarts at the login screen. Unlike the coupon list, this adapter
 * receives no click callback and the activity sets no result.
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
import com.norrolor.slvindia.adapters.ViewOfferAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityViewOfferBinding;
import com.norrolor.slvindia.model.offerresponse.OfferDataItem;
import com.norrolor.slvindia.model.offerresponse.OfferResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewOfferActivity extends BaseActivity {
    /**
     * Bound in onCreate before the request starts; the callback writes to its recyclerAddress and
     * linearNo views.
     */
    ActivityViewOfferBinding activityViewOfferBinding;
    private RecyclerView.LayoutManager mLayoutManager;
    private ViewOfferAdapter viewOfferAdapter;
    /**
     * Holds the list from the latest successful response and stays null before the first one.
     */
    private ArrayList<OfferDataItem> offerDataItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewOfferBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_offer);
        getAllOffers();
        activityViewOfferBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The dialog and error handling match the coupon screen.
     */
    public void getAllOffers() {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The token is read from preferences at call time and falls back to an empty
                // string; enqueue returns immediately and the result arrives in the callback
                // below.
                getWebInterface().getOffers(PreferenceConnector.readString("user_token", "", ViewOfferActivity.this)).enqueue(new Callback<OfferResponse>() {
                    @Override
                    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                        // Closed first so every onResponse branch, including the 403 redirect,
                        // dismisses the dialog opened in getAllOffers.
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            OfferResponse offerResponse = response.body();
                            if (offerResponse != null) {
                                // Only response 1 is taken as success; any other value shows the
                                // server's sysMessage as a long toast.
                                if (offerResponse.getResponse() == 1) {
                                    // Clearing the old list before the reference is replaced
                                    // empties the contents that the earlier load stored.
                                    if (offerDataItems != null) {
                                        offerDataItems.clear();
                                    }

                                    offerDataItems = response.body().getData();
                                    activityViewOfferBinding.recyclerAddress.setHasFixedSize(true);
                                    // A fresh layout manager and adapter are attached on each
                                    // load, so a reload replaces the whole list state.
                                    mLayoutManager = new LinearLayoutManager(ViewOfferActivity.this);
                                    activityViewOfferBinding.recyclerAddress.setLayoutManager(mLayoutManager);
                                    viewOfferAdapter = new ViewOfferAdapter(ViewOfferActivity.this, offerDataItems);
                                    activityViewOfferBinding.recyclerAddress.setAdapter(viewOfferAdapter);
                                    // Example: zero offers shows linearNo and hides the recycler,
                                    // while five offers show the recycler and hide linearNo.
                                    if (offerDataItems.size() == 0) {
                                        activityViewOfferBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityViewOfferBinding.recyclerAddress.setVisibility(View.GONE);
                                    } else {
                                        activityViewOfferBinding.linearNo.setVisibility(View.GONE);
                                        activityViewOfferBinding.recyclerAddress.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(ViewOfferActivity.this, offerResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {

                                Toast.makeText(ViewOfferActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A 403 means the stored session is no longer accepted; other error
                            // codes just show the generic text.
                            if (response.code() == 403) {
                                Toast.makeText(ViewOfferActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(ViewOfferActivity.this);
                                Intent intent = new Intent(ViewOfferActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Combined with NEW_TASK, this clears the existing task, so
                                // LoginActivity becomes the only screen and finish ends this one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(ViewOfferActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OfferResponse> call, Throwable t) {
                        // Reached when no HTTP response arrives, for example after a network
                        // error, and it still closes the dialog.
                        Utility.closeDialog();
                        Toast.makeText(ViewOfferActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }
}
