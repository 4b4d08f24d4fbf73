package com.telrero.dailyfixme.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.telrero.dailyfixme.R

// For tutorial dimension background
object TutorialUtils {
    // The alpha channel is reduced proportional to the parameter.
    //  This produces a reduced brightness when drawing upon a black background.
    fun reduceDarkness(color: Int, factor: Float): Int {
        // A factor in 0..1 keeps alpha within 0..255; an alpha of 204 at 0.5 becomes 102.
        val alpha = (Color.alpha(color) * factor).toInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha,red,green,blue)
    }

    fun getBackgroundColour(resources: Resources) : Int {
        return ResourcesCompat.getColor(resources, R.color.blackAlpha80,null)
    }

    fun makeBackgroundBitmap( rootLayout : ViewGroup) : Bitmap {
        // Use of the layout width should be ok as we use a background decor layer that does not need to be exactly the same as displayed.
        var width = rootLayout.width
        var height = rootLayout.height

        // Before layout the size is 0, and createBitmap throws on a zero size, so the display size
        // is used instead.
        if (width == 0 || height == 0) {
            val p = rootLayout.resources.displayMetrics
            width = p.widthPixels
            height = p.heightPixels
        }

        return Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888)
    }


    /**
     * darknessPercent multiplies the colour's alpha, so 1.0 keeps it and 0.5 halves it.
     */
    fun createBackground(rootLayout: ViewGroup, darknessPercent: Float): Drawable {
        val background = makeBackgroundBitmap(rootLayout)
        val backCanvas = Canvas(background)
        val color = getBackgroundColour(rootLayout.context.resources) // semi-transparent black
        val alphaAdjustedColour = reduceDarkness(color,darknessPercent)
        backCanvas.drawColor(alphaAdjustedColour)
        return BitmapDrawable(rootLayout.context.resources,background)
    }

    fun toolTipPosition(rootLayout: ViewGroup, overlayView: ViewGroup, targetId: Int, verticalDp: Int, horizontalDp : Int, applyHorizontal: Boolean = false, applyVertical: Boolean = false) {
        // get the target view
        val targetView = rootLayout.findViewById(targetId) as View
        val toolTipContainer = overlayView.findViewById(R.id.footing_container) as ViewGroup

        // Post it as a message, to allow view dimensions to be determined by the layout, also for margin changes
        targetView.post {
            // get on screen position of the target view
            val r = Rect()
            // These are window coordinates, so the margins only centre correctly if the
            // container's parent shares that origin.
            targetView.getGlobalVisibleRect(r)
            val centreX = r.left + r.width() / 2
            val centreY = r.top + r.height() / 2
            // This converts dp to px with the system density: 16 dp at density 2.0 gives 32 px.
            val offsetY = (verticalDp * Resources.getSystem().displayMetrics.density).toInt()
            val offsetX = (horizontalDp * Resources.getSystem().displayMetrics.density).toInt()
            val mz = toolTipContainer.layoutParams as ViewGroup.MarginLayoutParams
            // The container is centred on the target; a positive offset moves it up or left.
            mz.topMargin = centreY - toolTipContainer.measuredHeight / 2 - (if (applyVertical) offsetY else 0)
            mz.leftMargin = centreX - toolTipContainer.measuredWidth / 2 - (if (applyHorizontal) offsetX else 0)
            toolTipContainer.layoutParams = mz
            // The container is shown only after it has been positioned.
            toolTipContainer.visibility = View.VISIBLE
        }
    }
}
