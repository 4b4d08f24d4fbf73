// Stand-in for Toro's PlaybackInfo (im.ene.toro3:toro): where a player was, as window index and
// position in milliseconds; unset in a new one.
package im.ene.toro.media;

import com.google.android.exoplayer2.C;

/**
 * Unlike Toro's, it carries no volume and is not Parcelable.
 */
public class PlaybackInfo {

    private final int resumeWindow;
    private final long resumePosition;

    public PlaybackInfo() {
        this(C.INDEX_UNSET, C.TIME_UNSET);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}
