// Stand-in for the Razorpay Android SDK (com.razorpay:customui): no payment service can be reached here, so it
// checks the payload fields and then answers UNPAID (onPaymentError). The app has no way to change that; only test
// code can make a payment succeed, by putting its own PaymentGateway into the private field "gateway".
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Razorpay {

    /** onPaymentError code when the payload fails validation. */
    private static final int INVALID_OPTIONS = 3;
    /** onPaymentError code when the payment was not completed. */
    private static final int PAYMENT_NOT_COMPLETED = 0;

    /** The only payment methods this stand-in knows. */
    private static final String METHODS = "{\"upi\":true}";

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern CONTACT = Pattern.compile("\\+?[0-9]{8,15}");
    private static final Pattern AMOUNT = Pattern.compile("[0-9]{1,15}");

    private static final PaymentGateway UNPAID = new PaymentGateway() {
        @Override
        public void settle(JSONObject payload, PaymentResultListener listener) {
            listener.onPaymentError(PAYMENT_NOT_COMPLETED,
                    "Payment not completed: no payment service is available (Razorpay stand-in)");
        }
    };

    private static PaymentGateway gateway = UNPAID;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Razorpay(Activity activity, String key) {
    }

    public void getPaymentMethods(final BaseRazorpay.PaymentMethodsCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentMethodsReceived(METHODS);
            }
        });
    }

    /** The stand-in has no checkout page or UPI hand-off to show, so the view stays as it is. */
    public void setWebView(WebView webView) {
    }

    public void validateFields(JSONObject payload, BaseRazorpay.ValidationListener listener) {
        Map<String, String> errors = check(payload);
        if (errors.isEmpty()) {
            listener.onValidationSuccess();
        } else {
            listener.onValidationError(errors);
        }
    }

    /** Validates again, then answers on the main looper: the errors, or the gateway's result. */
    public void submit(final JSONObject payload, final PaymentResultListener listener) {
        final Map<String, String> errors = check(payload);
        final PaymentGateway current = gateway;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errors.isEmpty()) {
                    current.settle(payload, listener);
                } else {
                    listener.onPaymentError(INVALID_OPTIONS, "Invalid payment fields: " + errors);
                }
            }
        });
    }

    /** No permission is ever requested by the stand-in. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** No payment stays open to be cancelled: submit answers at once. */
    public void onBackPressed() {
    }

    /** No UPI app is ever started by the stand-in, so no result comes back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> check(JSONObject payload) {
        Map<String, String> errors = new LinkedHashMap<>();
        String amount = payload.optString("amount");
        if (!AMOUNT.matcher(amount).matches() || Long.parseLong(amount) <= 0) {
            errors.put("amount", "must be a positive whole number in paise");
        }
        if (!"INR".equals(payload.optString("currency"))) {
            errors.put("currency", "must be INR");
        }
        if (!EMAIL.matcher(payload.optString("email")).matches()) {
            errors.put("email", "must be an e-mail address");
        }
        if (!CONTACT.matcher(payload.optString("contact")).matches()) {
            errors.put("contact", "must be a phone number of 8 to 15 digits");
        }
        if (payload.optString("order_id").trim().isEmpty()) {
            errors.put("order_id", "is required");
        }
        String method = payload.optString("method");
        if (!"upi".equals(method)) {
            errors.put("method", method.isEmpty() ? "is required" : "is not supported: " + method);
        } else if ("intent".equals(payload.optString("_[flow]"))
                && payload.optString("upi_app_package_name").isEmpty()) {
            errors.put("upi_app_package_name", "is required for the UPI intent flow");
        }
        return errors;
    }
}
