// Stand-in for the Tencent OCR SDK's DriverLicenseCardResult (not served here); fields named as the DriverLicenseOCR JSON keys.
package com.tencent.ocr.sdk.entity;

public class DriverLicenseCardResult extends OcrResult {
    public String Name;
    public String Sex;
    public String Nationality;
    public String Address;
    public String DateOfBirth;
    public String DateOfFirstIssue;
    public String Class;
    public String StartDate;
    public String EndDate;
    public String CardCode;
}
