/*
 * Checks that a badge request from JS reaches the launcher as a BADGE_COUNT_UPDATE broadcast
 * carrying badge_count. ShortcutBadger has to resolve the home app, a receiver for that broadcast
 * and the host package's launcher activity. That is why the test registers all three on the shadow
 * package manager before calling the module. Requests that lack a type, or that are not JSON, must
 * send no broadcast.
 */
package com.jaltafen.apps.driver.plugin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import io.dcloud.feature.uniapp.AbsSDKInstance
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BadgeJobTest {

    @Test
    fun badgeJob() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The device's launcher, its badge receiver, and the launcher entry that the host app declares.
        val pm = shadowOf(host.packageManager)
        val home = ComponentName("org.example.launcher", "org.example.launcher.Home")
        pm.addActivityIfNotPresent(home)
        pm.addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT) })
        val receiver = ComponentName("org.example.launcher", "org.example.launcher.BadgeReceiver")
        pm.addReceiverIfNotPresent(receiver)
        pm.addIntentFilterForReceiver(receiver, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        val entry = ComponentName(host.packageName, "io.dcloud.PandoraEntry")
        pm.addActivityIfNotPresent(entry)
        pm.addIntentFilterForActivity(entry, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val module = CommonNativeUniModule().apply { mUniSDKInstance = AbsSDKInstance(host) }
        // The callback discards answers; only the broadcasts are checked.
        val callback = object : UniJSCallback {
            override fun invoke(data: Any?) {}
            override fun invokeAndKeepAlive(data: Any?) {}
        }
        for (num in intArrayOf(7, 12)) {
            module.commonNativeCall("""{"type":"badge","data":{"num":$num}}""", callback)
            // Each call sends a new broadcast, so the last one carries the latest count, first 7
            // and then 12.
            val badge = shadowOf(host.application).broadcastIntents.last()
            assertEquals(num, badge.getIntExtra("badge_count", -1))
        }
        // A request without a type, and text that is not JSON, are ignored.
        val sent = shadowOf(host.application).broadcastIntents.size
        module.commonNativeCall("""{"data":{"num":3}}""", callback)
        module.commonNativeCall("not json", callback)
        // Comparing counts shows that neither bad request added a broadcast.
        assertEquals(sent, shadowOf(host.application).broadcastIntents.size)
    }
}
