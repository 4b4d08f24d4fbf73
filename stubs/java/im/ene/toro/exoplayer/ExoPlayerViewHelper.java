// Stand-in for Toro's ExoPlayerViewHelper (im.ene.toro3:toro-ext-exoplayer): drives an ExoPlayer
// 2.14.2 SimpleExoPlayer for one media URI, shown in the ToroPlayer's PlayerView, and reports its
// playback events to the added listeners.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {

    private final ToroPlayer player;
    private final Uri uri;
    private final List<ToroPlayer.EventListener> eventListeners = new ArrayList<>();
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            for (ToroPlayer.EventListener listener : new ArrayList<>(eventListeners)) {
                if (state == Player.STATE_BUFFERING) listener.onBuffering();
                else if (state == Player.STATE_READY && exoPlayer.getPlayWhenReady()) listener.onPlaying();
                else if (state == Player.STATE_READY) listener.onPaused();
                else if (state == Player.STATE_ENDED) listener.onCompleted();
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (exoPlayer.getPlaybackState() != Player.STATE_READY) return;
            for (ToroPlayer.EventListener listener : new ArrayList<>(eventListeners)) {
                if (playWhenReady) listener.onPlaying();
                else listener.onPaused();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (ToroPlayer.EventListener listener : new ArrayList<>(eventListeners)) {
                listener.onFirstFrameRendered();
            }
        }
    };

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this.player = player;
        this.uri = uri;
    }

    public void addPlayerEventListener(ToroPlayer.EventListener listener) {
        if (!eventListeners.contains(listener)) eventListeners.add(listener);
    }

    /** Builds and prepares the player (once), resumes it at playbackInfo and shows it in the view. */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
        if (exoPlayer == null) {
            Context context = container.getContext();
            exoPlayer = new SimpleExoPlayer.Builder(context).build();
            exoPlayer.addListener(playerListener);
            // Every URI plays as a progressive stream here; Toro's default builder picks DASH, HLS
            // or SmoothStreaming by the URI's type.
            exoPlayer.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context))
                    .createMediaSource(MediaItem.fromUri(uri)));
            exoPlayer.prepare();
        }
        if (playbackInfo.getResumeWindow() != C.INDEX_UNSET) {
            exoPlayer.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
        }
        ((PlayerView) player.getPlayerView()).setPlayer(exoPlayer);
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer != null) {
            playbackInfo = new PlaybackInfo(exoPlayer.getCurrentWindowIndex(), exoPlayer.getCurrentPosition());
        }
        return playbackInfo;
    }

    public void play() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public void setVolume(float volume) {
        if (exoPlayer != null) exoPlayer.setVolume(volume);
    }

    /** Keeps the last position, takes the player off the view and frees it. */
    public void release() {
        if (exoPlayer == null) return;
        getLatestPlaybackInfo();
        PlayerView playerView = (PlayerView) player.getPlayerView();
        if (playerView.getPlayer() == exoPlayer) playerView.setPlayer(null);
        exoPlayer.removeListener(playerListener);
        exoPlayer.release();
        exoPlayer = null;
    }
}
