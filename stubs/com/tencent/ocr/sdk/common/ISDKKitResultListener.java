// Stand-in for the Tencent OCR SDK's ISDKKitResultListener (camera + OCR cloud, not served here).
package com.tencent.ocr.sdk.common;

public interface ISDKKitResultListener {
    void onProcessSucceed(String ocrResultJson, String imageBase64, String videoPath);

    void onProcessFailed(String errorCode, String errorMsg, String errorDetail);
}
