// Stand-in for the AMap map SDK's MarkerOptions (a renderer, not rebuilt here): nothing is drawn.
package com.amap.api.maps.model;

public class MarkerOptions {
    public MarkerOptions anchor(float u, float v) { return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
}
