// Stand-in for the AMap search SDK's BusRouteResult: never produced here (bus routes are not planned).
package com.amap.api.services.route;

public class BusRouteResult {}
