package com.jaltafen.apps.driver.map.model

/**
 * 热力图数据
 */
data class HeatMapData (
    var heatMapData: List<OrderEntity>
)
