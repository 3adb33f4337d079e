/*
 * Error code and message that the pay module sends back to JS as JSON.
 */
package com.jaltafen.apps.driver.pay.model;

public class PayErrorRes {
    String errorCode;
    String errorMsg;

    public PayErrorRes(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
