package com.jaltafen.apps.driver.map

import android.content.Intent

import com.jaltafen.apps.driver.base.DriverConstant
import com.jaltafen.apps.driver.map.heat.HeatMapAct
import com.jaltafen.apps.driver.map.navi.TruckNaviAct
import com.jaltafen.apps.driver.map.route.ProceedingMapAct
import com.jaltafen.apps.driver.map.route.ShippingMapAct
import com.selbelia.base.utils.GsonHelper

import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniModule

/**
 * Opens the map screens for the JS side. The callback is kept in CallbackManager, where the screen
 * answers through it, and each JSON value that the screen reads goes into its intent under the
 * DriverConstant key of the same name.
 */
class MapNativeUniModule : UniModule() {

    @UniJSMethod(uiThread = true)
    fun heatMapNativeCall(json: String, callback: UniJSCallback) {
        CallbackManager.heatMapCallback = callback
        startScreen(HeatMapAct::class.java, json, DriverConstant.EXTRA_VEHICLE, DriverConstant.EXTRA_HEATMAP)
    }

    @UniJSMethod(uiThread = true)
    fun naviNativeCall(json: String, callback: UniJSCallback) {
        CallbackManager.naviCallback = callback
        startScreen(TruckNaviAct::class.java, json, DriverConstant.EXTRA_VEHICLE, DriverConstant.EXTRA_ROUTER)
    }

    @UniJSMethod(uiThread = true)
    fun proceedingMapNativeCall() {
        startScreen(ProceedingMapAct::class.java, null)
    }

    @UniJSMethod(uiThread = true)
    fun shippingMapNativeCall() {
        startScreen(ShippingMapAct::class.java, null)
    }

    private fun startScreen(screen: Class<*>, json: String?, vararg keys: String) {
        val context = mUniSDKInstance.context
        val intent = Intent(context, screen)
        // A missing value puts no extra, so the screen sees null rather than "".
        for (key in keys) {
            val value = GsonHelper.getObjectValue(json, key)
            if (value.isNotEmpty()) {
                intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
