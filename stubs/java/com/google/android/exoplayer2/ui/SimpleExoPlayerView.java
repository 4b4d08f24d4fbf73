// Stand-in for ExoPlayer 2.9's SimpleExoPlayerView (com.google.android.exoplayer:exoplayer-ui),
// which ExoPlayer 2.14.2 no longer has: a PlayerView whose player is read back as the
// SimpleExoPlayer that was set on it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrows PlayerView's return type: a player of another type throws ClassCastException here,
     * while null comes back as null.
     */
    @Override
    public SimpleExoPlayer getPlayer() {
        return (SimpleExoPlayer) super.getPlayer();
    }
}
