/*
 * One weighted map point (longitude, latitude, count), used as an entry in HeatMapData.
 */
package com.jaltafen.apps.driver.map.model

data class OrderEntity(
    val lng: Double, //经度
    val lat: Double, //纬度
    val count: Double
)
