package com.jaltafen.apps.driver.map.model

/**
 * All sizes are raw Strings, so no units or number format are enforced.
 */
data class VehicleInfo(
    val type: String,
    var vehicleId: String,
    var weight: String, //重量
    var load: String, //载重
    val length: String, //长
    var width: String, //宽
    val height: String, //高
    val axisNums: String //轴数
)
