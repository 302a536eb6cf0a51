// Stand-in for playerbase (not served by any registry): a receiver with its context, its key in the
// group and the group's shared values.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;

public abstract class BaseReceiver implements IReceiver {
    private final Context context;
    private String key;
    private GroupValue groupValue;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void bindGroup(String key, GroupValue groupValue) {
        this.key = key;
        this.groupValue = groupValue;
    }

    @Override
    public String getKey() {
        return key;
    }

    protected final Context getContext() {
        return context;
    }

    /** The group's shared values; null when the group was made without any. */
    protected final GroupValue getGroupValue() {
        return groupValue;
    }
}
