// Stand-in for the AMap map SDK's Projection: a linear projection around the view centre,
// 256 * 2^zoom pixels per 360 degrees on both axes.
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) { this.map = map; }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double pxPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
        int cx = map.getMapView().getWidth() / 2, cy = map.getMapView().getHeight() / 2;
        return new Point(
                (int) Math.round(cx + (latLng.longitude - camera.target.longitude) * pxPerDegree),
                (int) Math.round(cy - (latLng.latitude - camera.target.latitude) * pxPerDegree));
    }
}
