/*
 * Bridges a uni-app JavaScript call to the native OCR SDK for ID cards, driver licences and
 * vehicle licences, and hands the result back as JSON through the JS callback. ocrNativeCall
 * initialises the SDK if needed, then picks one capture method by the requested type name. Each
 * capture method starts an SDK session on the module's Activity and routes its success or failure
 * listener into processSuccess or processFail. Those two send exactly one JSON reply and then
 * release the SDK, so the isInit flag goes back to false and the next call initialises again.
 */
package com.jaltafen.apps.driver.ocr;

import android.app.Activity;

import com.selbelia.base.utils.GsonHelper;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.DriverLicenseCardResult;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrResult;
import com.tencent.ocr.sdk.entity.VehicleLicenseCardResult;
import com.jaltafen.apps.driver.CustomApp;
import com.jaltafen.apps.driver.ocr.model.IdCardOcrRes;
import com.jaltafen.apps.driver.ocr.model.OcrErrorRes;
import com.jaltafen.apps.driver.ocr.model.SecretPamera;
import com.jaltafen.apps.driver.ocr.util.CustomConfigUtil;
import com.jaltafen.apps.driver.ocr.util.ImageConvertUtil;
import com.jaltafen.apps.driver.ocr.util.OcrHelper;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class OcrUniModule extends UniModule {

    /**
     * 日志TAG
     */
    private static final String TAG = "sy.app: ";
    /**
     * Tracks whether initSdk has run since the last release. ocrNativeCall reads it, initSdk sets
     * it, and release clears it. Because every finished session calls release, it is true only
     * while a session is in progress.
     */
    boolean isInit = false;

    /**
     * Builds one SDK configuration with auto capture that falls back to manual, and turns on card
     * cropping and the reflection, reshoot, copy and border warnings. The 20000 ms auto timeout
     * gives 20 seconds of automatic capture. Every start call below passes its own OcrType, so the
     * type set here does not choose which card is read.
     */
    public void initSdk() {
        OcrSDKConfig sdkConfig = OcrSDKConfig
                .newBuilder(SecretPamera.secretId, SecretPamera.secretKey, null)
                .ocrType(OcrType.BankCardOCR) // 识别类型
                // 配置拍摄识别模式
                .setModeType(OcrModeType.OCR_DETECT_AUTO_MANUAL)
                // 是否开启证件裁切功能
                .setCropIdCard(true)
                // 设置拍摄时是否开启反光提示
                .setReflectWarn(true)
                .setAutoTimeout(20000) // 自动拍摄模式超时时间（单位：ms）
                // 设置拍摄时是否开启翻拍检测
                .setReshootWarn(true)
                // 设置拍摄时是否开启复印件检测
                .setCopyWarn(true)
                // 设置拍摄时是否开启边框检测
                .setBorderCheckWarn(true).build();
        // Initialises with the application context rather than the Activity, so the SDK does not
        // depend on the lifetime of the screen that called it.
        OcrSDKKit.getInstance().initWithConfig(CustomApp.getInstance(), sdkConfig);
        isInit = true;
    }

    /**
     * Frees the SDK and clears isInit. Both reply paths call it, so every session leaves the SDK
     * uninitialised.
     */
    public void release() {
        OcrSDKKit.getInstance().release();
        isInit = false;
    }

    /**
     * Runs on the UI thread, which the Activity-based capture screens started below rely on.
     * Replies come later through callback, not as a return value.
     */
    @UniJSMethod(uiThread = true)
    public void ocrNativeCall(String ocrType, UniJSCallback callback) {
        // Initialises lazily, because release after each session undoes the previous
        // initialisation.
        if (!isInit) {
            initSdk();
        }
        // Matches ocrType against the enum constant names without regard to case, so
        // "idcardocr_front" selects IDCardOCR_FRONT. A null ocrType throws here. A name that
        // matches none of the six branches starts nothing and never invokes the callback.
        if (ocrType.equalsIgnoreCase(OcrType.IDCardOCR_FRONT.name())) {
            processIdCardFront(OcrType.IDCardOCR_FRONT, callback);
            return;
        }
        if (ocrType.equalsIgnoreCase(OcrType.IDCardOCR_BACK.name())) {
            processIdCardBack(OcrType.IDCardOCR_BACK, callback);
            return;
        }
        if (ocrType.equalsIgnoreCase(OcrType.DriverLicenseOCR_FRONT.name())) {
            processDriverLicenseFront(callback);
            return;
        }
        if (ocrType.equalsIgnoreCase(OcrType.DriverLicenseOCR_BACK.name())) {
            processDriverLicenseBack(callback);
            return;
        }
        if (ocrType.equalsIgnoreCase(OcrType.VehicleLicenseOCR_FRONT.name())) {
            processVehicleCardsFront(callback);
            return;
        }
        if (ocrType.equalsIgnoreCase(OcrType.VehicleLicenseOCR_BACK.name())) {
            processVehicleCardBack(callback);
        }
    }

    /**
     * Reads the back of an ID card through the SDK call that returns the result as a JSON string
     * rather than as an entity. It then converts that string itself, so both ID card sides end up
     * in the same IdCardOcrResult shape.
     */
    private void processIdCardBack(final OcrType type, UniJSCallback callback) {
        // The cast requires the module to be attached to an Activity; any other context throws
        // ClassCastException before capture starts.
        OcrSDKKit.getInstance().startProcessOcr((Activity) mUniSDKInstance.getContext(), type,
                CustomConfigUtil.getInstance().getSwitchConfig(), new ISDKKitResultListener() {
                    /**
                     * 证件识别成功回调
                     * @param ocrResultBean 识别成功后的证件信息(json 字符串)
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(String ocrResultBean, String imageBase64, String videoPath) {
                        // Uses Gson to map the SDK's JSON string onto IdCardOcrResult's fields
                        // before processSuccess handles it like the entity-based results.
                        IdCardOcrResult ocrResult = GsonHelper.INSTANCE.fromJson(ocrResultBean, IdCardOcrResult.class);
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Reads the front of an ID card. The SDK converts the result into an IdCardOcrResult, so no
     * JSON parsing is needed here.
     */
    private void processIdCardFront(final OcrType type, UniJSCallback callback) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity((Activity) mUniSDKInstance.getContext(), type,
                CustomConfigUtil.getInstance().getSwitchConfig(),
                IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                    /**
                     * <p>证件识别成功回调</p>
                     *
                     * @param ocrResult 结构化识别结果（字段名参考{@link OcrResult}子类）
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(IdCardOcrResult ocrResult, String imageBase64) {
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Reads the driver licence front as a DriverLicenseCardResult. It follows the same listener
     * shape as the other entity-based readers.
     */
    private void processDriverLicenseFront(UniJSCallback callback) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity((Activity) mUniSDKInstance.getContext(),
                OcrType.DriverLicenseOCR_FRONT, CustomConfigUtil.getInstance().getSwitchConfig(),
                DriverLicenseCardResult.class, new ISdkOcrEntityResultListener<DriverLicenseCardResult>() {
                    /**
                     * <p>证件识别成功回调</p>
                     *
                     * @param ocrResult 结构化识别结果（字段名参考{@link OcrResult}子类）
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(DriverLicenseCardResult ocrResult, String imageBase64) {
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Reads the driver licence back. It uses the same result class as the front, so the fields
     * come from whichever side was captured.
     */
    private void processDriverLicenseBack(UniJSCallback callback) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity((Activity) mUniSDKInstance.getContext(),
                OcrType.DriverLicenseOCR_BACK, CustomConfigUtil.getInstance().getSwitchConfig(),
                DriverLicenseCardResult.class, new ISdkOcrEntityResultListener<DriverLicenseCardResult>() {
                    /**
                     * <p>证件识别成功回调</p>
                     *
                     * @param ocrResult 结构化识别结果（字段名参考{@link OcrResult}子类）
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(DriverLicenseCardResult ocrResult, String imageBase64) {
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Reads the vehicle licence front as a VehicleLicenseCardResult.
     */
    private void processVehicleCardsFront(UniJSCallback callback) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity((Activity) mUniSDKInstance.getContext(),
                OcrType.VehicleLicenseOCR_FRONT, CustomConfigUtil.getInstance().getSwitchConfig(),
                VehicleLicenseCardResult.class, new ISdkOcrEntityResultListener<VehicleLicenseCardResult>() {
                    /**
                     * <p>证件识别成功回调</p>
                     *
                     * @param ocrResult 结构化识别结果（字段名参考{@link OcrResult}子类）
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(VehicleLicenseCardResult ocrResult, String imageBase64) {
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Reads the vehicle licence back. It uses the same result class and reply path as the front.
     */
    private void processVehicleCardBack(UniJSCallback callback) {
        OcrSDKKit.getInstance().startProcessOcrResultEntity((Activity) mUniSDKInstance.getContext(),
                OcrType.VehicleLicenseOCR_BACK, CustomConfigUtil.getInstance().getSwitchConfig(),
                VehicleLicenseCardResult.class, new ISdkOcrEntityResultListener<VehicleLicenseCardResult>() {
                    /**
                     * <p>证件识别成功回调</p>
                     *
                     * @param ocrResult 结构化识别结果（字段名参考{@link OcrResult}子类）
                     * @param imageBase64 识别图像的 base64
                     */
                    @Override
                    public void onProcessSucceed(VehicleLicenseCardResult ocrResult, String imageBase64) {
                        processSuccess(ocrResult, imageBase64, callback);
                    }

                    @Override
                    public void onProcessFailed(String errorCode, String errorMsg, String errorDetail) {
                        processFail(errorCode, errorMsg, errorDetail, callback);
                    }
                });
    }

    /**
     * Accepts any OcrResult subclass, so every card type shares this reply path and the same
     * IdCardOcrRes wrapper.
     */
    private void processSuccess(OcrResult ocrResult, String imageBase64, UniJSCallback callback) {
        // Decodes the captured image from base64 to a bitmap and writes it to the app cache. The
        // JS side then receives a file path instead of a large base64 string.
        String imagePath = OcrHelper.savePictureToCache(mUniSDKInstance.getContext(), ImageConvertUtil.base64ToBitmap(imageBase64));
        IdCardOcrRes idCardOcrRes = new IdCardOcrRes(ocrResult, "file://" + imagePath);
        // Sends the wrapped result to the JS side as one JSON string.
        callback.invoke(GsonHelper.INSTANCE.toJson(idCardOcrRes));
        // Releases only after the reply is sent. This ends the session and forces initialisation
        // again on the next ocrNativeCall.
        release();
    }

    /**
     * Passes the SDK's error code, message and detail to the JS side unchanged. It uses the same
     * callback as a success, so the JS side tells the two apart by the shape of the JSON.
     */
    private void processFail(String errorCode, String errorMsg, String errorDetail, UniJSCallback callback) {
        OcrErrorRes errorRes = new OcrErrorRes(errorCode, errorMsg, errorDetail);
        // Sends the error as JSON, then releases the SDK just as a successful read does.
        callback.invoke(GsonHelper.INSTANCE.toJson(errorRes));
        release();
    }
}
