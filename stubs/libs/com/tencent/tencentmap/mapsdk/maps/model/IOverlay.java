// Stand-in for the Tencent map SDK (see maps/MapView): something drawn over the map (here, markers).
package com.tencent.tencentmap.mapsdk.maps.model;

public interface IOverlay {
    String getId();

    void remove();
}
