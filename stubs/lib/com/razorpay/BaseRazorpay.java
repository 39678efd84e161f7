// Stand-in for the Razorpay Android SDK (com.razorpay): holder of the callback types the app implements.
package com.razorpay;

import java.util.Map;

public abstract class BaseRazorpay {

    private BaseRazorpay() {
    }

    /** Answer of Razorpay.getPaymentMethods. */
    public interface PaymentMethodsCallback {

        void onPaymentMethodsReceived(String result);

        void onError(String error);
    }

    /** Answer of Razorpay.validateFields: success, or one message per bad payload field. */
    public interface ValidationListener {

        void onValidationSuccess();

        void onValidationError(Map<String, String> error);
    }
}
