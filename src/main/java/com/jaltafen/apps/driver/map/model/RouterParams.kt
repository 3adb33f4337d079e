package com.jaltafen.apps.driver.map.model

import com.amap.api.navi.model.NaviLatLng

/**
 * RouterParams，路线计算参数
 */
data class RouterParams(
    val startPoint: NaviLatLng,
    val endPoint: NaviLatLng,
    val  wayPoints: List<NaviLatLng>, //途经点
    val strategy: Int, //路线规划策略
    val routeId: Int
)
