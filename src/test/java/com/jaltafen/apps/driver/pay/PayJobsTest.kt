/*
 * Robolectric tests of the payment entry and the Alipay return screen. payJob checks that the
 * module first refuses when Alipay is absent. Once the package is present, it keeps the callback
 * on CustomApp for a later answer and hands the order text unchanged to UnifyPayPlugin on pay
 * channel "04". alipayReturnScreenJob checks which lifecycle steps finish the return screen.
 */
package com.jaltafen.apps.driver.pay

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.jaltafen.apps.driver.CustomApp
import com.jaltafen.apps.driver.R
import io.dcloud.feature.uniapp.AbsSDKInstance
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayJobsTest {

    @Test
    fun payJob() {
        val answers = ArrayList<Any?>()
        val callback = object : UniJSCallback {
            override fun invoke(data: Any?) {
                answers.add(data)
            }

            override fun invokeAndKeepAlive(data: Any?) = invoke(data)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val module = PayNativeUniModule().apply { mUniSDKInstance = AbsSDKInstance(host) }
        val order = """{"orderNo":"1001","amount":"12.50"}"""

        module.payNativeCall(order, callback)
        // Without Alipay installed, the answer is the PayErrorRes JSON with code "-1", sent at
        // once.
        assertEquals(listOf<Any?>("""{"errorCode":"-1","errorMsg":"未安装支付宝"}"""), answers)

        // Having a package of this name installed is enough to pass the check.
        shadowOf(host.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        module.payNativeCall(order, callback)
        // No immediate answer this time. The callback waits in CustomApp.jsCallback for the
        // payment result.
        assertEquals(1, answers.size)
        assertSame(callback, CustomApp.getInstance().jsCallback)
        val plugin = UnifyPayPlugin.getInstance(host)
        assertEquals(listOf("04", order), plugin.lastRequest.run { listOf(payChannel, payData) })
        // The plugin received the request, but no payment was completed.
        assertFalse(plugin.isPaymentMade)
    }

    @Test
    fun alipayReturnScreenJob() {
        // Once resumed, the screen finishes by itself.
        val resumed = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity::class.java).setup().get()
        assertTrue(resumed.isFinishing)

        // Only created: the back button finishes it.
        val created = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity::class.java).create()
        created.get().findViewById<android.view.View>(R.id.backIv).performClick()
        assertTrue(created.get().isFinishing)

        // Only started, it stays open until a new intent arrives.
        val started = Robolectric.buildActivity(AlipayMiniProgramCallbackActivity::class.java).create().start()
        assertFalse(started.get().isFinishing)
        started.newIntent(Intent())
        assertTrue(started.get().isFinishing)
    }
}
