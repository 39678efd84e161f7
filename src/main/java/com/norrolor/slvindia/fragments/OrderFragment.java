/*
 * Shows the signed-in user's orders in a list and fetches them again from the web service each
 * time the fragment resumes. onAttach keeps the host as a DashBoardActivity, which the "shop now"
 * button uses to switch to the category view. onCreateView sets the binding that every later step
 * reads, so it must run before onViewCreated and before any fetch reply arrives. getOrders shows a
 * progress dialog and sends the stored user token. Its reply fills the list, shows an empty-state
 * panel or a toast, or on HTTP 403 logs the user out and restarts at the login screen. Taps on an
 * order row come back through onclick, which opens either a shipment dialog or the order detail
 * screen.
 */
package com.norrolor.slvindia.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseFragment;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.LoginActivity;
import com.norrolor.slvindia.activities.OrderDetailActivity;
import com.norrolor.slvindia.adapters.MyOrderAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.FragmentOrderBinding;
import com.norrolor.slvindia.model.myorderresponse.MyOrderResponseDataItem;
import com.norrolor.slvindia.model.myorderresponse.MyorderResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends BaseFragment implements MyOrderAdapter.CartAdapterInterface {
    /**
     * Set in onCreateView, and every later view access goes through it, so no view work here may
     * run before the layout is inflated.
     */
    FragmentOrderBinding fragmentOrderBinding;
    /**
     * Assigned in onAttach by casting the host, so a host of any other type fails there with a
     * ClassCastException.
     */
    DashBoardActivity dashBoardActivity;
    private LinearLayoutManager mLayoutManager;
    /**
     * Replaced by the data list from each successful fetch; it stays null until the first reply
     * whose response code is 1.
     */
    private ArrayList<MyOrderResponseDataItem> myOrderResponseDataItems;
    /**
     * Built anew on each successful fetch instead of being updated in place.
     */
    private MyOrderAdapter myOrderAdapter;


    public OrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentOrderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return fragmentOrderBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentOrderBinding.btnShopNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the screen change to the host activity held since onAttach; the fragment
                // does not switch views itself.
                dashBoardActivity.inflateCategoryview();
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dashBoardActivity = (DashBoardActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once at creation reloads the list whenever the user comes
        // back, for example from the order detail screen.
        getOrders();
    }


    public void getOrders() {
        // Both onResponse and onFailure close this dialog, so every outcome of the call ends it.
        Utility.showDialog(getActivity());
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The token comes from preferences with an empty default, so with no stored token
                // the server's reply alone decides the outcome.
                Call<MyorderResponse> getOrdersResponseCall = getWebInterface().getMyOrders(PreferenceConnector.readString("user_token",
                        "", getActivity()));
                // enqueue sends the request off the main thread, and Retrofit on Android delivers
                // the callbacks back on the main thread, so they may touch views.
                getOrdersResponseCall.enqueue(new Callback<MyorderResponse>() {
                    @Override
                    public void onResponse(Call<MyorderResponse> call, Response<MyorderResponse> response) {
                        // Closed before the isAdded check so the dialog still goes away when the
                        // fragment is no longer attached.
                        Utility.closeDialog();
                        // A fragment the user has already left shows nothing.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            MyorderResponse myOrderResponse = response.body();
                            if (myOrderResponse != null) {
                                // A body whose response is 1 counts as success. Any other value
                                // shows the server's sys_message as a toast and leaves the list as
                                // it was.
                                if (myOrderResponse.getResponse() == 1) {
                                    myOrderResponseDataItems = response.body().getData();
                                    // The layout manager and adapter are rebuilt on each success,
                                    // so the list shows exactly the latest data and passes this
                                    // fragment in as the tap handler.
                                    fragmentOrderBinding.recyclerServices.setHasFixedSize(true);
                                    mLayoutManager = new LinearLayoutManager(getActivity());
                                    fragmentOrderBinding.recyclerServices.setLayoutManager(mLayoutManager);
                                    myOrderAdapter = new MyOrderAdapter(getActivity(), myOrderResponseDataItems, OrderFragment.this);
                                    fragmentOrderBinding.recyclerServices.setAdapter(myOrderAdapter);
                                    // An empty list swaps in the linearNo panel, which holds the
                                    // shop-now button, and hides the list. A non-empty list does
                                    // the reverse.
                                    if (myOrderResponseDataItems.size() == 0) {
                                        fragmentOrderBinding.linearNo.setVisibility(View.VISIBLE);
                                        fragmentOrderBinding.recyclerServices.setVisibility(View.GONE);
                                    } else {
                                        fragmentOrderBinding.linearNo.setVisibility(View.GONE);
                                        fragmentOrderBinding.recyclerServices.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), myOrderResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A 403 status is treated as an expired session. The login is cleared,
                            // then LoginActivity starts with NEW_TASK and CLEAR_TASK so the back
                            // stack is emptied and Back cannot return to the orders.
                            if (response.code() == 403) {
                                Toast.makeText(getActivity(), "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(getActivity());
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MyorderResponse> call, Throwable t) {
                        Utility.closeDialog();
                        // The toast is shown only while the fragment is added, because
                        // getResources throws on a detached fragment.
                        if (isAdded())
                            Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * An action of "S", in any case, opens the shipment dialog; any other action opens the
     * order's details.
     */
    @Override
    public void onclick(String orderId, String paymentName, String action, String shippingCompanyName, String trackingId, String trackingPhone) {
        // action must not be null here, since equalsIgnoreCase is called on it.
        if (action.equalsIgnoreCase("S")) {
            showDialogmessage(shippingCompanyName, trackingId, trackingPhone);
        } else {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // OrderDetailActivity must read these same extra keys, "orderId" and "paymentname".
            intent.putExtra("orderId", orderId);
            intent.putExtra("paymentname", paymentName);
            startActivity(intent);
        }
    }

    /**
     * Puts the shipping company, tracking id and tracking phone into the shipment dialog.
     */
    private void showDialogmessage(String shippingCompanyName, String trackingId, String trackingPhone) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = getLayoutInflater();
        dialog.setCancelable(false);
        // A null root is passed because the dialog supplies its own container through setView
        // below.
        View dialogLayout = inflater.inflate(R.layout.dialog_shipment_details, null);
        TextView textshippingcompanyname = dialogLayout.findViewById(R.id.textshippingcompanyname);
        TextView texttrackingid = dialogLayout.findViewById(R.id.texttrackingid);
        TextView mobilenumber = dialogLayout.findViewById(R.id.textmobilenumber);
        textshippingcompanyname.setText(shippingCompanyName);
        texttrackingid.setText(trackingId);
        mobilenumber.setText(trackingPhone);
        dialog.setView(dialogLayout);
        dialog.setCancelable(true);
        dialog.show();
    }
}
