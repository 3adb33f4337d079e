/*
 * Runs GPS turn-by-turn navigation for a vehicle described in intent extras. onCreate binds the
 * navi view, applies view options, then puts the vehicle JSON into the navigator's car info and
 * requests a drive route: from start and end points when an EXTRA_END point is present, otherwise
 * from router params JSON. When planning succeeds, the params flow picks its requested route, and
 * navigation then starts. The call button asks for confirmation, reports a call event through
 * CallbackManager and closes; night and navi map types recolor the call panel.
 */
package com.jaltafen.apps.driver.map.navi

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.amap.api.maps.AMap
import com.amap.api.navi.enums.MapStyle
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.enums.PathPlanningStrategy
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.selbelia.base.utils.GsonHelper
import com.jaltafen.apps.driver.R
import com.jaltafen.apps.driver.base.DriverConstant
import com.jaltafen.apps.driver.map.BaseActivity
import com.jaltafen.apps.driver.map.CallbackManager
import com.jaltafen.apps.driver.map.model.RouterParams
import com.jaltafen.apps.driver.map.model.VehicleInfo
import com.jaltafen.apps.driver.widgets.GeneralDialog

class TruckNaviAct : BaseActivity() {

  /**
   * The view gets the saved state before initMapOptions reads its options, and getData runs last
   * so both route requests come after the view is set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_navi)
    mAMapNaviView = findViewById(R.id.mAMapNaviView)
    mAMapNaviView.onCreate(savedInstanceState)
    mAMapNaviView.setAMapNaviViewListener(this)
    initMapOptions()
    getData()
  }

  /**
   * Car info is assigned before either flow requests a route; a missing EXTRA_END point makes the
   * let yield null, which falls through to naviFromUni.
   */
  private fun getData() {
    val vehicleInfoStr = intent.getStringExtra(DriverConstant.EXTRA_VEHICLE)
    setUpNaviCarInfo(GsonHelper.fromJson(vehicleInfoStr, VehicleInfo::class.java))
    intent.getParcelableExtra<LatLonPoint>(DriverConstant.EXTRA_END)?.let { naviFromHeatmap(it) }
      ?: naviFromUni()
  }

  /**
   * When the params parse to null no route is requested and routerParams stays null.
   */
  private fun naviFromUni() {
    val routerParamsStr = intent.getStringExtra(DriverConstant.EXTRA_ROUTER)
    val params = GsonHelper.fromJson(routerParamsStr, RouterParams::class.java)
    if (params != null) {
      // Storing the params here is what lets onCalculateRouteSuccess pick the requested route
      // index later.
      routerParams = params
      sList.add(params.startPoint)
      eList.add(params.endPoint)
      // 驾车路径规划
      mAMapNavi.calculateDriveRoute(sList, eList, params.wayPoints, params.strategy)
    }
  }

  /**
   * Hides funCard in this flow; a missing EXTRA_START leaves mStartLatlng null, and that value is
   * still added to sList.
   */
  private fun naviFromHeatmap(endPoi: LatLonPoint?) {
    findViewById<CardView>(R.id.funCard).visibility = View.GONE
    mStartLatlng = intent.getParcelableExtra<LatLonPoint>(DriverConstant.EXTRA_START)?.run {
      NaviLatLng(
        latitude,
        longitude
      )
    }
    mEndLatlng = endPoi?.run { NaviLatLng(this.latitude, longitude) }
    sList.add(mStartLatlng)
    eList.add(mEndLatlng)
    // 驾车路径规划
    mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, PathPlanningStrategy.DRIVING_MULTIPLE_ROUTES_DEFAULT)
  }

  var routerParams: RouterParams? = null

  /**
   * For route ids [101, 102, 103] and rp.routeId 1 the call is selectRouteId(102); a routeId of 5,
   * a negative one or a null result gives selectRouteId(0), passing the literal 0 rather than the
   * first id.
   */
  override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
    super.onCalculateRouteSuccess(aMapCalcRouteResult)
    // routerParams is only set by naviFromUni, so the heatmap flow keeps the default route
    // selection, as does a routeId beyond the planned routes.
    routerParams?.let { rp ->
      mAMapNavi.selectRouteId(
        aMapCalcRouteResult?.routeid?.getOrNull(rp.routeId)
          ?: 0
      )

    }
    // Reached in both flows, whether or not a route was selected above.
    mAMapNavi.startNavi(NaviType.GPS)

  }

  /**
   * Only type "1" gets dimensions, weight, axles and the restriction and load switches; other
   * types carry just the number and type, and null info leaves every field unset.
   */
  private fun setUpNaviCarInfo(vehicleInfo: VehicleInfo?) {
    val carInfo = AMapCarInfo()
    vehicleInfo?.let { vi ->
      carInfo.carNumber = vi.vehicleId
      carInfo.carType = vi.type
      if (vi.type == "1") {  // 1: 货车
        carInfo.apply {
          vehicleHeight = vi.height
          vehicleLength = vi.length
          vehicleLoad = vi.load
          vehicleAxis = vi.axisNums
          vehicleWidth = vi.width
          vehicleWeight = vi.weight
          isRestriction = true
          isVehicleLoadSwitch = true
        }
      }
    }
    // Assigned even when vehicleInfo is null, so the navigator then holds an empty car info.
    mAMapNavi.carInfo = carInfo
  }

  /**
   * The options object is edited and handed back through setViewOptions; the edits are applied by
   * that call.
   */
  private fun initMapOptions() {
    mAMapNaviView.getViewOptions().run {
      isCompassEnabled = false
      setMapStyle(MapStyle.AUTO, "")
      mAMapNaviView.setViewOptions(this)
    }
  }

  /**
   * Only confirm acts: it fires EVENT_CALL first and then finishes, so the event goes out before
   * the screen closes.
   */
  fun call(v: View) {
    GeneralDialog(this)
      .setCancelListener {
      }.setConfirmListener {
        fireEvent(EVENT_CALL)
        finish()
      }.show()
  }

  /**
   * Events are dropped without notice while the navi callback is not initialised.
   */
  private fun fireEvent(event: String) {
    if (CallbackManager.isNaviCallbackInit) {
      CallbackManager.naviCallback(event)
    }
  }

  companion object {
    const val EVENT_CALL = "call"
  }

  override fun onMapTypeChanged(type: Int) {
    super.onMapTypeChanged(type)
    // Only the night and navi map types restyle the panel; any other type keeps the current colors.
    when (type) {
      AMap.MAP_TYPE_NIGHT -> {
        changeStyle(
          "#141519",
          "#CCCED0",
          "#CCCED0",
          R.drawable.ic_call_w,
          R.drawable.ic_msg_w
        )
      }
      AMap.MAP_TYPE_NAVI -> {
        changeStyle(
          "#ffffff",
          "#222222",
          "#D6D6D6",
          R.drawable.ic_call,
          R.drawable.ic_msg
        )
      }
    }
  }

  /**
   * Colors go through Color.parseColor, so each string must be a valid hex color or parsing
   * throws; funCard gets the background, callTv the text color and top icon.
   */
  private fun changeStyle(
    bgColor: String,
    txtColor: String,
    lineColor: String,
    callImg: Int,
    msgImg: Int
  ) {
    findViewById<CardView>(R.id.funCard).setCardBackgroundColor(Color.parseColor(bgColor))
    findViewById<TextView>(R.id.callTv).setTextColor(Color.parseColor(txtColor))
    setCompoundDrawable(
      findViewById(R.id.callTv),
      callImg
    )

  }


  private fun setCompoundDrawable(
    tv: TextView,
    drawableRes: Int
  ) {
    // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
    // minimum size first or it would not show at its natural size.
    val drawable = resources.getDrawable(drawableRes)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    tv.setCompoundDrawables(null, drawable, null, null)
  }
}
