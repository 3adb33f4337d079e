// Stand-in for the AMap search SDK's WalkRouteResult: never produced here (walk routes are not planned).
package com.amap.api.services.route;

public class WalkRouteResult {}
