// Stand-in for the Tencent location SDK (see TencentLocation): the settings of a location request.
// Only the interval changes what the stand-in does; the level and GPS flag are kept and unused.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    long interval = 10_000;
    int requestLevel;
    boolean allowGps;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between two fixes of requestLocationUpdates. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        this.allowGps = allowGps;
        return this;
    }
}
