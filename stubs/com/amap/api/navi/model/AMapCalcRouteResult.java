// Stand-in for the AMap navi SDK's AMapCalcRouteResult: the ids of the planned routes, in order
// (none when planning failed).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int[] routeid;

    public AMapCalcRouteResult(int[] routeid) { this.routeid = routeid; }

    public int[] getRouteid() { return routeid; }
}
