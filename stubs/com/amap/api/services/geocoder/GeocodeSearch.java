// Stand-in for the AMap search SDK's GeocodeSearch (a server, replaced here): reverse geocoding
// answers on the main thread with the point itself written out as the address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    /** Answers "lat,lng" with six decimals and 1000, or (null, 1901) when there is no point. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final LatLonPoint p = query == null ? null : query.getPoint();
        main.post(new Runnable() {
            @Override public void run() {
                if (listener == null) return;
                if (p == null) {
                    listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                String address = String.format(Locale.US, "%.6f,%.6f", p.getLatitude(), p.getLongitude());
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(address)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
