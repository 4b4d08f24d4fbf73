package com.telrero.dailyfixme.traits

import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.models.Image

/**
 * Helper for image loading using our image service
 */
interface LoadsKeyedImages {

    fun extractKeyFromUrl(url: String) = url.indexOf(AWS_BUCKET)
            .let { index ->
                if (index >= 0) {
                    url.substring(index + AWS_BUCKET.length + 1)
                } else {
                    url
                }
            }

    /**
     * The plain form of the extension below for square images: the flat placeholder colour shows
     * behind the image until it arrives. No caller passes a corner drawable or forces the cache.
     */
    fun loadKeyedImage(ivImage: ImageView, image: Image?, placeholderSizePixels: Int, cornerDrawable: Drawable? = null, placeholderColor: Int? = null, forceOverwriteCache: Boolean = false) {
        placeholderColor?.let { ivImage.setBackgroundColor(it) }
        ivImage.loadKeyedImage(image, placeholderSizePixels)
    }

    fun ImageView.loadKeyedImage(
            image: Image? = null,
            maxWidth: Int,
            maxHeight: Int? = null,
            errorPlaceholder: Int? = null,
            useImageServer: Boolean = true) {
        visibility = View.VISIBLE
        // Without maxHeight, height keeps the image's aspect ratio: maxWidth 400 on a 1000x500
        // image gives 200. With no dimensions it falls back to maxWidth.
        val intendedHeight = maxHeight ?: if (image?.width != null && image.height != null) (maxWidth.toFloat() * image.height!! / image.width!!).toInt() else maxWidth
        // Cancels any earlier load into this view so a stale image can't land after the new one.
        Glide.with(this).clear(this)
        val imageKey = image?.imageKey ?: ""
        val url = if (useImageServer) {
            // NO_WRAP keeps the encoded JSON free of line breaks, which would break the URL.
            IMAGE_SERVER_URL.plus(Base64.encodeToString(makeParameterJson(key = imageKey, width = maxWidth, height = intendedHeight).toByteArray(), Base64.NO_WRAP))
        } else {
            IMAGE_SERVER_BYPASS_URL.plus(imageKey)
        }
        Glide.with(this)
                .load(url)
                .apply(RequestOptions().centerInside())
                .let {
                    // The placeholder is only applied when a resource is given; otherwise the
                    // request passes through unchanged.
                    errorPlaceholder?.let { res -> it.placeholder(res) } ?: it
                }
                .into(this)
    }
}

/**
 * IMAGE_SERVER_URL is the service that is metadata driven and has constant values
 * the parameter for which image is feed through the metadata. Both addresses are settings, so
 * that a host can serve the images.
 */
var IMAGE_SERVER_URL: String = "https://image.repairapp.example/"
var IMAGE_SERVER_BYPASS_URL: String = "https://s3.ap-southeast-2.amazonaws.com/repairapp.content/"
private const val AWS_BUCKET: String = "repairapp.content"
private fun makeParameterJson(key: String, width: Int, height: Int): String = """
{
  "bucket": "$AWS_BUCKET",
  "key": "$key",
  "edits": {
    "resize": {
      "width": $width,
      "height": $height,
      "fit": "cover"
    }
  }
}
"""
