// Stand-in for the Tencent map SDK (see MapView): the map of a MapView, keeping its markers, its camera
// and its location source. Camera moves end at once (their callback runs on the next turn of the
// main looper), and the map counts as loaded as soon as it exists.
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.List;

public final class TencentMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private LocationSource locationSource;
    private LocationSource activeSource;
    private boolean myLocationEnabled;
    /** Where the source's fixes go; the stand-in draws no dot for the rider's position. */
    private final LocationSource.OnLocationChangedListener myLocationLayer = location -> {
    };
    private OnMarkerClickListener markerClickListener;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The source the layer activates when it is turned on (a replaced active source stays active). */
    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning it on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            activeSource = locationSource;
            activeSource.activate(myLocationLayer);
        } else if (!enabled && activeSource != null) {
            activeSource.deactivate();
            activeSource = null;
        }
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        handler.post(callback::onMapLoaded);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, view.markerViews(), options);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Not an SDK member: a marker's view calls it when tapped, as the SDK does for a tap on the map. */
    public void clickMarker(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        camera = update.position;
        if (callback != null) {
            handler.post(callback::onFinish);
        }
    }

    /**
     * The camera that shows every overlay (markers): centred on their bounds, zoomed so the larger
     * of the two spans fits (zoom 18 for one point). The centre and paddings are not used.
     */
    public CameraPosition calculateZoomToSpanLevel(List<IOverlay> overlays, LatLng center, int left, int right, int top, int bottom) {
        double north = -90, south = 90, east = -180, west = 180;
        for (IOverlay overlay : overlays) {
            LatLng p = ((Marker) overlay).getPosition();
            north = Math.max(north, p.getLatitude());
            south = Math.min(south, p.getLatitude());
            east = Math.max(east, p.getLongitude());
            west = Math.min(west, p.getLongitude());
        }
        if (overlays.isEmpty()) {
            return camera;
        }
        double span = Math.max(north - south, east - west);
        float zoom = span <= 0 ? 18f : (float) Math.max(3, Math.min(18, Math.floor(Math.log(360 / span) / Math.log(2))));
        return new CameraPosition(new LatLng((north + south) / 2, (east + west) / 2), zoom);
    }
}
