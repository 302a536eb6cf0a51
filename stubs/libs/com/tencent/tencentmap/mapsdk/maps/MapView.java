// Stand-in for the Tencent map SDK (tencent-map-vector-sdk; its MapView loads the native
// libtxmapengine.so of an Android device and draws with GL, neither of which runs under Robolectric).
// A plain view in place of the map: it draws no tiles; the markers of its TencentMap show as their
// icon views, one under another, and tapping one is tapping the marker.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MapView extends FrameLayout {
    private final LinearLayout markerViews;
    private TencentMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerViews = new LinearLayout(context);
        markerViews.setOrientation(LinearLayout.VERTICAL);
        addView(markerViews, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(this);
        }
        return map;
    }

    LinearLayout markerViews() {
        return markerViews;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** Ends the map: its location source is deactivated, as the SDK does. */
    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }
}
