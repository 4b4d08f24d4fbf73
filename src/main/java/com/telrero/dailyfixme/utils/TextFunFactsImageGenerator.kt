/*
 * Renders a quote and its author into an off-screen bitmap. A layout is inflated against a parent
 * only to obtain layout params and is never attached. It is sized to 720x1280 or to the device's
 * full display, given a solid background colour, and then measured, laid out and drawn onto a
 * bitmap canvas.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Theme

private const val IMAGE_WIDTH = 720
private const val IMAGE_HEIGHT = 1280

class TextFunFactsImageGenerator(
    private val backgroundColor: Int,
) {

    /**
     * On API 30 and later this uses the context's display and falls back to
     * resources.displayMetrics when there is none. Older versions read the real size of the
     * WindowManager default display.
     */
    private fun getDeviceResolutionMetrics(context: Context): DisplayMetrics {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.let {
                val output = DisplayMetrics()
                it.getRealMetrics(output)
                output
            } ?: context.resources.displayMetrics
        } else {
            val output = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(output)
            output
        }
    }

    fun renderImageToBitmap(
        arbitraryParentView: ViewGroup,
        quoteText: String,
        quoteAuthor: String,
        dynamicSize: Boolean = false
    ): Bitmap {

        Lg.d("currentColor : %s", backgroundColor.toString())

        val (width, height) = if (dynamicSize) {
            val dispMet = getDeviceResolutionMetrics(arbitraryParentView.context)
            dispMet.widthPixels to dispMet.heightPixels
        } else {
            IMAGE_WIDTH to IMAGE_HEIGHT
        }

        val view = LayoutInflater.from(arbitraryParentView.context).inflate(
            R.layout.text_fun_facts_render_layout,
            arbitraryParentView,
            false
        )
        view.layoutParams.apply {
            this.width = width
            this.height = height
        }

        val quoteTextHolder: TextView = view.findViewById(R.id.rl_quote_text)
        val quoteAuthorHolder: TextView = view.findViewById(R.id.rl_quote_author)

        //apply theming
        Theme.default().apply {
            view.background = ColorDrawable(backgroundColor)
        }

        quoteTextHolder.text = quoteText
        quoteAuthorHolder.text = quoteAuthor

        // The view is detached, so nothing else measures it or lays it out. Without these EXACTLY
        // specs and the layout call, it would have no size and would draw nothing.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)

        // ARGB_8888 uses 4 bytes per pixel, so the fixed size needs 720 × 1280 × 4 = 3,686,400
        // bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap
    }
}
