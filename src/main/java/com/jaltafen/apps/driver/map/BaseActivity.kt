package com.jaltafen.apps.driver.map

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng

/**
 * Base of the navigation screens. The subclass sets its layout and mAMapNaviView; this class
 * listens to the navigator and the navi view, forwards the view's lifecycle and stops guidance
 * when the screen goes.
 */
open class BaseActivity : AppCompatActivity(), AMapNaviListener, AMapNaviViewListener {
  lateinit var mAMapNaviView: AMapNaviView
  lateinit var mAMapNavi: AMapNavi
  val sList = ArrayList<NaviLatLng?>()
  val eList = ArrayList<NaviLatLng?>()
  val mWayPointList = ArrayList<NaviLatLng>()
  var mStartLatlng: NaviLatLng? = null
  var mEndLatlng: NaviLatLng? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mAMapNavi = AMapNavi.getInstance(applicationContext)
    mAMapNavi.addAMapNaviListener(this)
  }

  override fun onResume() {
    super.onResume()
    mAMapNaviView.onResume()
  }

  override fun onPause() {
    super.onPause()
    mAMapNaviView.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    mAMapNaviView.onDestroy()
    // AMapNavi is one instance for the app, so this screen stops its guidance and stops listening.
    mAMapNavi.stopNavi()
    mAMapNavi.removeAMapNaviListener(this)
  }

  override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
  }

  override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {
  }

  override fun onMapTypeChanged(type: Int) {
  }
}
