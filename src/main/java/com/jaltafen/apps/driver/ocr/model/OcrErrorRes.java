package com.jaltafen.apps.driver.ocr.model;

/**
 * The OCR SDK's error triple, passed to JS unchanged.
 */
public class OcrErrorRes {
    String errorCode;
    String errorMsg;
    String errorDetail;

    public OcrErrorRes(String errorCode, String errorMsg, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorDetail = errorDetail;
    }
}
