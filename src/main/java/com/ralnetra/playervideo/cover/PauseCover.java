package com.ralnetra.playervideo.cover;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * A large play sign in the middle of a paused video. Hidden until the player shows it.
 */
public class PauseCover extends BaseCover {

    public PauseCover(Context context) {
        super(context);
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        ImageView playView = new ImageView(context);
        playView.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        layout.addView(playView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return layout;
    }
}
