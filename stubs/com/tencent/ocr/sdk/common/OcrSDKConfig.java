// Stand-in for the Tencent OCR SDK's OcrSDKConfig (camera + OCR cloud, not served here): the
// keys and scan-screen settings change nothing here.
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    public static class Builder {
        public Builder ocrType(OcrType ocrType) { return this; }
        public Builder setModeType(OcrModeType modeType) { return this; }
        public Builder setCropIdCard(boolean cropIdCard) { return this; }
        public Builder setReflectWarn(boolean reflectWarn) { return this; }
        public Builder setAutoTimeout(int autoTimeout) { return this; }
        public Builder setReshootWarn(boolean reshootWarn) { return this; }
        public Builder setCopyWarn(boolean copyWarn) { return this; }
        public Builder setBorderCheckWarn(boolean borderCheckWarn) { return this; }

        public OcrSDKConfig build() { return new OcrSDKConfig(); }
    }
}
