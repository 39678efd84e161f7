/*
 * Runs a Razorpay UPI payment for an order passed in through intent extras. onCreate reads the
 * extras, builds the client with the given key, attaches the layout's web view, builds the payment
 * payload, validates it and submits it, in that order. The razorpay field is needed by each later
 * step, so it must be created first. The SDK reports the outcome through PaymentResultListener:
 * success opens a screen chosen by the "from" extra, and an error shows a toast and leaves. Back
 * presses, permission results and activity results are forwarded to the client.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityUpiPaymentWebviewBinding;
import com.razorpay.BaseRazorpay;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpiPaymentWebview extends BaseActivity implements PaymentResultListener {

    ActivityUpiPaymentWebviewBinding upiPaymentWebviewBinding;

    /**
     * Created in initRazorpay and used by every later step and by the forwarded lifecycle
     * callbacks.
     */
    private Razorpay razorpay;
    private JSONObject payload;

    /**
     * Each value stays "" when its extra is missing, and is then sent as it is in the payload or
     * the client key.
     */
    private String packagename="";
    private String orderId="";
    private String amount="";
    private String key="";
    private String fromintent="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        upiPaymentWebviewBinding= DataBindingUtil.setContentView(this,R.layout.activity_upi_payment_webview);
        Intent intent = getIntent();
        if(intent.hasExtra("packagename")){
            packagename=intent.getStringExtra("packagename");
        }
        if(intent.hasExtra("orderId")){
            orderId=intent.getStringExtra("orderId");
        }
        if(intent.hasExtra("amount")){
            amount=intent.getStringExtra("amount");
        }
        if(intent.hasExtra("key")){
            key=intent.getStringExtra("key");
        }
        if(intent.hasExtra("from")){
            fromintent=intent.getStringExtra("from");
        }

        // The client has to exist before the web view is attached to it and before the payload is
        // validated and submitted.
        initRazorpay();
        createWebView();
        processpayment();

        upiPaymentWebviewBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initRazorpay() {
        razorpay=new Razorpay(UpiPaymentWebview.this,key);
        // The list of available methods is only logged; it does not affect the payment that
        // follows.
        razorpay.getPaymentMethods(new BaseRazorpay.PaymentMethodsCallback()
        {
            @Override
            public void onPaymentMethodsReceived(String result)
            {
                Log.d("Result", "" + result);
            }

            @Override
            public void onError(String error)
            {
                Log.d("Get Payment error", error);
            }
        });
    }

    private void createWebView() {
        // The SDK uses this web view for the checkout step instead of one it creates itself.
        razorpay.setWebView(upiPaymentWebviewBinding.webview);   // for intent

    }

    public void processpayment()
    {
        try
        {
            // The payload starts from JSON text that sets the currency to INR. The amount is put
            // as the string from the extras, without any conversion.
            payload = new JSONObject("{currency: 'INR'}");
            payload.put("amount", amount);
            // The contact and email come from preferences, and each is "" if it was never stored.
            payload.put("contact",PreferenceConnector.readString("user_mobileno","",this));
            payload.put("email",PreferenceConnector.readString("user_email_new","",this));
            payload.put("order_id",orderId);
            payload.put("upi_app_package_name",packagename);
            payload.put("display_logo", true);

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Adds the UPI method fields and one shared list used for both the preferred and other app
        // order, then sends. If any put throws, sendRequest is skipped and the error is only
        // printed.
        try
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("in.org.npci.upiapp");
            jsonArray.put("com.snapwork.hdfc");
            payload.put("description","Credits towards Shopping");
            payload.put("method","upi");
            payload.put("_[flow]","intent");
            payload.put("preferred_apps_order",jsonArray);
            payload.put("other_apps_order",jsonArray);

            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRequest() {
        // The SDK checks the fields first, and submit is called only from the success callback.
        razorpay.validateFields(payload, new BaseRazorpay.ValidationListener() {
            @Override
            public void onValidationSuccess() {
                try {
                    // The result of submit is reported later through onPaymentSuccess or
                    // onPaymentError on this activity.
                    razorpay.submit(payload, UpiPaymentWebview.this);
                } catch (Exception e) {
                    Log.e("com.example", "Exception: ", e);
                }
            }

            @Override
            public void onValidationError(Map<String, String> error) {
                // Nothing is submitted: the fields at fault are shown and the screen is left.
                Toast.makeText(UpiPaymentWebview.this, error.toString(), Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Forwarded only when the client exists, so a permission result before initRazorpay runs
        // is ignored.
        if (razorpay != null){
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The client handles the back press first, then super closes the activity.
        razorpay.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // "from" equal to "wallet" (case ignored) returns to the dashboard; any other value,
        // including "", opens the booking confirmation. Either way finishAffinity clears the
        // screens behind it.
        if(fromintent.equalsIgnoreCase("wallet")){
            startActivity(new Intent(UpiPaymentWebview.this, DashBoardActivity.class));
            finishAffinity();
        }else{
            startActivity(new Intent(UpiPaymentWebview.this, BookingConfirmActivity.class));
            finishAffinity();
        }

    }

    @Override
    public void onPaymentError(int code, String response) {
        // Shows the SDK's error code and text, then leaves through onBackPressed, which also
        // notifies the client.
        Toast.makeText(this, "Error " + Integer.toString(code) + ": " + response, Toast.LENGTH_LONG).show();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the client after super, so the SDK can finish a flow it
        // started in another app.
        razorpay.onActivityResult(requestCode, resultCode, data);
    }

}
