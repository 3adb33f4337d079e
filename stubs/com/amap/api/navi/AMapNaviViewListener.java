// Stand-in for the AMap navi SDK's AMapNaviViewListener, cut to the map-type change.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onMapTypeChanged(int type);
}
