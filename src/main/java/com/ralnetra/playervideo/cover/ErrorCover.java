package com.ralnetra.playervideo.cover;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Covers the player with a message when the video can't be played. Hidden until the player shows
 * it.
 */
public class ErrorCover extends BaseCover {

    public ErrorCover(Context context) {
        super(context);
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setText("视频播放失败");
        return textView;
    }
}
