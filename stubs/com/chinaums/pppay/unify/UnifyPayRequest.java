// Stand-in for the UnifyPay SDK's UnifyPayRequest (billing, not served here).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
