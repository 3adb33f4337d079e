/*
 * Exposes a uni-app JS method that starts a payment through the ChinaUMS unified pay plugin. It
 * first checks that the Alipay app package is installed and, if it is not, replies at once with an
 * error JSON through the callback. Otherwise it stores the callback on the shared application
 * instance, where it outlives this call, and then sends the order JSON unchanged as the request's
 * pay data.
 */
package com.jaltafen.apps.driver.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.selbelia.base.utils.GsonHelper;
import com.jaltafen.apps.driver.CustomApp;
import com.jaltafen.apps.driver.pay.model.PayErrorRes;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class PayNativeUniModule extends UniModule {
    /**
     * Package name of the Alipay app, looked up to decide whether payment can start.
     */
    private static final String PACKAGE_NAME = "com.eg.android.AlipayGphone";

    @UniJSMethod(uiThread = true)
    public void payNativeCall(String json, UniJSCallback uniJSCallback) {
        // With a non-Activity context, or with Alipay installed but json null, the method returns
        // without invoking the callback.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            boolean hasPackageAli = hasPackageAli(mUniSDKInstance.getContext());
            if (!hasPackageAli) {
                PayErrorRes payErrorRes = new PayErrorRes("-1", "未安装支付宝");
                uniJSCallback.invoke(GsonHelper.INSTANCE.toJson(payErrorRes));
            } else if (hasPackageAli
                    && json != null) {
                // This is a single shared field, so each new payment call replaces any callback
                // stored by an earlier one.
                CustomApp.getInstance().jsCallback = uniJSCallback;
                exeAlipayMiniProgram(json);
            }
        }
    }

    /**
     * 判断是否安装支付宝
     */
    private boolean hasPackageAli(Context context) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which is caught
            // below and yields false.
            if (packageManager.getPackageInfo(PACKAGE_NAME, 0) != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 执行支付宝小程序
     */
    private void exeAlipayMiniProgram(String orderPayData) {
        UnifyPayRequest msg = new UnifyPayRequest();
        // The order data is not inspected here; it is forwarded as payData with a fixed channel
        // code.
        msg.payChannel = "04";
        msg.payData = orderPayData;
        UnifyPayPlugin.getInstance(mUniSDKInstance.getContext()).sendPayRequest(msg);
    }

    /**
     * 跳转到回调Act
     */
    private void jumpToCallbackAct() {
        Context context = mUniSDKInstance.getContext();
        Intent intent = new Intent(context, AlipayMiniProgramCallbackActivity.class);
        context.startActivity(intent);
    }
}
