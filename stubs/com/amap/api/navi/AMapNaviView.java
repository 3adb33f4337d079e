// Stand-in for the AMap navi SDK's AMapNaviView (a renderer, not rebuilt here): an empty
// FrameLayout holding its view options.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions options = new AMapNaviViewOptions();

    public AMapNaviView(Context context) { super(context); }

    public AMapNaviView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onCreate(Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() {}

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {}

    public AMapNaviViewOptions getViewOptions() { return options; }
    public void setViewOptions(AMapNaviViewOptions options) { this.options = options; }
}
