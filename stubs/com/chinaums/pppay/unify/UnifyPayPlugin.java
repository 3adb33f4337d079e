// Stand-in for the UnifyPay SDK's UnifyPayPlugin (billing, not served here). It keeps the last
// request and never reports a payment as made.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    private UnifyPayRequest lastRequest;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
    }

    public UnifyPayRequest getLastRequest() {
        return lastRequest;
    }

    public boolean isPaymentMade() {
        return false;
    }
}
