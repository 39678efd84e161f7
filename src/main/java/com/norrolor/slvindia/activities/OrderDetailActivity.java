/*
 * Shows one order's line items in a list and, when the total count is tapped, a dialog with the
 * order's payment breakdown. onCreate reads the order id and payment mode from the launching
 * Intent, then getOrderDetails fetches the order using the saved user token. On a success response
 * the items feed an OrderDetailAdapter, and the first item's amounts are copied into the string
 * fields. showDialogmessage only reads those fields, so tapping before the response arrives shows
 * their initial empty strings.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.OrderDetailAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityOrderDetailBinding;
import com.norrolor.slvindia.model.orderdetailresponse.OrderDetailDataItem;
import com.norrolor.slvindia.model.orderdetailresponse.OrderDetailResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {

    ActivityOrderDetailBinding activityOrderDetailBinding;
    /**
     * Items from the last successful response; the adapter is built over this same list.
     */
    private ArrayList<OrderDetailDataItem> orderDetailResponseDataItems;
    private RecyclerView.LayoutManager mLayoutManager;
    private OrderDetailAdapter orderDetailAdapter;
    private String orderId;
    /**
     * Order totals shown by the payment dialog; apart from payment_mode they start empty and are
     * filled from the first returned item.
     */
    private String payment_mode = "";
    private String total_amount = "";
    private String delivery_fees = "";
    private String coupon_name = "";
    private String coupon_amount = "";
    private String sub_total = "";
    private String gst = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOrderDetailBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        // Must run before getOrderDetails so that orderId holds the Intent's value rather than
        // null.
        getStringExtra();
        getOrderDetails(orderId);
        activityOrderDetailBinding.imgBackDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the total count opens the payment breakdown built from the fields filled by the
        // last response.
        activityOrderDetailBinding.totalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogmessage();
            }
        });
    }

    /**
     * Reads the extras "orderId" and "paymentname"; a missing extra yields null, which replaces
     * the field's empty-string default.
     */
    private void getStringExtra() {
        Intent in = getIntent();
        orderId = in.getStringExtra("orderId");
        payment_mode = in.getStringExtra("paymentname");
    }

    private void showDialogmessage() {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = this.getLayoutInflater();
        // Not cancelable, so back presses and outside touches do not close it; only the dismiss
        // button does.
        dialogBuilder.setCancelable(false);
        final View dialogView = inflater.inflate(R.layout.payment_detail_dialog, null);
        Button btdismiss = dialogView.findViewById(R.id.cancel_button_ad);
        TextView payment_mode_text = dialogView.findViewById(R.id.text_paymentmode);
        TextView coupon_applied = dialogView.findViewById(R.id.textcouponapplied);
        TextView delivery_amount = dialogView.findViewById(R.id.textdeliverfees);
        TextView final_amount = dialogView.findViewById(R.id.textfinalamount);
        TextView coupon_off_amount = dialogView.findViewById(R.id.text_couponoffamount);
        TextView sub_total_text = dialogView.findViewById(R.id.textsubtotal);
        TextView gst_text = dialogView.findViewById(R.id.textgst);
        View view_delivery = dialogView.findViewById(R.id.view_delivery);
        RelativeLayout relative_delivery = dialogView.findViewById(R.id.relative_delivery);

        payment_mode_text.setText(payment_mode);
        // The delivery row and its divider are hidden only when the fee is exactly the text "0".
        // Any other value, such as "0.00" or the initial empty string, keeps them visible.
        if (delivery_fees.equalsIgnoreCase("0")) {
            relative_delivery.setVisibility(View.GONE);
            view_delivery.setVisibility(View.GONE);
        } else {
            relative_delivery.setVisibility(View.VISIBLE);
            view_delivery.setVisibility(View.VISIBLE);
        }

        // An empty or null coupon name counts as no coupon: the discount shows as ₹0 in red
        // whatever coupon_amount holds. Otherwise the stored amount shows in green.
        if (TextUtils.isEmpty(coupon_name)) {
            coupon_applied.setText("No");
            coupon_off_amount.setText("\u20B9" + "0");
            coupon_applied.setTextColor(getResources().getColor(R.color.red_new));
            coupon_off_amount.setTextColor(getResources().getColor(R.color.red_new));
        } else {
            coupon_applied.setText("Yes");
            coupon_off_amount.setText("\u20B9" + coupon_amount);
            coupon_applied.setTextColor(getResources().getColor(R.color.green_new));
            coupon_off_amount.setTextColor(getResources().getColor(R.color.green_new));

        }

        // Amounts are shown as returned, with no formatting, prefixed by the rupee sign U+20B9;
        // for example "120.50" shows as ₹120.50.
        delivery_amount.setText("\u20B9" + delivery_fees);
        final_amount.setText("\u20B9" + total_amount);
        sub_total_text.setText("\u20B9" + sub_total);
        gst_text.setText("\u20B9" + gst);

        btdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();

    }

    /**
     * Loads the order through the web interface and fills the list and the totals. The call is
     * enqueued, so results arrive later in the callbacks. Every callback path first closes the
     * dialog opened here.
     */
    public void getOrderDetails(final String orderId) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The "user_token" preference is written by OtpActivity after a successful OTP
                // check; an empty string is sent when none is saved.
                getWebInterface().getOrderDetails(orderId, PreferenceConnector.readString("user_token", "", OrderDetailActivity.this)).enqueue(new Callback<OrderDetailResponse>() {
                    @Override
                    public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            OrderDetailResponse orderDetailResponse = response.body();
                            if (orderDetailResponse != null) {
                                // Only response code 1 counts as success. Any other code, a null
                                // body or an HTTP error status all end in the same generic toast.
                                if (orderDetailResponse.getResponse() == 1) {
                                    orderDetailResponseDataItems = response.body().getData();
                                    // The layout manager and adapter are created anew on each
                                    // success, replacing any earlier adapter.
                                    activityOrderDetailBinding.recyclerHistoryDetail.setHasFixedSize(true);
                                    mLayoutManager = new LinearLayoutManager(OrderDetailActivity.this);
                                    activityOrderDetailBinding.recyclerHistoryDetail.setLayoutManager(mLayoutManager);
                                    orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this, orderDetailResponseDataItems);
                                    activityOrderDetailBinding.recyclerHistoryDetail.setAdapter(orderDetailAdapter);
                                    // Order-level amounts are read from the first item of the
                                    // returned list, when it has one.
                                    if (!orderDetailResponseDataItems.isEmpty()) {
                                        total_amount = orderDetailResponse.getData().get(0).getTotalAmount();
                                        delivery_fees = orderDetailResponse.getData().get(0).getDeliveryFees();
                                        coupon_name = orderDetailResponse.getData().get(0).getCouponMasterName();
                                        coupon_amount = orderDetailResponse.getData().get(0).getCouponMasterOffamount();
                                        sub_total = orderDetailResponse.getData().get(0).getSubTotalAmount();
                                        gst = orderDetailResponse.getData().get(0).getGst();
                                    }

                                } else {
                                    Toast.makeText(OrderDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(OrderDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(OrderDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(OrderDetailActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
