// Stand-in for playerbase (not served by any registry): turns a DataSource into playable media.
// Subclasses report through the onProvider* methods; no player listens here, so the news goes
// nowhere.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public abstract class BaseDataProvider {

    public abstract void handleSourceData(DataSource sourceData);

    public abstract void cancel();

    public abstract void destroy();

    protected final void onProviderDataStart() {
    }

    /** The bundle holds the playable DataSource under "serializable_data". */
    protected final void onProviderMediaDataSuccess(Bundle bundle) {
    }

    protected final void onProviderMediaDataError(Bundle bundle) {
    }
}
