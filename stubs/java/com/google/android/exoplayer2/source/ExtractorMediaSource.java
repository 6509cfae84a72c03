/*
 * Stand-in for ExoPlayer r2's ExtractorMediaSource (com.google.android.exoplayer2.source): a
 * media file at a uri, opened in a VideoView with the data source's request headers. A playback
 * error goes to the event listener on the event handler's thread; without a listener the
 * VideoView shows its own error message.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import android.widget.VideoView;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public void load(VideoView view) {
        view.setOnErrorListener((mp, what, extra) -> {
            if (eventListener == null)
                return false;
            final IOException error = new IOException("media error " + what + ", " + extra + ": " + uri);
            if (eventHandler != null)
                eventHandler.post(() -> eventListener.onLoadError(error));
            else
                eventListener.onLoadError(error);
            return true;
        });
        view.setVideoURI(uri, dataSourceFactory.headers());
    }
}
