// Stand-in for the AMap map SDK's MapView (a renderer, not rebuilt here): an empty FrameLayout
// that owns one AMap and reports the map as loaded on its first onResume.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() { map.onViewResumed(); }

    public void onPause() {}

    public void onDestroy() { map.onViewDestroyed(); }
}
