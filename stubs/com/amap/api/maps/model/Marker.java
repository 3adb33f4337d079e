// Stand-in for the AMap map SDK's Marker (a renderer, not rebuilt here): nothing is drawn.
package com.amap.api.maps.model;

public final class Marker {
    public void setPositionByPixels(int x, int y) {}

    public void setZIndex(float zIndex) {}
}
