/*
 * Shows a map screen with an order-density heat layer and a fixed pick marker, and estimates route
 * distance and travel time from the device's location to wherever the user pans the map. The heat
 * data arrives as a JSON list in the launching Intent, and again on each later Intent that
 * onNewIntent delivers after a refresh request. Location updates set the start point, and each
 * camera stop away from that point sets the end point. Both points then drive an asynchronous
 * reverse-geocode and a truck or car route search. The route callbacks pass the first path to
 * processPath, which writes a partly coloured distance and time line, and goNavi hands both points
 * and the vehicle to the navigation screen.
 */
package com.jaltafen.apps.driver.map.heat

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Gradient
import com.amap.api.maps.model.HeatmapTileProvider
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.TileOverlay
import com.amap.api.maps.model.TileOverlayOptions
import com.amap.api.maps.model.WeightedLatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckRouteRestult
import com.amap.api.services.route.WalkRouteResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selbelia.base.utils.GsonHelper
import com.jaltafen.apps.driver.R
import com.jaltafen.apps.driver.base.DriverConstant
import com.jaltafen.apps.driver.map.CallbackManager
import com.jaltafen.apps.driver.map.model.OrderEntity
import com.jaltafen.apps.driver.map.model.VehicleInfo
import com.jaltafen.apps.driver.map.navi.TruckNaviAct
import com.jaltafen.apps.driver.widgets.LoadingView
import kotlin.math.abs

/**
 * Serves as its own listener for reverse-geocode and route results, so those results come back
 * through the overrides below rather than through lambdas.
 */
class HeatMapAct : AppCompatActivity(), GeocodeSearch.OnGeocodeSearchListener,
    RouteSearch.OnTruckRouteSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Created in initMap; its only live callback is onRegeocodeSearched, which fills the address
     * cards.
     */
    private var geocoderSearch: GeocodeSearch? = null
    private var mRouteSearch: RouteSearch? = null
    private lateinit var mAMap: AMap
    /**
     * Updated on every location fix; camera stops are compared with it to tell re-centring from
     * user panning.
     */
    private var mStartPoint: LatLonPoint? = null
    /**
     * The camera target from the last pan; stays null until the user moves the map away from the
     * start point.
     */
    private var mEndPoint: LatLonPoint? = null
    /**
     * Assigned in initData before any listener can fire, since the route search and goNavi read
     * it.
     */
    private lateinit var vehicleInfo: VehicleInfo
    private var locationMarker: Marker? = null
    private var refreshLoadingDialog: LoadingView? = null
    /**
     * Kept so that initHeatMap can remove the earlier layer before it adds a new one.
     */
    private var heatmapOverlay: TileOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.heatmap_activity)
        // The MapView must receive each lifecycle call; onResume, onPause and onDestroy below
        // forward the rest.
        findViewById<MapView>(R.id.myMapView).onCreate(savedInstanceState)
        // initMap must run first because initData and initListener both use mAMap.
        initMap()
        initData()
        initListener()
    }


    private fun initData() {
        val vehicleInfoStr = intent.getStringExtra(DriverConstant.EXTRA_VEHICLE)
        // A missing vehicle extra falls back to a minimal JSON object that sets only type.
        vehicleInfo =
            Gson().fromJson(vehicleInfoStr ?: "{ type:1 }", VehicleInfo::class.java)
        processHeatmap(intent)
    }

    private fun initHeatMap(heatmapData: List<OrderEntity>) {
        // Each order becomes one weighted point, and its count makes denser spots render hotter.
        val list = ArrayList<WeightedLatLng>(heatmapData.size)
        for (i in heatmapData.indices) {
            val latLng = LatLng(heatmapData[i].lat, heatmapData[i].lng)
            list.add(WeightedLatLng(latLng, heatmapData[i].count))
        }
        // A radius of 100 spreads each point's weight over nearby pixels, and a transparency of
        // 0.9 lets the base map show through.
        val provider =
            HeatmapTileProvider.Builder()
                .weightedData(list)
                .gradient(ALT_HEATMAP_GRADIENT)
                .radius(100)
                .transparency(0.9)
                .build()
        val overlayOptions = TileOverlayOptions()
        overlayOptions.tileProvider(provider)
        // Refreshed data replaces the previous heatmap instead of stacking on it.
        heatmapOverlay?.remove()
        heatmapOverlay = mAMap.addTileOverlay(overlayOptions)
    }

    private fun switchCardView(isShowLocation: Boolean) {
        findViewById<LinearLayout>(R.id.locationLl).visibility =
            if (isShowLocation) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.selectLocationCl).visibility =
            if (isShowLocation) View.GONE else View.VISIBLE
    }

    /**
     * 在屏幕中心添加选点标记
     */
    private fun addMarkerInScreenCenter(locationLatLng: LatLng?) {
        // The camera target is the screen centre, so converting it to pixels gives the spot where
        // the pick marker is pinned.
        val latLng = mAMap.cameraPosition.target
        val screenPosition = mAMap.projection.toScreenLocation(latLng)
        locationMarker = mAMap.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_select_poi))
        )
        //设置Marker在屏幕上,不跟随地图移动
        val options = BitmapFactory.Options()
        // Decoding with default options fills outHeight with the icon's scaled pixel height, which
        // the next line uses.
        BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_select_poi, options
        )
        // The marker is centre-anchored, so raising it by half the icon height puts the icon's
        // bottom edge on the centre point. Because it is pinned by pixels, the camera target under
        // it is always the picked spot.
        locationMarker?.setPositionByPixels(screenPosition.x, screenPosition.y - options.outHeight / 2)
        locationMarker?.setZIndex(1f)
    }

    private fun initListener() {
        //监听定位的经纬度改变的过程
        mAMap.addOnMyLocationChangeListener { location ->
            // 定位回调监听
            mStartPoint = LatLonPoint(location.latitude, location.longitude)
            //切换到定位地址的卡片
            switchCardView(true)
            // The reverse-geocode result fills the start-address card.
            getAddress(mStartPoint)
        }
        mAMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                // Uses a tolerance of 0.000002 degrees on each axis, so a camera stop that only
                // re-centres on the current location is not treated as a new pick.
                val isLocation = mStartPoint?.let {
                    (abs(it.latitude - cameraPosition.target.latitude) < 0.000002 &&
                            abs(it.longitude - cameraPosition.target.longitude) < 0.000002)
                } ?: false
                if (!isLocation) {
                    mEndPoint = LatLonPoint(
                        cameraPosition.target.latitude,
                        cameraPosition.target.longitude
                    )
                    // Each completed pan starts a new congestion-avoiding route search from the
                    // start point to the new end point.
                    searchRouteResult(RouteSearch.TRUCK_AVOID_CONGESTION)
                    getAddress(mEndPoint)
                    switchCardView(false)
                }
            }
        })
    }

    private fun initMap() {
        mAMap = findViewById<MapView>(R.id.myMapView).map
        mAMap.getUiSettings().setZoomControlsEnabled(false)

        //逆地址编码
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch?.setOnGeocodeSearchListener(this)

        //路径规划
        mRouteSearch = RouteSearch(this)
        mRouteSearch?.setOnTruckRouteSearchListener(this)
        mRouteSearch?.setRouteSearchListener(this)

        // 自定义定位的小图标
        setupLocationStyle()
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setMyLocationEnabled(true)

        // The pick marker is added only after the map has loaded, because the projection and
        // camera target are needed to place it in pixels.
        mAMap.setOnMapLoadedListener {
            // 添加浮动图标也就是选中的位置
            addMarkerInScreenCenter(null)
        }

    }

    fun showTraffic(v: View) {
        // Flips the live-traffic layer; the View argument lets it serve as a layout click handler.
        mAMap.setTrafficEnabled(!mAMap.isTrafficEnabled)
    }

    fun goBack(v: View) {
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the heat layer with the newly delivered data and then closes the loading view
        // that refresh opened.
        processHeatmap(intent)
        clearLoading()
        Log.e("---->", "refresh - onNewIntent")
    }

    private fun processHeatmap(intent: Intent?) {
        // The same extra key is read at launch and on refresh, so both paths share this parser.
        val heatMapDataStr = intent?.getStringExtra(DriverConstant.EXTRA_HEATMAP)
        val dataType = object : TypeToken<List<OrderEntity>>() {}.type
        val heatmapData = Gson().fromJson<List<OrderEntity>>(heatMapDataStr, dataType)
        initHeatMap(heatmapData)
    }

    fun showLoading() {
        // Created lazily and then reused, so repeated refreshes show the same loading view.
        if (refreshLoadingDialog == null) {
            refreshLoadingDialog = LoadingView(this)
        }
        refreshLoadingDialog?.show()
    }

    fun clearLoading() {
        refreshLoadingDialog?.dismiss()
    }

    /**
     * Does nothing when no heat-map callback is registered. Otherwise it sends EVENT_REFRESH and
     * keeps the loading view up until the next onNewIntent closes it.
     */
    fun refresh(v: View) {
        val heatMapCallback = CallbackManager.heatMapCallback
        if (heatMapCallback != null) {
            heatMapCallback.invokeAndKeepAlive(EVENT_REFRESH)
            showLoading()
            Log.e("---->", "refresh - begin")
        }
    }

    fun goNavi(v: View) {
        val intent = Intent(this, TruckNaviAct::class.java)
        // Both points go as LatLonPoint extras, and the vehicle is serialised back to JSON to
        // match the format initData reads.
        intent.putExtra(DriverConstant.EXTRA_START, mStartPoint)
        intent.putExtra(DriverConstant.EXTRA_END, mEndPoint)
        intent.putExtra(DriverConstant.EXTRA_VEHICLE, GsonHelper.toJson(vehicleInfo))
        startActivity(intent)
    }

    /**
     * A vehicle type of "1" gets a heavy-truck query built from its axle count, size and weights.
     * Any other type gets a car query. Results come back through onTruckRouteSearched or
     * onDriveRouteSearched.
     */
    fun searchRouteResult(routeMethods: Int) {
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        fromAndTo.plateNumber = vehicleInfo.vehicleId
        if (vehicleInfo.type == "1") {
            val query = RouteSearch.TruckRouteQuery(
                fromAndTo,
                routeMethods, null, RouteSearch.TRUCK_SIZE_HEAVY
            )
            query.setTruckAxis(vehicleInfo.axisNums.toFloat()) //车辆轴数
            query.setTruckHeight(vehicleInfo.height.toFloat()) // 车辆高度
            query.setTruckWidth(vehicleInfo.width.toFloat()) //车辆宽度
            query.setTruckLoad(vehicleInfo.load.toFloat()) //限重
            query.setTruckWeight(vehicleInfo.weight.toFloat()) //车辆重量

            mRouteSearch?.calculateTruckRouteAsyn(query)
        } else {
            val query = RouteSearch.DriveRouteQuery(
                fromAndTo,
                RouteSearch.DRIVING_MULTI_STRATEGY_FASTEST_SAVE_MONEY_SHORTEST,
                null,
                null,
                ""
            )
            mRouteSearch?.calculateDriveRouteAsyn(query)
        }
    }

    private fun getAddress(latLonPoint: LatLonPoint?) {
        // Looks for an address within 200 metres of the point, in the AMAP coordinate system.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        geocoderSearch?.getFromLocationAsyn(query)
    }

    fun startLocation(v: View) {
        // Turning the location layer off and on again requests a fresh fix, and the custom style
        // is then applied again.
        mAMap.setMyLocationEnabled(false)
        mAMap.setMyLocationEnabled(true)
        setupLocationStyle()
    }

    /**
     * In LOCATE mode the camera moves to the location fix without following or rotating
     * afterwards.
     */
    private fun setupLocationStyle() {// 自定义系统定位蓝点
        val myLocationStyle = MyLocationStyle()
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.ic_curr_poi)
        )
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR)
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5f)
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR)
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        mAMap.setMyLocationStyle(myLocationStyle)
    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Both cards get the same address, whichever point was looked up.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            findViewById<TextView>(R.id.startAddressTv).text =
                regeocodeResult?.regeocodeAddress?.formatAddress ?: ""
            findViewById<TextView>(R.id.selectAddressTv).text =
                regeocodeResult?.regeocodeAddress?.formatAddress ?: ""
        } else {
            // Only the start card is cleared on failure; the select card keeps its last text.
            findViewById<TextView>(R.id.startAddressTv).text = ""
        }
    }

    override fun onTruckRouteSearched(truckRouteRestult: TruckRouteRestult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first returned path is shown; results with no paths change nothing.
            if (truckRouteRestult != null && !truckRouteRestult.paths.isNullOrEmpty()) {
                processPath(
                    truckRouteRestult.paths[0].distance,
                    truckRouteRestult.paths[0].duration
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.myMapView).onDestroy()
        refreshLoadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.myMapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.myMapView).onPause()
    }

    override fun onBusRouteSearched(p0: BusRouteResult?, p1: Int) {
        TODO("Not yet implemented")
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Handles car routes the same way as truck routes: the first path feeds processPath.
            if (result != null && !result.paths.isNullOrEmpty()) {
                processPath(
                    result.paths[0].distance,
                    result.paths[0].duration
                )
            }
        }
    }

    /**
     * Distance is in metres and duration in seconds. For example, 12345 m and 5400 s give
     * "12.345", 90 minutes, then hour 1 and time 30, so the time text is "1小时30分钟".
     */
    private fun processPath(distance: Float, duration: Long) {
        val heatCalculate = resources.getString(R.string.heat_map_calculate)
        val mainStr = (distance / 1000).toString()
        var time: Long = duration / 60
        var hour: Long = 0
        if (time >= 60) {
            hour = time / 60
            time %= 60
        }
        // A zero hour is dropped, so 45 minutes gives only "45分钟" and exactly 2 hours gives only
        // "2小时".
        var hourStr = if (hour > 0) "${hour}小时" else ""
        val minuteStr = if (time.toInt() != 0) "${time}分钟" else ""
        hourStr += minuteStr
        var content = String.format(heatCalculate, mainStr)
        content = "$content $hourStr"
        val spanString = SpannableString(content)
        val primaryColorSpan = ForegroundColorSpan(Color.parseColor("#222222"))
        // Colours the distance digits, assuming the formatted resource string places the distance
        // at index 2.
        spanString.setSpan(primaryColorSpan, 2, mainStr.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Under a minute there is no time text to colour.
        if (hourStr.isNotEmpty()) setHourAndMinuteSpan(hour, time, spanString, mainStr, hourStr)
        findViewById<TextView>(R.id.infoTv).text = spanString
    }

    /**
     * Time text is assumed to start 5 characters past the distance length, which is the 3
     * characters after the distance in the formatted string plus the space added before hourStr.
     */
    private fun setHourAndMinuteSpan(
        hour: Long,
        time: Long,
        spanString: SpannableString,
        mainStr: String,
        hourStr: String
    ) {
        val primaryColorSpan = ForegroundColorSpan(Color.parseColor("#222222"))
        val primaryColorSpanForUnit = ForegroundColorSpan(Color.parseColor("#222222"))
        // With one number in the text ("2小时" or "45分钟"), it colours all but the 2-character unit,
        // so "45" is coloured in "45分钟".
        if ((hour > 0 && time.toInt() == 0) || hour.toInt() == 0) {
            spanString.setSpan(
                primaryColorSpan,
                5 + mainStr.length,
                5 + mainStr.length + hourStr.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // With both parts, as in "1小时30分钟", it colours the hour digits "1" here and then the
            // minute digits "30", which start after the hour digits and the 2-character hour unit.
            spanString.setSpan(
                primaryColorSpan,
                5 + mainStr.length,
                5 + mainStr.length + hour.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                primaryColorSpanForUnit,
                5 + mainStr.length + 2 + hour.toString().length,
                5 + mainStr.length + 2 + hour.toString().length + time.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
        TODO("Not yet implemented")
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
        TODO("Not yet implemented")
    }

    companion object {

        /**
         * The event name that refresh sends through the heat-map callback.
         */
        const val EVENT_REFRESH = "refresh"

        val STROKE_COLOR = Color.argb(255, 3, 145, 255)
        val FILL_COLOR = Color.argb(30, 0, 0, 180)

        /**
         * The four gradient colours pair by index with the four start points below, so the two
         * arrays must stay the same length.
         */
        private val ALT_HEATMAP_GRADIENT_COLORS: IntArray = intArrayOf(
                Color.argb(204, 86, 41, 240),
                Color.argb(204, 79, 243, 112),
                Color.argb(204, 255, 162, 15),
                Color.argb(255, 241, 71, 50))

        /**
         * The start points are fractions of the heat intensity range and rise in order, from 0.25
         * up to 0.9.
         */
        private val ALT_HEATMAP_GRADIENT_START_POINTS = floatArrayOf(
                0.25f, 0.5f, 0.75f, 0.9f
        )

        val ALT_HEATMAP_GRADIENT: Gradient = Gradient(ALT_HEATMAP_GRADIENT_COLORS, ALT_HEATMAP_GRADIENT_START_POINTS)

    }

}
