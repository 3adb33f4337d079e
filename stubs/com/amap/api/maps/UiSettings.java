// Stand-in for the AMap map SDK's UiSettings (a renderer, not rebuilt here): there are no controls.
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {}
}
