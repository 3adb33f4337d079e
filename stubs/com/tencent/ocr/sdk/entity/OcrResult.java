// Stand-in for the Tencent OCR SDK's OcrResult, base of the parsed card results (not served here).
package com.tencent.ocr.sdk.entity;

public class OcrResult {
}
