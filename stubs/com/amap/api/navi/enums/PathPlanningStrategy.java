// Stand-in for the AMap navi SDK's PathPlanningStrategy: the route planning strategies it names.
package com.amap.api.navi.enums;

public final class PathPlanningStrategy {
    public static final int DRIVING_MULTIPLE_ROUTES_DEFAULT = 10;

    private PathPlanningStrategy() {}
}
