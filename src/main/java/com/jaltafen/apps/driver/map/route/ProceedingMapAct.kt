/*
 * Shows a map screen with four action labels, each given the same traffic icon above its text.
 * Privacy consent is reported to MapsInitializer before the layout with the MapView is inflated,
 * and the activity forwards onCreate, onResume, onPause and onDestroy to that view.
 */
package com.jaltafen.apps.driver.map.route

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.jaltafen.apps.driver.R

class ProceedingMapAct : AppCompatActivity() {
  /**
   * Map handle taken from the MapView once it has been created in onCreate.
   */
  private lateinit var mAMap: AMap

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Called before setContentView, so consent is recorded before the map view is built.
    MapsInitializer.updatePrivacyShow(this, true, true)
    MapsInitializer.updatePrivacyAgree(this, true)

    setContentView(R.layout.proceeding_activity)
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
   * Bounds are set because setCompoundDrawables uses them as given; the padding of 24 is in
   * pixels.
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
