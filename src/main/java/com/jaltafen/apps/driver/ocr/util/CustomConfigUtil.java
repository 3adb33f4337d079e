package com.jaltafen.apps.driver.ocr.util;

import com.tencent.ocr.sdk.common.CustomConfigUi;

public class CustomConfigUtil {
    private static final CustomConfigUtil INSTANCE = new CustomConfigUtil();

    private final CustomConfigUi switchConfig = new CustomConfigUi();

    private CustomConfigUtil() {
    }

    public static CustomConfigUtil getInstance() {
        return INSTANCE;
    }

    /**
     * UI config of the scan screen, built once and shared by every scan.
     */
    public CustomConfigUi getSwitchConfig() {
        return switchConfig;
    }
}
