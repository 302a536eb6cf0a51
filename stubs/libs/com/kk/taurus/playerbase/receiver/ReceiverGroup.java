// Stand-in for playerbase (not served by any registry): the receivers (covers) of a player by key,
// sharing one GroupValue.
package com.kk.taurus.playerbase.receiver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;

    /** A null groupValue gives the group an empty one. */
    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    /** Adds the receiver under the key, replacing one added before under it. */
    public void addReceiver(String key, IReceiver receiver) {
        receiver.bindGroup(key, groupValue);
        receivers.put(key, receiver);
    }
}
