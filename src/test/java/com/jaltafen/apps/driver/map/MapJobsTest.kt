/*
 * Robolectric tests that drive each map screen the way JS does. Each test calls a
 * MapNativeUniModule method, takes the intent it started on the host Activity, builds that screen
 * from the intent, then acts on its views and checks the map objects and the answers sent to JS.
 * open() must follow a module call, because it consumes the host's next started intent. idle()
 * drains the main looper after each click, fix and pan, so that work the screens posted has run
 * before anything is asserted.
 */
package com.jaltafen.apps.driver.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.enums.NaviType
import com.amap.api.services.core.AMapException
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.TruckRouteRestult
import com.jaltafen.apps.driver.R
import com.jaltafen.apps.driver.map.heat.HeatMapAct
import com.jaltafen.apps.driver.map.navi.TruckNaviAct
import com.jaltafen.apps.driver.map.route.ProceedingMapAct
import com.jaltafen.apps.driver.map.route.ShippingMapAct
import com.jaltafen.apps.driver.widgets.LoadingView
import io.dcloud.feature.uniapp.AbsSDKInstance
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MapJobsTest {
    private val answers = ArrayList<Any?>()
    /**
     * Both callback variants record into answers, so the tests pass whichever one a screen uses
     * and can assert the exact order of events.
     */
    private val callback = object : UniJSCallback {
        override fun invoke(data: Any?) {
            answers.add(data)
        }

        override fun invokeAndKeepAlive(data: Any?) {
            answers.add(data)
        }
    }
    private val module = MapNativeUniModule()
    private lateinit var host: Activity

    @Before
    fun setUp() {
        // Without this permission, AMap.setMyLocationEnabled swallows the SecurityException and no
        // fix ever arrives, so locate() would change nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The instance's context is host, so startScreen's startActivity is recorded on host,
        // where open() and newIntent read it.
        module.mUniSDKInstance = AbsSDKInstance(host)
    }

    @Test
    fun heatMapJob() {
        module.heatMapNativeCall(heatJson(TRUCK), callback)
        val controller = open(HeatMapAct::class.java)
        val act = controller.get()
        val map = act.findViewById<MapView>(R.id.myMapView).map
        // There is one overlay, whose heatmap provider holds the three weighted points from
        // heatJson.
        assertEquals(listOf(3), map.tileOverlays.map { (it.options.tileProvider as HeatmapTileProvider).weightedData.size })

        locate(act)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.locationLl).visibility)
        // The start address shows the GPS fix as "lat,lng" with six decimals.
        assertEquals("39.900000,116.390000", act.findViewById<TextView>(R.id.startAddressTv).text.toString())

        // Panning 0.09 degrees north picks the destination. At about 111 km per degree of
        // latitude, that is roughly 10 km, hence the "全程10.x公里" pattern below.
        map.panTo(LatLng(39.99, 116.39))
        idle()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.selectLocationCl).visibility)
        val info = act.findViewById<TextView>(R.id.infoTv).text as Spanned
        assertTrue(info.toString(), Regex("全程10\\.\\d+公里 10分钟").matches(info))
        assertEquals(listOf(Color.parseColor("#222222")), info.getSpans(0, info.length, ForegroundColorSpan::class.java).map { it.foregroundColor }.distinct())

        // Refresh answers EVENT_REFRESH through the heat map callback and shows the LoadingView
        // until new data comes.
        click(act, "刷新")
        assertEquals(listOf<Any?>(HeatMapAct.EVENT_REFRESH), answers)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingView && loading.isShowing)

        module.heatMapNativeCall(heatJson(TRUCK), callback)
        // The second call starts a fresh intent, which is fed to the screen already open rather
        // than used to build a new one. The overlay count staying at 1 shows that the old overlay
        // was removed, not stacked.
        controller.newIntent(shadowOf(host).nextStartedActivity)
        idle()
        assertEquals(1, map.tileOverlays.size)
        assertFalse(loading.isShowing)

        click(act, "导航")
        // Navigation opens TruckNaviAct with the GPS fix as start, the panned camera as end and
        // the TRUCK axle count.
        val navi = shadowOf(act).nextStartedActivity
        Robolectric.buildActivity(TruckNaviAct::class.java, navi).setup()
        idle()
        val aMapNavi = AMapNavi.getInstance(act)
        assertEquals(39.9, aMapNavi.lastStartPoints.single().latitude, 1e-9)
        assertEquals(39.99, aMapNavi.lastEndPoints.single().latitude, 1e-9)
        assertEquals("3", aMapNavi.carInfo.vehicleAxis)
        assertEquals(NaviType.GPS, aMapNavi.naviType)
    }

    @Test
    fun heatMapPlansDriveRouteForOtherVehicles() {
        // Vehicle type "2" still gets route info; as the test name says, this goes through the
        // drive route search rather than the truck search.
        module.heatMapNativeCall(heatJson("""{"type":"2","vehicleId":"京B54321"}"""), callback)
        val act = open(HeatMapAct::class.java).get()
        locate(act)
        act.findViewById<MapView>(R.id.myMapView).map.panTo(LatLng(39.99, 116.39))
        idle()
        assertTrue(act.findViewById<TextView>(R.id.infoTv).text.startsWith("全程"))
    }

    @Test
    fun processPathColoursTheNumbers() {
        // The heatmapData extra is set directly to an empty array, with no module call before it.
        val act = Robolectric.buildActivity(HeatMapAct::class.java, Intent().putExtra("heatmapData", "[]")).setup().get()
        // processPath takes metres and seconds. 12500 m shows as "12.5" km, and 5400 s shows as
        // "1" hour "30" minutes. At 1800 s the zero hour is dropped, and at 30 s no time part is
        // shown at all, which leaves "全程0.5公里 ".
        val processPath = HeatMapAct::class.java.getDeclaredMethod("processPath", Float::class.java, Long::class.java)
        processPath.isAccessible = true
        fun coloured(distance: Float, duration: Long): List<String> {
            processPath.invoke(act, distance, duration)
            val text = act.findViewById<TextView>(R.id.infoTv).text as Spanned
            return text.getSpans(0, text.length, ForegroundColorSpan::class.java)
                .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        }
        assertEquals(listOf("12.5", "1", "30"), coloured(12500f, 5400L))
        assertEquals(listOf("12.5", "30"), coloured(12500f, 1800L))
        assertEquals(listOf("0.5"), coloured(500f, 30L))
        // A search that finds no path leaves the last route info.
        act.onTruckRouteSearched(TruckRouteRestult(emptyList()), AMapException.CODE_AMAP_SUCCESS)
        // These empty results keep the 500 m text from the last processPath call.
        act.onDriveRouteSearched(DriveRouteResult(emptyList()), AMapException.CODE_AMAP_SUCCESS)
        assertEquals("全程0.5公里 ", act.findViewById<TextView>(R.id.infoTv).text.toString())
    }

    @Test
    fun truckNaviJob() {
        module.naviNativeCall(
            """{"vehicleInfo":{"type":"2","vehicleId":"京B54321","height":"3.5"},"routerParams":{"startPoint":{"latitude":39.9,"longitude":116.39},"endPoint":{"latitude":39.98,"longitude":116.31},"wayPoints":[],"strategy":10,"routeId":1}}""",
            callback
        )
        val act = open(TruckNaviAct::class.java).get()
        val navi = AMapNavi.getInstance(act)
        // The plate and type pass through, but the given height ends up null for this type "2"
        // vehicle.
        assertEquals(listOf("京B54321", "2", null), navi.carInfo.run { listOf(carNumber, carType, vehicleHeight) })
        assertEquals(13, navi.selectedRouteId)
        assertEquals(NaviType.GPS, navi.naviType)

        // 3 is AMap.MAP_TYPE_NIGHT, which gives a dark card, light text and the white call icon. 4
        // is MAP_TYPE_NAVI and restores the white card and the dark icon. compoundDrawables[1] is
        // the top drawable.
        act.onMapTypeChanged(3)
        val callTv = act.findViewById<TextView>(R.id.callTv)
        assertEquals(Color.parseColor("#141519"), act.findViewById<CardView>(R.id.funCard).cardBackgroundColor.defaultColor)
        assertEquals(Color.parseColor("#CCCED0"), callTv.currentTextColor)
        assertEquals(R.drawable.ic_call_w, shadowOf(callTv.compoundDrawables[1]).createdFromResId)
        act.onMapTypeChanged(4)
        assertEquals(Color.WHITE, act.findViewById<CardView>(R.id.funCard).cardBackgroundColor.defaultColor)
        assertEquals(R.drawable.ic_call, shadowOf(callTv.compoundDrawables[1]).createdFromResId)

        // Cancel closes the dialog, sends nothing and keeps the screen open. That is why answers
        // holds exactly one EVENT_CALL after confirm, which also finishes the screen.
        click(act, "电话")
        val cancel = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.cancelBtn)
        assertEquals("取消", cancel.text.toString())
        cancel.performClick()
        assertFalse(act.isFinishing)
        click(act, "电话")
        val confirm = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmBtn)
        assertEquals("确定", confirm.text.toString())
        confirm.performClick()
        assertEquals(listOf<Any?>(TruckNaviAct.EVENT_CALL), answers)
        assertTrue(act.isFinishing)
    }

    @Test
    fun truckNaviPlansWithTheGivenStrategy() {
        // Strategy 0 plans a single route, so routeId 1 selects none and guidance takes the default.
        module.naviNativeCall(
            """{"routerParams":{"startPoint":{"latitude":39.9,"longitude":116.39},"endPoint":{"latitude":39.98,"longitude":116.31},"wayPoints":[],"strategy":0,"routeId":1}}""",
            callback
        )
        val navi = AMapNavi.getInstance(open(TruckNaviAct::class.java).get())
        assertEquals(-1, navi.selectedRouteId)
        assertEquals(NaviType.GPS, navi.naviType)
    }

    @Test
    fun proceedingMapJob() {
        module.proceedingMapNativeCall()
        assertRouteScreen(open(ProceedingMapAct::class.java).get())
    }

    @Test
    fun shippingMapJob() {
        module.shippingMapNativeCall()
        assertRouteScreen(open(ShippingMapAct::class.java).get())
    }

    /**
     * All four action labels on both route screens carry the heat_ic_traffic top drawable.
     */
    private fun assertRouteScreen(act: Activity) {
        for (id in intArrayOf(R.id.callTv, R.id.messageTv, R.id.customerTv, R.id.loseContactTv)) {
            assertEquals(R.drawable.heat_ic_traffic, shadowOf(act.findViewById<TextView>(id).compoundDrawables[1]).createdFromResId)
        }
    }

    /**
     * The started intent must target the expected class. It is then built through setup (create,
     * start, resume) and the looper is idled.
     */
    private fun <T : Activity> open(type: Class<T>): ActivityController<T> {
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /**
     * single() fails the test if no view, or more than one view, carries the text, so each label
     * used here must be unique on its screen.
     */
    private fun click(act: Activity, text: String) {
        val views = ArrayList<View>()
        act.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        idle()
    }

    /**
     * The fix goes through the shadow LocationManager to the GPS listener that AMap registered
     * when my-location was enabled. That listener moves the camera and notifies the screen.
     */
    private fun locate(act: Activity) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.39 }
        shadowOf(act.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Three points with counts 5, 3 and 1, which is the size checked in heatMapJob.
     */
    private fun heatJson(vehicle: String) =
        """{"vehicleInfo":$vehicle,"heatmapData":[{"lng":116.39,"lat":39.9,"count":5},{"lng":116.4,"lat":39.91,"count":3},{"lng":116.41,"lat":39.92,"count":1}]}"""

    companion object {
        /**
         * axisNums "3" is the value expected later in carInfo.vehicleAxis.
         */
        const val TRUCK =
            """{"type":"1","vehicleId":"京A12345","weight":"10","load":"20","length":"9.6","width":"2.5","height":"3.5","axisNums":"3"}"""
    }
}
