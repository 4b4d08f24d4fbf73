/*
 * Renders a quote or an achievement into an offscreen Bitmap by inflating a layout, filling its
 * views, forcing an exact pixel size, and drawing it onto a canvas. The pixel size comes from the
 * fixed constants or from getDeviceResolutionMetrics, which reads the real display size. Both
 * render methods run the same fixed order: inflate, size, bind content, measure, layout, draw. The
 * parent view supplies only the context and the layout params; the inflated view is never added to
 * it.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme

/**
 * Fixed output size in pixels, a 9:16 portrait frame, used when device resolution is not
 * requested.
 */
private const val IMAGE_WIDTH = 720
private const val IMAGE_HEIGHT = 1280

class TextQuoteImageGenerator {

    /**
     * getRealMetrics reports the full physical display, including areas under the system bars. On
     * API 30 and above, a null context.display falls back to resources.displayMetrics, which may
     * report a smaller usable area.
     */
    private fun getDeviceResolutionMetrics(context: Context): DisplayMetrics {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = context.display
            if (display != null) {
                val metrics = DisplayMetrics()
                display.getRealMetrics(metrics)
                return metrics
            } else {
                return context.resources.displayMetrics
            }
        } else {
            // Use WindowManager for versions below API level 30
            val metrics = DisplayMetrics()
            // Below API 30 the display comes from the WindowManager's defaultDisplay instead of
            // from the context.
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(metrics)
            return metrics
        }
    }

    fun renderImageToBitmap(
        arbitraryParentView: ViewGroup,
        quoteText: String,
        quoteAuthor: String,
        useDeviceResolution: Boolean = false,
    ): Bitmap {

        // Fixed resolution or based on user's device...
        val width: Int
        val height: Int
        // For example, false always gives 720x1280, while true on a 1080x2400 screen gives a
        // 1080x2400 bitmap.
        if (useDeviceResolution) {
            val deviceMetrics = getDeviceResolutionMetrics(arbitraryParentView.context)
            width = deviceMetrics.widthPixels
            height = deviceMetrics.heightPixels
        } else {
            width = IMAGE_WIDTH
            height = IMAGE_HEIGHT
        }

        // Inflate the quote layout
        val quoteLayout = LayoutInflater.from(arbitraryParentView.context)
            .inflate(
                R.layout.text_quote_render_layout,
                arbitraryParentView,
                false
            )

        // Set the layout size to match the specified dimensions
        quoteLayout.layoutParams.width = width
        quoteLayout.layoutParams.height = height

        // Set up the quote text and theme
        val quoteTextView = quoteLayout.findViewById<TextView>(R.id.rl_quote_text)
        val quoteAuthorTextView = quoteLayout.findViewById<TextView>(R.id.rl_quote_author)
        val theme = Theme.default()
        // The background takes the primary colour of the default theme.
        quoteLayout.background = ColorDrawable(Theme.default().primaryColour)
        quoteTextView.text = quoteText
        quoteAuthorTextView.text = quoteAuthor

        // Set the theme for the watermark icon
        val themeMap = mapOf(
            R.id.rl_watermark_icon to ViewTheme.DFM_IMAGE_BUTTON_TIME_OF_DAY_HIGHLIGHT
        )
        // Maps the watermark icon's view id to a ViewTheme so ThemeUtil can style that view.
        ThemeUtil.applyTheme(quoteLayout, themeMap)

        // Measure and layout the quote layout
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        // EXACTLY specs force the root to width by height whatever its XML sizes say. Measure must
        // run before layout, and layout before draw, or the children have no size and nothing is
        // drawn.
        quoteLayout.measure(widthMeasureSpec, heightMeasureSpec)
        quoteLayout.layout(0, 0, width, height)

        // Create the bitmap and draw the layout onto it
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        quoteLayout.draw(canvas)

        return bitmap
    }

    /**
     * Unlike the quote renderer, this one always uses the device resolution and takes its picture
     * from the drawable of an existing ImageView.
     */
    fun renderAchievementToBitmap(
        arbitraryParentView: ViewGroup,
        congratulations: String,
        title: String,
        desc: String,
        imageView: ImageView
    ): Bitmap {

        //NOTE: This STRICTLY uses the Users device resolution...
        val width: Int
        val height: Int
        val deviceMetrics = getDeviceResolutionMetrics(arbitraryParentView.context)
        width = deviceMetrics.widthPixels
        height = deviceMetrics.heightPixels

        // Inflate the achievement layout
        var quoteLayout = LayoutInflater.from(arbitraryParentView.context)
            .inflate(
                R.layout.achievement_layout,
                arbitraryParentView,
                false
            )

        // Set the layout size to match the specified dimensions
        quoteLayout.layoutParams.width = width
        quoteLayout.layoutParams.height = height

        // Set up the achievement texts and image
        val titleTextView = quoteLayout.findViewById<TextView>(R.id.achievement_title)
        val descTextView = quoteLayout.findViewById<TextView>(R.id.achievement_desc)
        val congratsTextView = quoteLayout.findViewById<TextView>(R.id.achievement_congratualtion_title)
        val imageTextView = quoteLayout.findViewById<ImageView>(R.id.challenge_image)

        quoteLayout.background = ColorDrawable(Color.WHITE)
        // The same Drawable instance is set on the offscreen view. When the source view has no
        // drawable, a gray background stands in its place.
        if (imageView.drawable != null){
            imageTextView.setImageDrawable(imageView.drawable)
        }else{
            imageTextView.setBackgroundColor(Color.GRAY)
        }

        titleTextView.text = title
        descTextView.text = desc
        congratsTextView.text = congratulations

        // Measure and layout the achievement layout
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        // The same exact measure, layout and draw sequence as the quote renderer, at device size.
        quoteLayout.measure(widthMeasureSpec, heightMeasureSpec)
        quoteLayout.layout(0, 0, width, height)

        // Create the bitmap and draw the layout onto it
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        quoteLayout.draw(canvas)

        return bitmap
    }

}
