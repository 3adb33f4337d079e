// Stand-in for the AMap map SDK's AMap (a renderer, not rebuilt here): keeps the camera,
// overlays, markers and flags in memory; the my-location fix comes from Android's GPS provider.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener { void onMapLoaded(); }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<OnMyLocationChangeListener> myLocationListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10f);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private boolean loaded, trafficEnabled, myLocationEnabled;
    private final LocationListener gps = new LocationListener() {
        @Override public void onLocationChanged(Location location) { onFix(location); }
    };

    AMap(MapView mapView) { this.mapView = mapView; }

    MapView getMapView() { return mapView; }

    public UiSettings getUiSettings() { return uiSettings; }

    public Projection getProjection() { return projection; }

    public CameraPosition getCameraPosition() { return camera; }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    public List<TileOverlay> getTileOverlays() { return tileOverlays; }

    /**
     * This stub ignores the options and returns a blank Marker; the AMap SDK builds the marker
     * from the options and draws it on the map.
     */
    public Marker addMarker(MarkerOptions options) { return new Marker(); }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListeners.add(listener);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { loadedListener = listener; }

    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }

    public boolean isTrafficEnabled() { return trafficEnabled; }

    /**
     * Empty in this stub; the AMap SDK applies the style to its my-location display.
     */
    public void setMyLocationStyle(MyLocationStyle style) {}

    /** Turning it on asks for GPS updates; without location permission there is simply no fix. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        LocationManager lm = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        if (!enabled) {
            lm.removeUpdates(gps);
            return;
        }
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, gps, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no GPS provider: no fix
        }
    }

    /** Plays a user's pan: moves the camera, then reports the change and its end. */
    public void panTo(LatLng target) {
        camera = new CameraPosition(target, camera.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    private void onFix(Location location) {
        camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
        for (OnMyLocationChangeListener l : new ArrayList<>(myLocationListeners)) l.onMyLocationChange(location);
    }

    void onViewResumed() {
        if (loaded) return;
        loaded = true;
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    void onViewDestroyed() { setMyLocationEnabled(false); }
}
