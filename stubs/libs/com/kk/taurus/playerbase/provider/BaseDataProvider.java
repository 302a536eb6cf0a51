// Stand-in for playerbase (not served by any registry): turns a DataSource into playable media.
// Subclasses report through the onProvider* methods, which pass the news to the listener a player
// sets.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public abstract class BaseDataProvider {
    private OnProviderListener onProviderListener;

    public abstract void handleSourceData(DataSource sourceData);

    public abstract void cancel();

    public abstract void destroy();

    public void setOnProviderListener(OnProviderListener listener) {
        this.onProviderListener = listener;
    }

    protected final void onProviderDataStart() {
        if (onProviderListener != null) {
            onProviderListener.onProviderDataStart();
        }
    }

    /** The bundle holds the playable DataSource under "serializable_data". */
    protected final void onProviderMediaDataSuccess(Bundle bundle) {
        if (onProviderListener != null) {
            onProviderListener.onProviderDataSuccess(bundle);
        }
    }

    protected final void onProviderMediaDataError(Bundle bundle) {
        if (onProviderListener != null) {
            onProviderListener.onProviderError(bundle);
        }
    }

    public interface OnProviderListener {
        void onProviderDataStart();

        void onProviderDataSuccess(Bundle bundle);

        void onProviderError(Bundle bundle);
    }
}
