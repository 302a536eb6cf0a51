package com.ralnetra.playervideo.cover;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Dims the last frame and says the video has finished. Hidden until the player shows it.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#99000000"));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText("播放完成");
        return textView;
    }
}
