package com.jaltafen.apps.driver;

import android.app.Application;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class CustomApp extends Application {
    private static CustomApp instance;

    /**
     * The JS callback of the payment in progress, answered later.
     */
    public UniJSCallback jsCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CustomApp getInstance() {
        return instance;
    }
}
