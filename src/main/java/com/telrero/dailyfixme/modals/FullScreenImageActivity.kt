/*
 * Shows one image full screen in a zoomable PhotoView. Callers open it with the intent from
 * buildIntent, which packs the image URL and a shared-element transition name into one nested
 * Bundle. onCreate unpacks that Bundle and calls initialiseImage only when both strings are
 * present. initialiseImage tags the view for the transition, loads the URL with Glide and closes
 * the screen on a downward fling. If either extra is missing, the layout still shows but no image
 * is loaded.
 */
package com.telrero.dailyfixme.modals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.enableSharedImageTransitions
import com.telrero.dailyfixme.utils.ApplicationUtil

// Key Bundle constants
private const val ARG_IMAGE_URL = "ImageUrl"
private const val ARG_TRANSITION_NAME = "TransName"
/**
 * Both strings travel inside a single Bundle stored under this key, so buildIntent and onCreate
 * must use the same key.
 */
private const val BUNDLE_KEY = "ImageUrlBundle"

class FullScreenImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableSharedImageTransitions()
        setContentView(R.layout.dlg_image_zoom)
        intent?.let {
            val extra = it.getBundleExtra(BUNDLE_KEY)
            if (extra != null) {
                val imgUrl = extra.getString(ARG_IMAGE_URL)
                val transName = extra.getString(ARG_TRANSITION_NAME)
                if (imgUrl != null && transName != null) {
                    initialiseImage(imgUrl, transName)
                }
            }
        }
    }

    private fun initialiseImage(imgUrl: String, transitionName: String) {
        val photoView: PhotoView = findViewById(R.id.dlg_full_image)
        ViewCompat.setTransitionName(photoView, transitionName)
        Glide.with(photoView).load(imgUrl).into(photoView)
        // Screen y grows downward, so a positive velocityY is a downward fling. Returning false
        // leaves the fling unconsumed.
        photoView.setOnSingleFlingListener { _, _, _, velocityY ->
            if (velocityY > 0) {
                onBackPressed()
            }
            false
        }
        ViewCompat.setTransitionName(photoView, transitionName)
    }

    companion object Factory {
        fun buildIntent(imageUrl: String, transitionName: String): Intent {
            // The application context lets callers build the intent without passing their own
            // Context.
            return Intent(ApplicationUtil.context, FullScreenImageActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                    putString(ARG_TRANSITION_NAME, transitionName)
                }
                putExtra(BUNDLE_KEY, bundle)
            }
        }
    }
}
