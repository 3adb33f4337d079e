// Stand-in for the AMap map SDK's heatmap Gradient (a renderer, not rebuilt here): nothing is drawn.
package com.amap.api.maps.model;

public class Gradient {
    public Gradient(int[] colors, float[] startPoints) {}
}
