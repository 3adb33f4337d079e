// Stand-in for the Tencent OCR SDK's CustomConfigUi, the scan screen's UI config (not served here).
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {
}
