// Stand-in for BlurView's RenderScriptBlur (com.github.Dimezis:BlurView), a RenderScript blur
// renderer: a plain marker that BlurView.setupWith accepts; it renders nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {

    public RenderScriptBlur(Context context) {
    }
}
