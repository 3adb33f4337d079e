// Stand-in for the Tencent OCR SDK's ISdkOcrEntityResultListener (camera + OCR cloud, not served here).
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrResult;

public interface ISdkOcrEntityResultListener<T extends OcrResult> {
    void onProcessSucceed(T result, String imageBase64);

    void onProcessFailed(String errorCode, String errorMsg, String errorDetail);
}
