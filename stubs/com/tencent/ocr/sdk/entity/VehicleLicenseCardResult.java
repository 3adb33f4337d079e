// Stand-in for the Tencent OCR SDK's VehicleLicenseCardResult (not served here); flat fields named as the VehicleLicenseOCR JSON keys.
package com.tencent.ocr.sdk.entity;

public class VehicleLicenseCardResult extends OcrResult {
    public String PlateNo;
    public String VehicleType;
    public String Owner;
    public String Address;
    public String Vin;
    public String EngineNo;
    public String RegisterDate;
    public String IssueDate;
    public String FileNo;
    public String TotalMass;
}
