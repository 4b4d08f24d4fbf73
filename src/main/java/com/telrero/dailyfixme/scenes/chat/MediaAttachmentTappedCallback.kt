/*
 * Called with the Uri of the downloaded media. It always tells the adapter the full-screen
 * download has finished. When both the Uri and its path are non-null, it opens the path in full
 * screen on the Main dispatcher in the fragment's lifecycleScope. The shared-element transition
 * name it passes is empty.
 */
package com.telrero.dailyfixme.scenes.chat

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MediaAttachmentTappedCallback(
    private val fragment: ChatFragment,
    private val eventId: String,
    private val containerView: View,
    private val isVideo: Boolean
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        fragment.adapter?.notifyDownloadForFullscreenFinished(eventId)

        if (uri != null) {
            uri.path?.let { path ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.openMediaFullScreen(path, containerView, "", isVideo)
                }
            }
        }
    }
}
