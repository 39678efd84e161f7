/*
 * Lists the signed-in user's saved addresses and drives checkout from a chosen address. onResume
 * reloads the list through getaddress and binds it to an AddressListAdapter, which reports taps
 * back through onclick. A delete tap asks for confirmation, deletes, then reloads the list. Any
 * other tap runs a fixed chain: fetch the wallet balance, show a payment-method sheet that maps
 * each choice to a code string "1" to "5", fetch cart totals, show a confirmation dialog, then
 * place the order and open the screen the payment code selects. Every request reads the token and
 * language from preferences, and a 403 reply logs the user out and restarts at the login screen.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.adapters.AddressListAdapter;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityMyAddressBinding;
import com.norrolor.slvindia.model.SuccessResponse;
import com.norrolor.slvindia.model.addresslistresponse.AddressListResponse;
import com.norrolor.slvindia.model.addresslistresponse.AddressListResponseDataItem;
import com.norrolor.slvindia.model.cartresponse.CartResponse;
import com.norrolor.slvindia.model.placeorderresponse.PlaceOrderResponse;
import com.norrolor.slvindia.model.walletresponse.WalletResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter calls back into onclick through AddressListAdapter.AddressInterface, because this
 * activity passes itself as that listener when it builds the adapter.
 */
public class MyAddressActivity extends BaseActivity implements AddressListAdapter.AddressInterface {
    ActivityMyAddressBinding activityMyAddressBinding;
    /**
     * Holds the most recent address list from the server. It stays null until the first successful
     * load and is replaced on every reload.
     */
    private ArrayList<AddressListResponseDataItem> myAddressDataItems;
    private AddressListAdapter addressListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Both values come from the launching intent and stay null when the extra is absent.
     * intenttype is handed to the adapter; couponvalue selects the order endpoint and is sent with
     * the cart and coupon order requests.
     */
    private String intenttype, couponvalue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and keeps the binding, which every view lookup and visibility change
        // below goes through.
        activityMyAddressBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_address);
        Intent intent = getIntent();
        // Extras are read only when present, so a launch without them leaves both fields null
        // rather than throwing.
        if (intent.hasExtra("type")) {
            intenttype = intent.getStringExtra("type");
        }
        if (intent.hasExtra("couponvalue")) {
            couponvalue = intent.getStringExtra("couponvalue");
        }


        activityMyAddressBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The floating button, the search icon and the add button all open the same add-address
        // screen. The list is not refreshed here; onResume reloads it when the user comes back.
        activityMyAddressBinding.floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
            }
        });

        // Despite its id, the search icon does not search; it opens the add-address screen exactly
        // like the other two buttons.
        activityMyAddressBinding.imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
            }
        });

        activityMyAddressBinding.btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, not only in onCreate, so an address added on the
        // add-address screen appears as soon as the user returns.
        getaddress();

    }

    /**
     * Fetches the user's addresses and rebuilds the list view. It is called from onResume and
     * again after a successful delete.
     */
    public void getaddress() {
        // The progress dialog opened here is closed at the start of both onResponse and onFailure,
        // so every outcome of the request dismisses it.
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The saved token and language go with the request; when either preference is
                // missing, the empty-string default is sent instead.
                getWebInterface().getAllAddress(PreferenceConnector.readString("user_token", "", MyAddressActivity.this),
                        PreferenceConnector.readString("user_language", "", MyAddressActivity.this)
                ).enqueue(new Callback<AddressListResponse>() {
                    @Override
                    public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            AddressListResponse addressListResponse = response.body();
                            if (addressListResponse != null) {
                                // A response flag of 1 means the server returned a list. Any other
                                // value shows the server's own message instead of changing the
                                // list.
                                if (addressListResponse.getResponse() == 1) {
                                    // The old list is cleared before the field is pointed at the
                                    // new data. A null field on the first load skips the clear.
                                    if (myAddressDataItems != null) {
                                        myAddressDataItems.clear();
                                    }
                                    myAddressDataItems = response.body().getData();
                                    // A new layout manager and adapter are built on every load
                                    // instead of updating the old adapter, so the view always
                                    // shows exactly the latest data.
                                    activityMyAddressBinding.recyclerAddress.setHasFixedSize(true);

                                    mLayoutManager = new LinearLayoutManager(MyAddressActivity.this);
                                    activityMyAddressBinding.recyclerAddress.setLayoutManager(mLayoutManager);
                                    addressListAdapter = new AddressListAdapter(MyAddressActivity.this, myAddressDataItems, intenttype, MyAddressActivity.this);
                                    activityMyAddressBinding.recyclerAddress.setAdapter(addressListAdapter);
                                    // An empty list shows the "no address" panel and hides the
                                    // list; one or more items does the reverse. For example, zero
                                    // items makes linearNo visible and recyclerAddress gone.
                                    if (myAddressDataItems.size() == 0) {
                                        activityMyAddressBinding.linearNo.setVisibility(View.VISIBLE);
                                        activityMyAddressBinding.recyclerAddress.setVisibility(View.GONE);
                                    } else {
                                        activityMyAddressBinding.linearNo.setVisibility(View.GONE);
                                        activityMyAddressBinding.recyclerAddress.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Toast.makeText(MyAddressActivity.this, addressListResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // A 403 is treated as an expired session: the stored login is cleared,
                            // the login screen opens, and this activity finishes. Every other HTTP
                            // error only shows a generic toast.
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK removes every screen in the
                                // task, so Back from the login screen cannot return to pages that
                                // need the old session.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Network failures and parse errors land here. The dialog is closed first so
                    // it never stays on screen.
                    @Override
                    public void onFailure(Call<AddressListResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }


    @Override
    public void onclick(String address_id, String action, String email) {
        PreferenceConnector.writeString("user_email_new", email, this);
        // Only "delete", in any letter case, opens the delete confirmation. Every other action
        // string starts the payment chain with this address.
        if (action.equalsIgnoreCase("delete")) {
            showdeleteaddressdialog(address_id);
        } else {
            getWalletAmount(address_id);
        }
    }

    /**
     * The first step of the payment chain. It fetches the wallet balance so the payment sheet can
     * show it, and opens the sheet only on a successful reply.
     */
    public void getWalletAmount(String addressId) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getWalletAmount(PreferenceConnector.readString("user_token", "", MyAddressActivity.this)
                ).enqueue(new Callback<WalletResponse>() {
                    @Override
                    public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                        Utility.closeDialog();

                        if (response.isSuccessful()) {
                            WalletResponse walletResponse = response.body();
                            if (walletResponse != null) {
                                // The sheet opens only when the flag is 1. A null body or any
                                // other flag closes the dialog and shows nothing, so the tap
                                // appears to do nothing.
                                if (walletResponse.getResponse() == 1) {
                                    openBottomSheetForUnitSelection(addressId, walletResponse.getUserWallet());
                                }
                            }
                        } else {
                            // Unlike the other requests, a non-403 HTTP error here shows no toast.
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<WalletResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }


    /**
     * Builds a yes/no confirmation from the shared dialog layout. Only the yes button goes on to
     * delete the address.
     */
    private void showdeleteaddressdialog(String address_id) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflaterAndroid = this.getLayoutInflater();
        // Because the dialog cannot be cancelled, tapping outside it or pressing Back leaves it
        // open; only the two buttons close it.
        dialogBuilder.setCancelable(false);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_layout, null);
        // The layout's order-button id is reused as the confirm button; its text is replaced with
        // the yes and no strings below.
        Button placeOrderButton = dialogView.findViewById(R.id.place_order_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button_ad);
        TextView textMain = dialogView.findViewById(R.id.text_main);
        ImageView imgView = dialogView.findViewById(R.id.img_view);
        textMain.setText(R.string.are_you_sure);
        cancelButton.setText(R.string.global_no);
        placeOrderButton.setText(R.string.global_yes);

        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so a second tap cannot send a
                // second delete.
                dialogBuilder.dismiss();
                deleteAddress(address_id);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
     * Deletes one address on the server and, on success, reloads the whole list through getaddress
     * instead of removing the row locally.
     */
    public void deleteAddress(String addressId) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().deleteAddress(addressId, PreferenceConnector.readString("user_token", "", MyAddressActivity.this),
                        PreferenceConnector.readString("user_language", "", MyAddressActivity.this)
                ).enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            SuccessResponse deleteResponse = response.body();
                            if (deleteResponse != null) {
                                if (deleteResponse.getResponse() == 1) {
                                    // getaddress opens its own progress dialog, which is safe here
                                    // because this request's dialog was already closed at the top
                                    // of onResponse.
                                    getaddress();
                                    Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.addrss_deleted), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });


    }

    /**
     * Shows the payment-method sheet for one address. Each card maps to a code string that passes
     * unchanged through getCart, showDialogmessage and the order call, where it picks the payment
     * screen.
     */
    private void openBottomSheetForUnitSelection(String final_addressid, String walletAmount) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MyAddressActivity.this, R.style.BottomSheetDialogTheme);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.apps_list_layout, null);

        CardView cardViewGoogle = bottomSheetView.findViewById(R.id.card_google);
        CardView cardViewPhonePe = bottomSheetView.findViewById(R.id.card_phonepe);
        CardView cardViewPaytm = bottomSheetView.findViewById(R.id.card_paytm);
        CardView cardAll = bottomSheetView.findViewById(R.id.card_debitcredit);
        CardView cardNetbanking = bottomSheetView.findViewById(R.id.card_netbanking);
        CardView cardwallet = bottomSheetView.findViewById(R.id.cardslvwallet);
        TextView textwallet = bottomSheetView.findViewById(R.id.textwallet);
        // The wallet card is always made visible, whatever balance the server returned.
        cardwallet.setVisibility(View.VISIBLE);
        // The balance string is shown as received. For a balance of "120" the label reads "SLV
        // Wallet  (₹ 120)", with two spaces because both joined pieces carry a space.
        textwallet.setText("SLV Wallet " + " (₹ " + walletAmount + ")");


        cardViewGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three app cards first checks that its app is installed. If the app
                // is missing, a toast is shown and the sheet stays open so another method can be
                // picked.
                if (!googlepeinstalled()) {
                    Toast.makeText(MyAddressActivity.this, "Google pay app is not installed in your phone.", Toast.LENGTH_LONG).show();
                } else {
                    getCart(final_addressid, "1");
                    bottomSheetDialog.dismiss();
                }
            }
        });
        cardViewPhonePe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!phonepeinstalled()) {
                    Toast.makeText(MyAddressActivity.this, "Phonepe app is not installed in your phone.", Toast.LENGTH_LONG).show();
                } else {
                    getCart(final_addressid, "2");
                    bottomSheetDialog.dismiss();
                }
            }
        });
        cardViewPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!paytminstalled()) {
                    Toast.makeText(MyAddressActivity.this, "Paytm is not installed in your phone.", Toast.LENGTH_LONG).show();
                } else {
                    getCart(final_addressid, "3");
                    bottomSheetDialog.dismiss();
                }
            }
        });
        // The card option and the net-banking option both send code "4", so both later open the
        // same web payment page.
        cardAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCart(final_addressid, "4");
                bottomSheetDialog.dismiss();
            }
        });
        cardNetbanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCart(final_addressid, "4");
                bottomSheetDialog.dismiss();
            }
        });
        // The wallet option uses code "5", the only code whose success path finishes the
        // activities below and whose failure path opens the wallet screen.
        cardwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCart(final_addressid, "5");
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Fetches the cart totals, with the coupon applied, for the confirmation dialog. It opens no
     * progress dialog, so its callbacks do not close one.
     */
    public void getCart(String addressId, String code) {
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // couponvalue is sent as-is, which is null when the screen was opened without the
                // coupon extra.
                getWebInterface().getCouponValue(couponvalue, PreferenceConnector.readString("user_token", "", MyAddressActivity.this),
                        PreferenceConnector.readString("user_language", "", MyAddressActivity.this)
                ).enqueue(new Callback<CartResponse>() {
                    @Override
                    public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                        if (response.isSuccessful()) {
                            CartResponse cartResponse = response.body();
                            if (cartResponse != null) {
                                if (cartResponse.getResponse() == 1) {
                                    // The address and payment code pass through with the server's
                                    // totals, so the confirm button can place the order without
                                    // asking again.
                                    showDialogmessage(addressId, code, cartResponse.getTotal(), cartResponse.getTotalquan(), cartResponse.getDeliveryFees(), cartResponse.getTotal2(), cartResponse.getCouponoff(), cartResponse.getGst());
                                } else {
                                    Toast.makeText(MyAddressActivity.this, cartResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else if (response.code() == 401) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CartResponse> call, Throwable t) {
                        // A failure here only shows a toast; there is no progress dialog to close
                        // because getCart never opened one.
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Shows the order summary from the cart reply, and on confirmation chooses one of the two
     * order endpoints. value_final is the payment code chosen on the sheet.
     */
    private void showDialogmessage(String address_id, String value_final, String total, String totalquan, String delivery_Fees, String total2, String couponoff, String gst) {
        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        LayoutInflater layoutInflaterAndroid = this.getLayoutInflater();
        dialogBuilder.setCancelable(false);
        View dialogView = layoutInflaterAndroid.inflate(R.layout.confirmation_dialog, null);
        Button placeOrderButton = dialogView.findViewById(R.id.place_order_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button_ad);
        TextView texttotalitem = dialogView.findViewById(R.id.texttotalitem);
        TextView texttotalamount = dialogView.findViewById(R.id.texttotalamount);
        TextView textdeliverfees = dialogView.findViewById(R.id.textdeliverfees);
        TextView textfinalamount = dialogView.findViewById(R.id.textfinalamount);
        TextView textcouponoff = dialogView.findViewById(R.id.textcouponoff);
        TextView textgst = dialogView.findViewById(R.id.textgst);
        View viewdelivery = dialogView.findViewById(R.id.view_delivery);
        RelativeLayout relativedelivery = dialogView.findViewById(R.id.relative_delivery);
        TextView textshipping = dialogView.findViewById(R.id.textshipping);


        // The comparison is on the exact string "0". A fee of "0" hides the fee row and its
        // divider and shows the shipping note; any other value such as "40" shows the row as "+
        // ₹40".
        if (delivery_Fees.equalsIgnoreCase("0")) {
            relativedelivery.setVisibility(View.GONE);
            viewdelivery.setVisibility(View.GONE);
            textshipping.setVisibility(View.VISIBLE);
        } else {
            relativedelivery.setVisibility(View.VISIBLE);
            viewdelivery.setVisibility(View.VISIBLE);
            textshipping.setVisibility(View.GONE);
        }
        // All amounts are shown as the server formatted them, with a rupee sign prefixed. No local
        // arithmetic checks that the total matches the parts.
        texttotalitem.setText(totalquan);
        texttotalamount.setText("₹" + total);
        textdeliverfees.setText("+ ₹" + delivery_Fees);
        textfinalamount.setText("₹" + total2);
        textgst.setText("₹" + gst);

        // A coupon discount of "0" is shown as "₹0" with no minus sign; a value such as "50" is
        // shown as "- ₹50".
        if (couponoff.equalsIgnoreCase("0")) {
            textcouponoff.setText("₹" + couponoff);
        } else {
            textcouponoff.setText("- ₹" + couponoff);
        }

        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
                // TextUtils.isEmpty is true for both null and "". Without a coupon the order goes
                // to placeOrderNew; with one it goes to placeOrder, which also sends the coupon.
                if (TextUtils.isEmpty(couponvalue)) {
                    placeOrderNew(address_id, value_final);
                } else {
                    placeOrder(address_id, value_final);
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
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
     * Reports whether a package is installed. getPackageInfo throws NameNotFoundException when the
     * package is absent, which turns the result into false; any successful lookup means true.
     */
    private boolean googlepeinstalled() {
        PackageManager pm = getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo("com.google.android.apps.nbu.paisa.user",
                    PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Same install check as above, for the package this activity later passes as "packagename" for
     * code "2".
     */
    private boolean phonepeinstalled() {
        PackageManager pm = getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo("com.phonepe.app",
                    PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Same install check as above, for the package this activity later passes as "packagename" for
     * code "3".
     */
    private boolean paytminstalled() {
        PackageManager pm = getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo("net.one97.paytm",
                    PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Places the order with the coupon included and routes on the payment code. Its success and
     * failure handling matches placeOrderNew; only the request differs.
     */
    public void placeOrder(String addressId, String value_final) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // The address, coupon, payment code, token and language are sent together. A
                // successful reply carries the data that the payment screens need.
                getWebInterface().placeOrder(addressId, couponvalue, value_final,
                        PreferenceConnector.readString("user_token", "", MyAddressActivity.this),
                        PreferenceConnector.readString("user_language", "", MyAddressActivity.this)
                ).enqueue(new Callback<PlaceOrderResponse>() {
                    @Override
                    public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            PlaceOrderResponse placeOrderResponse = response.body();
                            if (placeOrderResponse != null) {
                                if (placeOrderResponse.getResponse() == 1) {

                                    // The reply carries a token. Codes "1" to "4" overwrite the
                                    // stored user_token with it before leaving, while code "5"
                                    // leaves the stored token unchanged.
                                    String token = placeOrderResponse.getData().getToken();
                                    // Codes "1", "2" and "3" all open the UPI web view and differ
                                    // only in the package name of the app to open. The order id,
                                    // amount and key come from the reply, and "from" marks this
                                    // screen as the caller.
                                    if (value_final.equalsIgnoreCase("1")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "com.google.android.apps.nbu.paisa.user");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                    } else if (value_final.equalsIgnoreCase("2")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "com.phonepe.app");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);

                                    } else if (value_final.equalsIgnoreCase("3")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "net.one97.paytm");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                    } else if (value_final.equalsIgnoreCase("4")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);

                                        String url = placeOrderResponse.getData().getUrl();

                                        Intent intent = new Intent(MyAddressActivity.this, PaymentWebView.class);
                                        intent.putExtra("payUrl", url);
                                        intent.putExtra("from", "address");
                                        startActivity(intent);

                                    } else if (value_final.equalsIgnoreCase("5")) {
                                        Intent intent = new Intent(MyAddressActivity.this, BookingConfirmActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                        // finishAffinity finishes this activity and those below it
                                        // in the task, so Back from the confirmation screen cannot
                                        // return to checkout.
                                        finishAffinity();
                                    }


                                } else {
                                    // When the server refuses the order, a wallet payment opens
                                    // the wallet screen with intenttype "wishlist" and shows the
                                    // server's message. Every other code only shows the generic
                                    // error.
                                    if (value_final.equalsIgnoreCase("5")) {
                                        Intent intent = new Intent(MyAddressActivity.this, WalletActivity.class);
                                        intent.putExtra("intenttype", "wishlist");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                        Toast.makeText(MyAddressActivity.this, placeOrderResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }

    /**
     * The no-coupon variant of placeOrder, chosen when couponvalue is null or empty. It handles
     * the reply in exactly the same way.
     */
    public void placeOrderNew(String addressId, String value_final) {
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                // Unlike placeOrder, no coupon argument is sent; only the address, payment code,
                // token and language go to placeOrdernew.
                getWebInterface().placeOrdernew(addressId,
                        value_final,

                        PreferenceConnector.readString("user_token", "", MyAddressActivity.this),
                        PreferenceConnector.readString("user_language", "", MyAddressActivity.this)
                ).enqueue(new Callback<PlaceOrderResponse>() {
                    @Override
                    public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            PlaceOrderResponse placeOrderResponse = response.body();
                            if (placeOrderResponse != null) {
                                if (placeOrderResponse.getResponse() == 1) {

                                    // As in placeOrder, codes "1" to "4" store this reply's token
                                    // as the new user_token, and code "5" leaves the stored token
                                    // unchanged.
                                    String token = placeOrderResponse.getData().getToken();
                                    if (value_final.equalsIgnoreCase("1")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "com.google.android.apps.nbu.paisa.user");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                    } else if (value_final.equalsIgnoreCase("2")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "com.phonepe.app");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);

                                    } else if (value_final.equalsIgnoreCase("3")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);
                                        Intent intent = new Intent(MyAddressActivity.this, UpiPaymentWebview.class);
                                        intent.putExtra("packagename", "net.one97.paytm");
                                        intent.putExtra("orderId", placeOrderResponse.getData().getOrderid());
                                        intent.putExtra("amount", placeOrderResponse.getData().getAmount());
                                        intent.putExtra("key", placeOrderResponse.getData().getKey());
                                        intent.putExtra("from", "address");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                    } else if (value_final.equalsIgnoreCase("4")) {
                                        PreferenceConnector.writeString("user_token", token, MyAddressActivity.this);

                                        String url = placeOrderResponse.getData().getUrl();

                                        Intent intent = new Intent(MyAddressActivity.this, PaymentWebView.class);
                                        intent.putExtra("payUrl", url);
                                        intent.putExtra("from", "address");
                                        startActivity(intent);

                                    } else if (value_final.equalsIgnoreCase("5")) {
                                        Intent intent = new Intent(MyAddressActivity.this, BookingConfirmActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                        // As in placeOrder, finishAffinity closes the checkout
                                        // screens under the booking confirmation after a
                                        // successful wallet payment.
                                        finishAffinity();
                                    }


                                } else {
                                    // When the server refuses a wallet order, the user is sent to
                                    // the wallet screen with the server's message; other codes get
                                    // only the generic error toast.
                                    if (value_final.equalsIgnoreCase("5")) {
                                        Intent intent = new Intent(MyAddressActivity.this, WalletActivity.class);
                                        intent.putExtra("intenttype", "wishlist");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                        Toast.makeText(MyAddressActivity.this, placeOrderResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (response.code() == 403) {
                                Toast.makeText(MyAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                                Utility.logoutUser(MyAddressActivity.this);
                                Intent intent = new Intent(MyAddressActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                finish();
                            } else {
                                Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(MyAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }

}
