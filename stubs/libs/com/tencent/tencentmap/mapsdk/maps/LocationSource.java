// Stand-in for the Tencent map SDK (see MapView): the app's source of the rider's position, which the
// map activates when its my-location layer is turned on.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
