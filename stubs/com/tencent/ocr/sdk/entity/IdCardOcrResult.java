// Stand-in for the Tencent OCR SDK's IdCardOcrResult (not served here); fields named as the IDCardOCR JSON keys.
package com.tencent.ocr.sdk.entity;

public class IdCardOcrResult extends OcrResult {
    public String Name;
    public String Sex;
    public String Nation;
    public String Birth;
    public String Address;
    public String IdNum;
    public String Authority;
    public String ValidDate;
}
