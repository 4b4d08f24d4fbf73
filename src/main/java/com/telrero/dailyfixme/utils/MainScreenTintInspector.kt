/*
 * Checks whether the quote article's detection area is dark and returns that result as articleFlag
 * on the base inspector's flags.
 */
package com.telrero.dailyfixme.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.telrero.dailyfixme.R

class MainScreenTintInspector(drawable: Drawable, fragmentRootView: View, darknessMinimum: Int) :
    BaseTintInspector<MainScreenTintInspector.DarkenFlags>(
        drawable, fragmentRootView, darknessMinimum
    ) {
    override fun generateFlags(): DarkenFlags {
        val flags = DarkenFlags()
        flags.articleFlag = checkAreaIsDark(R.id.quote_article_color_detect_area)

        return flags
    }

    /**
     * articleFlag starts as false until generateFlags fills it in.
     */
    class DarkenFlags : BaseTintInspector.DarkenFlags() {
        var articleFlag = false
    }
}
