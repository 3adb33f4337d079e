/*
 * Shows a map screen whose four action labels each carry the same traffic icon above their text.
 * Privacy consent goes to MapsInitializer before the MapView is inflated, and the activity passes
 * its create, resume, pause and destroy steps on to that view.
 */
package com.jaltafen.apps.driver.map.route

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.jaltafen.apps.driver.R

class ShippingMapAct : AppCompatActivity() {
  /**
   * Holds the map from the MapView, assigned right after the view's own onCreate.
   */
  private lateinit var mAMap: AMap

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs ahead of setContentView so consent is set before the map view exists.
    MapsInitializer.updatePrivacyShow(this, true, true)
    MapsInitializer.updatePrivacyAgree(this, true)

    setContentView(R.layout.shipping_activity)
    findViewById<MapView>(R.id.map).run {
      onCreate(savedInstanceState)
      mAMap = map
    }
    setCompoundDrawable(findViewById(R.id.callTv))
    setCompoundDrawable(findViewById(R.id.messageTv))
    setCompoundDrawable(findViewById(R.id.customerTv))
    setCompoundDrawable(findViewById(R.id.loseContactTv))

  }

  /**
   * setCompoundDrawables keeps the drawable's own bounds, hence setBounds first; the padding value
   * is pixels.
   */
  private fun setCompoundDrawable(tv: TextView) {
    val drawable = resources.getDrawable(R.drawable.heat_ic_traffic)
    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    tv.setCompoundDrawables(null, drawable, null, null)
    tv.setCompoundDrawablePadding(24)
  }

  override fun onDestroy() {
    super.onDestroy()
    findViewById<MapView>(R.id.map).onDestroy()
  }

  override fun onResume() {
    super.onResume()
    findViewById<MapView>(R.id.map).onResume()
  }

  override fun onPause() {
    super.onPause()
    findViewById<MapView>(R.id.map).onPause()
  }
}
