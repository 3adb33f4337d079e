/*
 * Mutable holder pairing a recognition result string with an image string; the constructor sets
 * both, and each getter and setter reads or replaces one field without touching the other.
 */
package com.jaltafen.apps.driver.ocr.model;

public class CommonOcrRes {
    String result;
    String resultImage;

    public CommonOcrRes(String result, String resultImage) {
        this.result = result;
        this.resultImage = resultImage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultImage() {
        return resultImage;
    }

    public void setResultImage(String resultImage) {
        this.resultImage = resultImage;
    }
}
