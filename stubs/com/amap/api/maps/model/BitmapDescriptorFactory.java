// Stand-in for the AMap map SDK's BitmapDescriptorFactory: icons from resources (nothing is drawn here).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(); }
}
