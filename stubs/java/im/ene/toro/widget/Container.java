// Stand-in for Toro's Container (im.ene.toro3:toro): a RecyclerView that, when scrolling goes idle
// and after each layout, plays the first of its ToroPlayer view holders that wants to play (by
// player order) and pauses the others. A holder is initialized before it first plays and released
// when it leaves the window.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    private final Set<ToroPlayer> initializedPlayers = new HashSet<>();
    private final Runnable dispatchPlayback = this::dispatchPlayback;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) dispatchPlayback();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            removeCallbacks(dispatchPlayback);
            post(dispatchPlayback);
        }
    }

    private void dispatchPlayback() {
        ToroPlayer toPlay = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer) {
                ToroPlayer player = (ToroPlayer) holder;
                if (player.wantsToPlay()
                        && (toPlay == null || player.getPlayerOrder() < toPlay.getPlayerOrder())) {
                    toPlay = player;
                }
            }
        }
        for (ToroPlayer player : initializedPlayers) {
            if (player != toPlay && player.isPlaying()) player.pause();
        }
        if (toPlay != null) {
            // Each first play gets a fresh PlaybackInfo, so a returning holder restarts; Toro's
            // Container can restore its position from a cache manager.
            if (initializedPlayers.add(toPlay)) toPlay.initialize(this, new PlaybackInfo());
            if (!toPlay.isPlaying()) toPlay.play();
        }
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && initializedPlayers.remove(holder)) {
            ((ToroPlayer) holder).pause();
            ((ToroPlayer) holder).release();
        }
    }

    /** A hidden window pauses every player; the next idle scroll or layout picks one again. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            for (ToroPlayer player : initializedPlayers) {
                if (player.isPlaying()) player.pause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatchPlayback);
        for (ToroPlayer player : new ArrayList<>(initializedPlayers)) {
            player.pause();
            player.release();
        }
        initializedPlayers.clear();
        super.onDetachedFromWindow();
    }
}
