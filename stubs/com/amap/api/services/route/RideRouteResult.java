// Stand-in for the AMap search SDK's RideRouteResult: never produced here (ride routes are not planned).
package com.amap.api.services.route;

public class RideRouteResult {}
