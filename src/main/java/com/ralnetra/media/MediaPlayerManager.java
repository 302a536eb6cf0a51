/*
 * Only one MediaPlayer at a time is held in mediaPlayer. playMedia builds and prepares it
 * synchronously, stores it, takes focus and starts it. Completion, error and stop all end in
 * release, which frees the player and, only for the current one, clears the field and abandons
 * focus. The listener gets onStart after start, onCompletion after a normal end, and onError for a
 * missing context or resource, an exception or a playback error.
 */
package com.ralnetra.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.ralnetra.utils.LogUtil;

/**
 * Plays a short sound from res/raw, e.g. the new-order alert. Each playMedia stops what was
 * playing. With audio focus enabled it asks for focus for the duration hint
 * (AudioManager.AUDIOFOCUS_GAIN_*, e.g. 2 = transient) while the sound plays, and gives it back
 * when the sound ends, fails or is stopped.
 */
public class MediaPlayerManager {
    private static final String TAG = "MediaPlayerManager";

    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean audioManagerFocusEnable;
    private int durationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
    private OnMediaPlayerListener onMediaPlayerListener;
    private AudioFocusRequest audioFocusRequest;

    /**
     * Only a permanent loss stops playback; transient losses and ducking are ignored, so the sound
     * plays on.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Another app took the focus for good: this short sound is dropped.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stop();
            }
        }
    };

    public MediaPlayerManager(Context context) {
        this.context = context;
        // Hands the context to the shared PlayerManager, which keeps it only if it has none yet.
        PlayerManager.getInstance().init(context);
    }

    public void setAudioManagerFocusEnable(boolean audioManagerFocusEnable) {
        this.audioManagerFocusEnable = audioManagerFocusEnable;
    }

    public void setDurationHint(int durationHint) {
        this.durationHint = durationHint;
    }

    public void setOnMediaPlayerListener(OnMediaPlayerListener onMediaPlayerListener) {
        this.onMediaPlayerListener = onMediaPlayerListener;
    }

    public void playMedia(Context context, int rawResId) {
        // Stopping first frees the previous player and returns its focus before the new one asks.
        stop();
        // A null argument falls back to the constructor's context; after onDestroy that is null
        // too.
        if (context == null) {
            context = this.context;
        }
        if (context == null) {
            notifyError();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
            if (afd == null) {
                player.release();
                notifyError();
                return;
            }
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // At the ear (earpiece mode) the sound goes out as voice so the earpiece carries it.
            player.setAudioStreamType(PlayerManager.getInstance().isEarpieceMode()
                    ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            // Completion releases the player, which also clears mediaPlayer and abandons focus,
            // before the listener is told.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release(mp);
                    if (onMediaPlayerListener != null) {
                        onMediaPlayerListener.onCompletion();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.w(TAG, " onError() what = " + what + " ; extra = " + extra);
                    release(mp);
                    notifyError();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare blocks until the sound is ready, and mediaPlayer is set only after it
            // succeeds. A failed prepare therefore leaves the field null, and the release in the
            // catch skips the focus step.
            player.prepare();
            mediaPlayer = player;
            requestFocus();
            player.start();
            if (onMediaPlayerListener != null) {
                onMediaPlayerListener.onStart();
            }
        } catch (Exception e) {
            LogUtil.w(TAG, " playMedia() " + e);
            // If the exception came after mediaPlayer was set, release also clears it and returns
            // focus.
            release(player);
            notifyError();
        }
    }

    public void stop() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states; catching it
                // keeps release from being skipped.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                LogUtil.w(TAG, " stop() " + e);
            }
            release(player);
        }
    }

    public void onDestroy() {
        stop();
        // With the listener gone, later errors and completions are reported to no one.
        onMediaPlayerListener = null;
        context = null;
    }

    private void release(MediaPlayer player) {
        if (player == null) {
            return;
        }
        try {
            player.release();
        } catch (Exception e) {
            LogUtil.w(TAG, " release() " + e);
        }
        // Only the current player owns focus; a stale player from an earlier callback is freed
        // without touching mediaPlayer or focus.
        if (player == mediaPlayer) {
            mediaPlayer = null;
            abandonFocus();
        }
    }

    private void notifyError() {
        if (onMediaPlayerListener != null) {
            onMediaPlayerListener.onError();
        }
    }

    private void requestFocus() {
        if (!audioManagerFocusEnable) {
            return;
        }
        AudioManager am = PlayerManager.getInstance().getAudioManager();
        if (am == null) {
            return;
        }
        // From API 26 the focus request is kept in audioFocusRequest so abandonFocus can hand back
        // the same object; older versions use the listener-based call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(durationHint)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
            am.requestAudioFocus(audioFocusRequest);
        } else {
            am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, durationHint);
        }
    }

    private void abandonFocus() {
        if (!audioManagerFocusEnable) {
            return;
        }
        AudioManager am = PlayerManager.getInstance().getAudioManager();
        if (am == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
                am.abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        } else {
            am.abandonAudioFocus(focusChangeListener);
        }
    }

    public interface OnMediaPlayerListener {
        void onStart();

        void onError();

        void onCompletion();
    }
}
