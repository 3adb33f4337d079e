// Stand-in for the Tencent OCR SDK's OcrType (camera + OCR cloud, not served here).
package com.tencent.ocr.sdk.common;

public enum OcrType {
    BankCardOCR,
    IDCardOCR_FRONT,
    IDCardOCR_BACK,
    DriverLicenseOCR_FRONT,
    DriverLicenseOCR_BACK,
    VehicleLicenseOCR_FRONT,
    VehicleLicenseOCR_BACK
}
