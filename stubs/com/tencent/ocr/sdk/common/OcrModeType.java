// Stand-in for the Tencent OCR SDK's OcrModeType (camera + OCR cloud, not served here).
package com.tencent.ocr.sdk.common;

public enum OcrModeType { OCR_DETECT_AUTO_MANUAL }
