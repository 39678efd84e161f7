// Stand-in for the Razorpay Android SDK (com.razorpay): NOT a type of the real SDK. Decides how a payment that
// passed validation ends. Razorpay always uses its unpaid one; only test code replaces it.
package com.razorpay;

import org.json.JSONObject;

public interface PaymentGateway {

    /** Ends the payment by calling exactly one of the listener's methods (runs on the main thread). */
    void settle(JSONObject payload, PaymentResultListener listener);
}
