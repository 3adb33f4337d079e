// Stand-in for the AMap map SDK's BitmapDescriptor: an icon (nothing is drawn here).
package com.amap.api.maps.model;

public final class BitmapDescriptor {}
