// Stand-in for Toro's ToroUtil (im.ene.toro3:toro): how much of a player's view is on screen.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /** The share (0 to 1) of the player view's area that is visible inside the container. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent container) {
        View playerView = player.getPlayerView();
        int area = playerView.getWidth() * playerView.getHeight();
        Rect visibleRect = new Rect();
        if (area <= 0 || !playerView.getGlobalVisibleRect(visibleRect)) return 0f;
        if (container instanceof View) {
            Rect containerRect = new Rect();
            if (!((View) container).getGlobalVisibleRect(containerRect)
                    || !visibleRect.intersect(containerRect)) return 0f;
        }
        return visibleRect.width() * visibleRect.height() / (float) area;
    }
}
