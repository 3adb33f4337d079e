// Stand-in for the AMap navi SDK's AMapNavi (a device's GPS guidance, not rebuilt here): route
// planning answers through the listeners on the main thread; guidance only records its state.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapCarInfo carInfo;
    private List<NaviLatLng> lastFrom, lastTo;
    private int selectedRouteId = -1, naviType = -1;
    private int[] routeIds = new int[0];

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) { listeners.add(listener); }

    public void removeAMapNaviListener(AMapNaviListener listener) { listeners.remove(listener); }

    /**
     * Plans 3 routes (ids 12, 13, 14) for the multi-route strategies from 10 on, else 1; fails
     * when a start or end point is missing.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        lastFrom = from;
        lastTo = to;
        selectedRouteId = -1;
        final boolean valid = complete(from) && complete(to);
        routeIds = new int[valid ? (strategy >= 10 ? 3 : 1) : 0];
        for (int i = 0; i < routeIds.length; i++) routeIds[i] = 12 + i;
        main.post(new Runnable() {
            @Override public void run() {
                AMapCalcRouteResult result = new AMapCalcRouteResult(routeIds.clone());
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    if (valid) l.onCalculateRouteSuccess(result);
                    else l.onCalculateRouteFailure(result);
                }
            }
        });
        return valid;
    }

    /** True when id is one of the last planned routes. */
    public boolean selectRouteId(int id) {
        for (int r : routeIds) {
            if (r == id) {
                selectedRouteId = id;
                return true;
            }
        }
        return false;
    }

    /** Needs a planned route. */
    public boolean startNavi(int type) {
        if (routeIds.length == 0) return false;
        naviType = type;
        return true;
    }

    public void stopNavi() { naviType = -1; }

    public void setCarInfo(AMapCarInfo carInfo) { this.carInfo = carInfo; }
    public AMapCarInfo getCarInfo() { return carInfo; }

    /** -1 until selectRouteId picks one of the routes of the last planning. */
    public int getSelectedRouteId() { return selectedRouteId; }
    /** The started NaviType, -1 when not guiding. */
    public int getNaviType() { return naviType; }
    public List<NaviLatLng> getLastStartPoints() { return lastFrom; }
    public List<NaviLatLng> getLastEndPoints() { return lastTo; }

    private static boolean complete(List<NaviLatLng> list) {
        if (list == null || list.isEmpty()) return false;
        for (NaviLatLng p : list) if (p == null) return false;
        return true;
    }
}
