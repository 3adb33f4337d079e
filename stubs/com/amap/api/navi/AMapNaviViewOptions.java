// Stand-in for the AMap navi SDK's AMapNaviViewOptions: compass and map style of the guidance view.
package com.amap.api.navi;

import com.amap.api.navi.enums.MapStyle;

public class AMapNaviViewOptions {
    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }

    public void setMapStyle(MapStyle style, String stylePath) {}
}
