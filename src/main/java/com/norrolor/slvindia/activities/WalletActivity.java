/*
 * Shows the user's wallet balance and starts top-ups. onCreate wires the buttons and calls
 * getWalletAmount, which loads the balance and keeps the transaction list in
 * walletResponseDataItems for the history screen. Add money validates the amount and email, stores
 * the email and opens a bottom sheet whose options call addAmount with a payment code. addAmount
 * requests an order, then opens UpiPaymentWebview with an app package for codes 1 to 3, or
 * PaymentWebView with a server URL for code 4. Both server calls run inside hitApi with the stored
 * user_token, and a 403 (or, for addAmount, a 401) logs the user out to LoginActivity.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityWalletBinding;
import com.norrolor.slvindia.model.addamountresoponse.AddAmountResponse;
import com.norrolor.slvindia.model.walletresponse.WalletResponse;
import com.norrolor.slvindia.model.walletresponse.WalletResponseDataItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends BaseActivity {
    ActivityWalletBinding activityWalletBinding;
    /**
     * Transaction list from the last successful wallet response. It stays null until
     * getWalletAmount gets response 1, and it is passed as the "transaction" extra to
     * MyTransactionHistory.
     */
    private ArrayList<WalletResponseDataItem>walletResponseDataItems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityWalletBinding= DataBindingUtil.setContentView(this,R.layout.activity_wallet);
        // Prefills the email with the value saved under user_email_new by the last validated
        // add-money tap; when nothing is stored the field keeps its layout text.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_email_new","",WalletActivity.this))){
            activityWalletBinding.editEmail.setText(PreferenceConnector.readString("user_email_new","",WalletActivity.this));
        }
        activityWalletBinding.btnaddmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: amount present, email present, email format. The first
                // failure shows its toast and stops. The amount is only checked for being
                // non-empty after trimming, so its text goes to the server as typed.
                if (TextUtils.isEmpty(activityWalletBinding.editAmount.getText().toString().trim())){
                    Toast.makeText(WalletActivity.this, "Please Enter Amount", Toast.LENGTH_LONG).show();
                }else if (TextUtils.isEmpty(activityWalletBinding.editEmail.getText().toString().trim())){
                    Toast.makeText(WalletActivity.this, getResources().getString(R.string.please_enter_email), Toast.LENGTH_LONG).show();
                }else {
                    if (!Utility.isEmailValid(activityWalletBinding.editEmail.getText().toString().trim())){
                        Toast.makeText(WalletActivity.this, getResources().getString(R.string.please_enter_valid_email), Toast.LENGTH_LONG).show();
                    }else {
                        // The email is saved before the payment sheet opens, so it is kept for the
                        // next visit even if no payment option is chosen.
                        PreferenceConnector.writeString("user_email_new",activityWalletBinding.editEmail.getText().toString().trim(),WalletActivity.this);
                        Utility.hideKeyboardFrom(WalletActivity.this, activityWalletBinding.getRoot());
                        // The trimmed amount string is handed on unchanged and captured by every
                        // payment option in the sheet.
                        openBottomSheetForUnitSelection(activityWalletBinding.editAmount.getText().toString().trim());
                    }
                }
            }
        });

        activityWalletBinding.cardtransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WalletActivity.this,MyTransactionHistory.class);
                // This extra can be null if the wallet call has not yet returned response 1.
                intent.putExtra("transaction",walletResponseDataItems);
                startActivity(intent);
            }
        });

        activityWalletBinding.cardoffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WalletActivity.this,ViewOfferActivity.class);
                startActivity(intent);
            }
        });

        activityWalletBinding.cardrefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is the shareContent string followed directly by the stored
                // promo_code, which is empty when none is saved.
                String content=getString(R.string.shareContent)+""+PreferenceConnector.readString("promo_code","",WalletActivity.this);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSub));
                sharingIntent.putExtra(Intent.EXTRA_TEXT,content);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        activityWalletBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This is the only call to getWalletAmount in this class, so the balance is loaded each
        // time the screen is created.
        getWalletAmount();
    }

    /**
     * Fetches the balance and transactions with the stored user_token. The progress dialog opened
     * here is closed at the start of both onResponse and onFailure, so every outcome of the call
     * dismisses it.
     */
    public void getWalletAmount(){
        Utility.showDialog(WalletActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().getWalletAmount(PreferenceConnector.readString("user_token","",WalletActivity.this)).enqueue(new Callback<WalletResponse>() {
                    @Override
                    public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                        Utility.closeDialog();
                        // A successful response with a null body, or an error code other than 403,
                        // changes nothing on screen beyond closing the dialog.
                        if (response.isSuccessful()){
                            WalletResponse walletResponse=response.body();
                            if (walletResponse!=null){
                                // A response value of 1 means success. Any other value hides the
                                // transaction card and leaves the balance text and
                                // walletResponseDataItems as they were.
                                if (walletResponse.getResponse()==1){
                                   // The balance is shown as the rupee sign followed by the wallet
                                   // value as sent, with no formatting; for example, a value of
                                   // 250 displays as ₹250.
                                   activityWalletBinding.textAmount.setText("₹"+walletResponse.getUserWallet());
                                   activityWalletBinding.cardtransaction.setVisibility(View.VISIBLE);
                                   walletResponseDataItems=walletResponse.getData();
                                }else {
                                    activityWalletBinding.cardtransaction.setVisibility(View.GONE);
                                }
                            }
                        } else if(response.code() == 403){
                            // A 403 is treated as an expired session. The user is logged out
                            // through Utility, and LoginActivity starts in a new task with the old
                            // task cleared, so back cannot return here; finish also closes this
                            // screen.
                            Toast.makeText(WalletActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(WalletActivity.this);
                            Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        }
                    }
                    @Override
                    public void onFailure(Call<WalletResponse> call, Throwable t) {
                        Utility.closeDialog();
                        // Network or parsing failures show the generic error toast and leave the
                        // screen as it was.
                        Toast.makeText(WalletActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
    /**
     * Builds a new bottom sheet on each call, listing the payment options. Each option captures
     * amountfinal and dismisses the sheet only after addAmount has been called, so a missing app
     * keeps the sheet open for another choice.
     */
    private void openBottomSheetForUnitSelection(String amountfinal) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialogTheme);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.apps_list_layout, null);
        CardView btnGooglePay=bottomSheetView.findViewById(R.id.card_google);
        CardView btnPhonePay=bottomSheetView.findViewById(R.id.card_phonepe);
        CardView btnPaytm=bottomSheetView.findViewById(R.id.card_paytm);
        CardView btnDebitCredit=bottomSheetView.findViewById(R.id.card_debitcredit);
        CardView btnNetBanking=bottomSheetView.findViewById(R.id.card_netbanking);
        CardView btnWallet=bottomSheetView.findViewById(R.id.cardslvwallet);
        // The wallet option is always hidden here, so only external payment methods can be chosen.
        btnWallet.setVisibility(View.GONE);
        // Payment codes: 1 = Google Pay, 2 = PhonePe, 3 = Paytm, 4 = card / net banking
        btnGooglePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app must be installed before an order is requested; otherwise only a toast
                // is shown and no server call is made.
                boolean googlepayinstalled=googlepeinstalled();
                if (!googlepayinstalled){
                    Toast.makeText(WalletActivity.this, "Google pay app is not installed in your phone.", Toast.LENGTH_LONG).show();
                }else {
                    addAmount(amountfinal,"1");
                    bottomSheetDialog.dismiss();
                }
            }
        });

        btnPhonePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean phonepayinstalled=phonepeinstalled();
                if(!phonepayinstalled){
                    Toast.makeText(WalletActivity.this, "Phonepe app is not installed in your phone.", Toast.LENGTH_LONG).show();
                }
                else {
                    addAmount(amountfinal,"2");
                    bottomSheetDialog.dismiss();
                }
            }
        });
        btnPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean paytminstalled=paytminstalled();
                if(!paytminstalled){
                    Toast.makeText(WalletActivity.this, "Paytm is not installed in your phone.", Toast.LENGTH_LONG).show();
                }
                else {
                    addAmount(amountfinal,"3");
                    bottomSheetDialog.dismiss();
                }
            }
        });
        // Card and net banking both send code 4, so addAmount handles them alike and opens the
        // returned payment URL for either.
        btnDebitCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmount(amountfinal,"4");
                bottomSheetDialog.dismiss();
            }
        });
        btnNetBanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAmount(amountfinal,"4");
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }
    /**
     * Asks the server to create a top-up order for amountnew with payment code codenew, then
     * routes to the matching payment screen. Unlike getWalletAmount, it shows no progress dialog,
     * and it handles a 401 like a 403.
     */
    public void addAmount(String amountnew,String codenew){
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().addAmount(amountnew,codenew, PreferenceConnector.readString("user_token","",WalletActivity.this)).enqueue(new Callback<AddAmountResponse>() {
                    @Override
                    public void onResponse(Call<AddAmountResponse> call, Response<AddAmountResponse> response) {
                        if (response.isSuccessful()){
                            AddAmountResponse addAmountResponse=response.body();
                            if (addAmountResponse!=null){
                                // On response 1, the stored user_token is replaced with the token
                                // in the response data before navigating, so any later call reads
                                // that value.
                                if (addAmountResponse.getResponse()==1){
                                    PreferenceConnector.writeString("user_token",addAmountResponse.getData().getToken(),WalletActivity.this);

                                   // Codes 1, 2 and 3 each open UpiPaymentWebview with the order
                                   // id, amount and key from the response, plus the package of the
                                   // app checked in the sheet. The code here and the installed-app
                                   // check must stay paired. The "from" extra is set to wallet for
                                   // the receiving screen.
                                   if (codenew.equalsIgnoreCase("1")){
                                       Intent intent=new Intent(WalletActivity.this,UpiPaymentWebview.class);
                                       intent.putExtra("packagename","com.google.android.apps.nbu.paisa.user");
                                       intent.putExtra("orderId",addAmountResponse.getData().getOrderid());
                                       intent.putExtra("amount",addAmountResponse.getData().getAmount());
                                       intent.putExtra("key",addAmountResponse.getData().getKey());
                                       intent.putExtra("from","wallet");
                                       startActivity(intent);
                                       overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                   }else if (codenew.equalsIgnoreCase("2")){
                                       Intent intent=new Intent(WalletActivity.this,UpiPaymentWebview.class);
                                       intent.putExtra("packagename","com.phonepe.app");
                                       intent.putExtra("orderId",addAmountResponse.getData().getOrderid());
                                       intent.putExtra("amount",addAmountResponse.getData().getAmount());
                                       intent.putExtra("key",addAmountResponse.getData().getKey());
                                       intent.putExtra("from","wallet");
                                       startActivity(intent);
                                       overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                   }else if (codenew.equalsIgnoreCase("3")){
                                       Intent intent=new Intent(WalletActivity.this,UpiPaymentWebview.class);
                                       intent.putExtra("packagename","net.one97.paytm");
                                       intent.putExtra("orderId",addAmountResponse.getData().getOrderid());
                                       intent.putExtra("amount",addAmountResponse.getData().getAmount());
                                       intent.putExtra("key",addAmountResponse.getData().getKey());
                                       intent.putExtra("from","wallet");
                                       startActivity(intent);
                                       overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                   }else if (codenew.equalsIgnoreCase("4")){
                                       // Code 4 opens PaymentWebView with the server-provided URL
                                       // as payUrl, and without the transition override used for
                                       // the other codes.
                                       String url=addAmountResponse.getData().getUrl();
                                       Intent intent=new Intent(WalletActivity.this, PaymentWebView.class);
                                       intent.putExtra("payUrl",url);
                                       intent.putExtra("from","wallet");
                                       startActivity(intent);
                                   }
                                }else if(addAmountResponse.getSysMessage() != null){
                                    // A response other than 1 shows the server's sysMessage when
                                    // one is present and otherwise stays silent; a null body shows
                                    // the generic error instead.
                                    Toast.makeText(WalletActivity.this, addAmountResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(WalletActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                            }
                        }else if(response.code() == 403){
                            Toast.makeText(WalletActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(WalletActivity.this);
                            Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        }else if(response.code() == 401){
                            // A 401 gets the same logout and restart as a 403.
                            Toast.makeText(WalletActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                            Utility.logoutUser(WalletActivity.this);
                            Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                            finish();
                        }else {
                            // Any other HTTP error shows the generic error toast.
                            Toast.makeText(WalletActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<AddAmountResponse> call, Throwable t) {
                        Toast.makeText(WalletActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }
    /**
     * Returns whether the package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown package, which maps to false. The two checks below follow the same pattern with
     * their own package names.
     */
    private boolean googlepeinstalled(){
        PackageManager pm=getApplicationContext().getPackageManager();
        boolean app_installed;
        try{
            pm.getPackageInfo("com.google.android.apps.nbu.paisa.user", PackageManager.GET_ACTIVITIES);
            app_installed=true;
        }
        catch(PackageManager.NameNotFoundException e) {
            app_installed=false;
        }
        return app_installed;
    }
    private boolean phonepeinstalled(){
        PackageManager pm=getApplicationContext().getPackageManager();
        boolean app_installed;
        try{
            pm.getPackageInfo("com.phonepe.app", PackageManager.GET_ACTIVITIES);
            app_installed=true;
        }
        catch(PackageManager.NameNotFoundException e){
            app_installed=false;
        }
        return app_installed;
    }
    /**
     * Same check for the package that is opened for code 3.
     */
    private boolean paytminstalled(){
        PackageManager pm=getApplicationContext().getPackageManager();
        boolean app_installed;
        try{
            pm.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES);
            app_installed=true;
        }
        catch(PackageManager.NameNotFoundException e){
            app_installed=false;
        }
        return app_installed;
    }
}
