package com.telrero.dailyfixme.scenes.chat

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("loadAttachmentPreview")
fun loadAttachmentPreview(imageView: ImageView, bitmap: Bitmap?) {
    // A null bitmap clears the image, so a recycled view never keeps another row's preview.
    if (bitmap != null) {
        imageView.setImageBitmap(bitmap)
    } else {
        imageView.setImageDrawable(null)
    }
}
