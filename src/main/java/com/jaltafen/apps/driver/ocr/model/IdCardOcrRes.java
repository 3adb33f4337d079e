/*
 * Mutable holder pairing a Tencent OCR SDK OcrResult with an image string; both are set together
 * at construction, and either can later be replaced on its own through its setter.
 */
package com.jaltafen.apps.driver.ocr.model;

import com.tencent.ocr.sdk.entity.OcrResult;

public class IdCardOcrRes {
    OcrResult result;
    String resultImage;

    public IdCardOcrRes(OcrResult result, String resultImage) {
        this.result = result;
        this.resultImage = resultImage;
    }

    public OcrResult getResult() {
        return result;
    }

    public void setResult(OcrResult result) {
        this.result = result;
    }

    public String getResultImage() {
        return resultImage;
    }

    public void setResultImage(String resultImage) {
        this.resultImage = resultImage;
    }
}
