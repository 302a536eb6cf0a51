// Stand-in for playerbase (not served by any registry): a member of a ReceiverGroup.
package com.kk.taurus.playerbase.receiver;

public interface IReceiver {
    /** Called by the group the receiver is added to. */
    void bindGroup(String key, GroupValue groupValue);

    String getKey();
}
