/*
 * Shared string keys for passing start, end, vehicle, heat map and routing data as extras.
 */
package com.jaltafen.apps.driver.base

object DriverConstant {
    const val EXTRA_START = "start"

    const val EXTRA_END = "end"

    /**
     * 车辆信息
     */
    const val EXTRA_VEHICLE = "vehicleInfo"

    const val EXTRA_HEATMAP = "heatmapData"

    const val EXTRA_ROUTER = "routerParams"
}
