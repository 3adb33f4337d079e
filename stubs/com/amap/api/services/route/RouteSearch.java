// Stand-in for the AMap search SDK's RouteSearch (a server, replaced here): plans one straight
// path per query, great-circle metres at 60 km/h, answering on the main thread. The vehicle's
// sizes and the route mode change nothing here.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int TRUCK_AVOID_CONGESTION = 1;
    public static final int TRUCK_SIZE_HEAVY = 4;
    public static final int DRIVING_MULTI_STRATEGY_FASTEST_SAVE_MONEY_SHORTEST = 5;

    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int rCode);
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);
        void onDriveRouteSearched(DriveRouteResult result, int rCode);
        void onWalkRouteSearched(WalkRouteResult result, int rCode);
        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;
        private String plateNumber;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public String getPlateNumber() { return plateNumber; }
        public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }
    }

    public static class TruckRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * The mode, passedBy points and truck size are dropped, so each truck answer is one
         * straight path from start to end, whereas the SDK plans its route through the passedBy
         * points.
         */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, int truckSize) {
            this.fromAndTo = fromAndTo;
        }

        public void setTruckAxis(float axis) {}
        public void setTruckHeight(float height) {}
        public void setTruckWidth(float width) {}
        public void setTruckLoad(float load) {}
        public void setTruckWeight(float weight) {}
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * The mode, passedBy points, avoid polygons and avoid road are all dropped, and the answer
         * is always a single path, whereas the SDK honours them and can return several paths for a
         * multi-route mode.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnTruckRouteSearchListener truckListener;
    private OnRouteSearchListener routeListener;

    public RouteSearch(Context context) {}

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) { truckListener = listener; }

    public void setRouteSearchListener(OnRouteSearchListener listener) { routeListener = listener; }

    /** Answers one path and 1000, or (null, 1901) when from or to is missing. */
    public void calculateTruckRouteAsyn(TruckRouteQuery query) {
        final float metres = distance(query.fromAndTo);
        main.post(new Runnable() {
            @Override public void run() {
                if (metres < 0) truckListener.onTruckRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                else truckListener.onTruckRouteSearched(new TruckRouteRestult(Collections.singletonList(
                        new TruckPath(metres, duration(metres)))), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Answers one path and 1000, or (null, 1901) when from or to is missing. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final float metres = distance(query.fromAndTo);
        main.post(new Runnable() {
            @Override public void run() {
                if (metres < 0) routeListener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                else routeListener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(
                        new DrivePath(metres, duration(metres)))), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** Great-circle metres between from and to, or -1 when either is missing. */
    private static float distance(FromAndTo ft) {
        LatLonPoint a = ft.from, b = ft.to;
        if (a == null || b == null) return -1;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Seconds at 60 km/h. */
    private static long duration(float metres) { return Math.round(metres / (60 / 3.6)); }
}
