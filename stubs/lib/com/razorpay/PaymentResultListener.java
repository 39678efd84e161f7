// Stand-in for the Razorpay Android SDK (com.razorpay): the listener that receives how a submitted payment ended.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
