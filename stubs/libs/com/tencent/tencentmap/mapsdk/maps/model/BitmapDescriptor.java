// Stand-in for the Tencent map SDK (see maps/MapView): a marker's icon. The SDK turns it into a
// bitmap; the stand-in keeps the view it was made from (null for the default pin of a hue).
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final View view;
    final float hue;

    BitmapDescriptor(View view, float hue) {
        this.view = view;
        this.hue = hue;
    }
}
