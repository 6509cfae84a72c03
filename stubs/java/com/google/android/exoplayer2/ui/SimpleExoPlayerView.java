/*
 * Stand-in for ExoPlayer r2's SimpleExoPlayerView (com.google.android.exoplayer2.ui): a
 * FrameLayout holding the VideoView that the player set on it plays in.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * setPlayer hands the inner VideoView to the player, which loads the media once it also has a
 * prepared source.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final VideoView videoView;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoView(videoView);
    }
}
