/*
 * Stand-in for ExoPlayer r2's SimpleExoPlayer (com.google.android.exoplayer2). Plays the prepared
 * source in the VideoView of the ui.SimpleExoPlayerView it is set on (android.media.MediaPlayer
 * underneath). Playback begins once both the source and the view are there.
 */
package com.google.android.exoplayer2;

import android.widget.VideoView;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {

    private MediaSource source;
    private VideoView videoView;
    private boolean loaded;
    private boolean playWhenReady;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        load();
    }

    /** Called by ui.SimpleExoPlayerView.setPlayer with the view to play in. */
    public void setVideoView(VideoView view) {
        videoView = view;
        load();
    }

    private void load() {
        if (loaded || source == null || videoView == null)
            return;
        source.load(videoView);
        loaded = true;
        if (playWhenReady)
            videoView.start();
    }

    /** Plays when true (as soon as the video is ready), pauses when false. */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!loaded)
            return;
        if (playWhenReady)
            videoView.start();
        else
            videoView.pause();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Stops playback and frees the media player; the player can't be used afterwards. */
    public void release() {
        if (videoView != null)
            videoView.stopPlayback();
        videoView = null;
        source = null;
        loaded = false;
        playWhenReady = false;
    }
}
