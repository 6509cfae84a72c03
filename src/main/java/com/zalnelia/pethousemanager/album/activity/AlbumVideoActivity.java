/*
 * Plays a single video in a full-screen ExoPlayer view, taking its address from the VIDEO_URL
 * extra. When the address is blank no player is built, player stays null, and the lifecycle
 * methods do nothing. Otherwise playback starts once the player is prepared, pauses in onPause,
 * resumes in onResume, and the player is released in onDestroy.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.main.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class AlbumVideoActivity extends Activity {

    /**
     * Intent extra key holding the address of the video to play.
     */
    public static final String VIDEO_URL = "VIDEO_URL";
    @BindView(R.id.video_view)
    SimpleExoPlayerView videoView;

    /**
     * Null until initView builds it, and it stays null for a blank address; onPause, onResume and
     * onDestroy check for this.
     */
    SimpleExoPlayer player;

    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_video);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra(VIDEO_URL);
        initView();
    }

    void initView(){
        // With a blank address the view gets no player and the status bar stays visible.
        if(StringUtil.isBlank(url))
            return;
//        Create a default TrackSelector
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Track selection adapts to the bandwidth measured by the meter.
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

//        Create a default LoadControl
        LoadControl loadControl = new DefaultLoadControl();

//        Create the player
        player =
                ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

        // The string is the user agent sent when the source is loaded over the network.
        DataSource.Factory dateSourceFactory = new DefaultDataSourceFactory(this
                , "pethousemanager", null);
        ExtractorsFactory extractorFactory = new DefaultExtractorsFactory();
        // The address is parsed into a Uri and read through an extractor-based source; the last
        // two arguments are null, so no event handler or listener is attached.
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(url),
                dateSourceFactory,extractorFactory,null,null);

//        Prepare the player with the source.
        player.prepare(videoSource);
        // Playback begins as soon as enough data is buffered.
        player.setPlayWhenReady(true);
        videoView.setPlayer(player);
        hideStatusBar();
    }

    @Override
    public void onDestroy() {
        // Releases the resources held by the player.
        if(player != null)
            player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when playback was paused, as onPause does.
        if(player != null && !player.getPlayWhenReady())
            player.setPlayWhenReady(true);
    }

    private void hideStatusBar() {
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
