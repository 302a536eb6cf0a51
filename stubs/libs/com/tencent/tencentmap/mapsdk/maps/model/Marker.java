// Stand-in for the Tencent map SDK (see maps/MapView): a marker on the map. Its icon shows as a view
// in the MapView; tapping that view, while the marker is clickable, goes to the map's marker
// listener.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public final class Marker implements IOverlay {
    private static int lastId;

    private final TencentMap map;
    private final ViewGroup parent;
    private final String id;
    private final LatLng position;
    private final Object tag;
    private final String contentDescription;
    private boolean clickable = true;
    private View view;

    /** Made by TencentMap.addMarker, which passes the MapView's marker layer. */
    public Marker(TencentMap map, ViewGroup parent, MarkerOptions options) {
        this.map = map;
        this.parent = parent;
        this.id = "marker_" + (++lastId);
        this.position = options.position;
        this.tag = options.tag;
        this.contentDescription = options.contentDescription;
        setIcon(options.icon);
    }

    @Override
    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Shows the icon in place of the previous one. */
    public void setIcon(BitmapDescriptor icon) {
        View next = icon.view;
        if (next == null) {
            next = new View(parent.getContext());
            next.setBackgroundColor(Color.HSVToColor(new float[]{icon.hue, 1f, 1f}));
            int size = (int) (24 * parent.getResources().getDisplayMetrics().density);
            next.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
        if (next.getParent() instanceof ViewGroup) {
            ((ViewGroup) next.getParent()).removeView(next);
        }
        int index = view == null ? -1 : parent.indexOfChild(view);
        if (view != null) {
            parent.removeView(view);
        }
        view = next;
        view.setOnClickListener(v -> {
            if (clickable) {
                map.clickMarker(this);
            }
        });
        parent.addView(view, index);
    }

    @Override
    public void remove() {
        if (view != null) {
            parent.removeView(view);
            view = null;
        }
    }
}
