package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): an HLS stream. */
public final class HlsMediaSource implements MediaSource {
    private final Uri uri;

    private HlsMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() { return uri; }

    public static final class Factory {
        /**
         * The data source factory is ignored in this stub, while ExoPlayer reads the stream
         * through it.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
