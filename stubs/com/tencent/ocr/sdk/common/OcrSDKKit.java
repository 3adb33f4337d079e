// Stand-in for the Tencent OCR SDK's OcrSDKKit (camera + OCR cloud, not served here). A scan
// takes the card held up to the camera: its fields' JSON and its picture, read from the files
// that the system properties ocr.card and ocr.image name. Answers on the caller's thread.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.tencent.ocr.sdk.entity.OcrResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class OcrSDKKit {
    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private Context context;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.context = context;
    }

    public void release() {
        context = null;
    }

    /** The context of the last initWithConfig, or null after release. */
    public Context getContext() {
        return context;
    }

    public void startProcessOcr(Activity activity, OcrType type, CustomConfigUi ui,
                                ISDKKitResultListener listener) {
        String[] card = new String[2];
        String[] error = scan(card);
        if (error != null) {
            listener.onProcessFailed(error[0], error[1], error[2]);
        } else {
            listener.onProcessSucceed(card[0], card[1], null);
        }
    }

    public <T extends OcrResult> void startProcessOcrResultEntity(Activity activity, OcrType type,
                                                                  CustomConfigUi ui, Class<T> cls,
                                                                  ISdkOcrEntityResultListener<T> listener) {
        String[] card = new String[2];
        String[] error = scan(card);
        if (error != null) {
            listener.onProcessFailed(error[0], error[1], error[2]);
        } else {
            listener.onProcessSucceed(new Gson().fromJson(card[0], cls), card[1]);
        }
    }

    /** Fills card with the JSON and the base64 picture; returns the error triple, or null. */
    private String[] scan(String[] card) {
        if (context == null) {
            return new String[]{"OcrSdk.NotInit", "OCR SDK 未初始化", "initWithConfig was not called"};
        }
        String cardPath = System.getProperty("ocr.card");
        String imagePath = System.getProperty("ocr.image");
        try {
            card[0] = new String(Files.readAllBytes(Paths.get(cardPath)), StandardCharsets.UTF_8);
            card[1] = Base64.encodeToString(Files.readAllBytes(Paths.get(imagePath)), Base64.NO_WRAP);
            return null;
        } catch (IOException | RuntimeException e) {
            return new String[]{"OcrSdk.NoCard", "未检测到证件", "no card at ocr.card=" + cardPath + ", ocr.image=" + imagePath};
        }
    }
}
