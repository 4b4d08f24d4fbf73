package com.telrero.dailyfixme.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrero.dailyfixme.R

/**
 * This is just a wrapper view for [CardView].
 * Under the hood, the CardView is responsible for the bubbles (circle).
 */
class BubbleImageView @JvmOverloads constructor(

    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0

) : CardView(context, attributeSet, defStyleAttr) {

    /**
     * Glide decodes remote and local images at this square size, so bitmaps match the bubble glow
     * area rather than the source resolution.
     */
    private val containerSize = context.resources.getDimensionPixelSize(R.dimen.playlist_bubble_glow_size)
    private val imageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_bubble_image_view, this)
        imageView = findViewById(R.id.image_view)
        // Half of the bubble size as corner radius turns the card into a circle, provided the
        // bubble dimension is used for both width and height.
        radius = context.resources.getDimensionPixelSize(R.dimen.playlist_bubble_size) * .5f
        cardElevation = 0f
        setCardBackgroundColor(Color.WHITE)
    }

    /**
     * @param imageUrl The url of a remote image to be loaded into the [ImageView]
     */
    fun loadImage(imageUrl: String, description: String) {
        imageView.contentDescription = description
        // FIT_CENTER holds while loading or for non-bitmap results; only a successful bitmap load
        // switches to CENTER_CROP.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context)
            .load(imageUrl)
            .override(containerSize, containerSize)
            .listener(LoadListener())
            .into(imageView)
    }

    /**
     * @param localUri The uri of a local image file to be loaded into the [ImageView]
     */
    fun loadImage(localUri: Uri, description: String) {
        imageView.contentDescription = description
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context)
            .load(localUri)
            .override(containerSize, containerSize)
            .listener(LoadListener())
            .into(imageView)
    }

    /**
     * @param resId The id of a local image which lives in an android project `res` directory,
     * to be loaded into the [ImageView]
     */
    fun loadImageResource(@DrawableRes resId: Int, description: String) {
        imageView.contentDescription = description
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(resId)
    }

    private inner class LoadListener : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false for non-bitmap drawables lets Glide set them itself, so they keep
            // FIT_CENTER.
            val drawable = resource as? BitmapDrawable ?: return false
            imageView.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(drawable)
            }
            // True tells Glide the image is already set, so it does not set it into the target
            // again.
            return true
        }

        /**
         * False leaves failure handling to Glide's default behaviour.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    }
}
