/*
 * Builds playerbase ReceiverGroups filled with cover views, in three variants, from one lazily
 * created singleton. Each factory call creates a new ReceiverGroup and new cover instances for the
 * given Context, so no two groups share a cover. The one-argument overloads pass a null
 * GroupValue. The little group holds only the loading, complete and error covers. The lite and
 * full groups add the same five covers in the same order.
 */
package com.ralnetra.playervideo.play;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.ralnetra.playervideo.cover.CompleteCover;
import com.ralnetra.playervideo.cover.ControllerCover;
import com.ralnetra.playervideo.cover.ErrorCover;
import com.ralnetra.playervideo.cover.LoadingCover;
import com.ralnetra.playervideo.cover.PauseCover;

public class ReceiverGroupManager {

    private static ReceiverGroupManager instance;

    /**
     * Double-checked lock: the unlocked null test skips locking once the instance exists. The
     * second test inside the lock stops two threads that both saw null from creating two managers.
     */
    public static ReceiverGroupManager get() {
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so get() is the only way to obtain the manager.
     */
    private ReceiverGroupManager() {}

    public ReceiverGroup getLittleReceiverGroup(Context context) {
        return getLittleReceiverGroup(context, null);
    }

    public ReceiverGroup getLittleReceiverGroup(Context context, GroupValue groupValue) {
        // A null groupValue, as passed by the one-argument overload, goes straight to
        // ReceiverGroup.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return getLiteReceiverGroup(context, null);
    }

    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        // Uses the same keys as getLittleReceiverGroup, plus controller_cover and pause_cover.
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        receiverGroup.addReceiver("pause_cover", new PauseCover(context));
        return receiverGroup;
    }

    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // Built the same way as getLiteReceiverGroup; the two differ only in name.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        receiverGroup.addReceiver("pause_cover", new PauseCover(context));
        return receiverGroup;
    }
}
