/*
 * Shows one chat attachment full screen, as a zoomable image or as a video. buildIntent packs the
 * media location, a shared-element transition name and a video flag into one bundle extra, and
 * onCreate reads them back. The image view is always loaded; for videos an ExoPlayer is also
 * attached to the player view. A downward fling or drag, or the close button, goes back. onDestroy
 * releases the player and, for videos only, deletes the media file.
 */
package com.telrero.dailyfixme.scenes.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.extensions.enableSharedImageTransitions
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton
import java.io.File

/**
 * These keys are shared by buildIntent and onCreate and must match in both places.
 */
private const val BUNDLE_KEY = "MediaUriBundle"
private const val ARG_MEDIA_URI = "MediaUri"
private const val ARG_TRANSITION_NAME = "TransName"
private const val ARG_IS_VIDEO = "IsVideo"

class ChatMediaFullscreenActivity : Activity() {

    /**
     * Both are assigned in onCreate before the extras are read, so onDestroy can touch playerView
     * even when the extras are missing.
     */
    private lateinit var zoomableImage: PhotoView
    private lateinit var playerView: PlayerView

    /**
     * Read as a file path for the image, and parsed as a Uri for playback and deletion.
     */
    private var mediaUri: String = ""
    private var isVideo: Boolean = false

    /**
     * Y of the last ACTION_DOWN on the player view, in that view's pixels.
     */
    private var startY: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableSharedImageTransitions()

        setContentView(R.layout.activity_chat_media_fullscreen)
        zoomableImage = findViewById(R.id.photo_attachment)
        playerView = findViewById(R.id.video_attachment)
        val container = findViewById<FrameLayout>(R.id.activity_chat_media_fullscreen)

        val closeButton = findViewById<DfmImageButton>(R.id.button_close_video)
        closeButton.setOnClickListener { onBackPressed() }

        // The `?: return` inside the inline let returns from onCreate, so a missing string leaves
        // the screen blank and isVideo false.
        intent?.getBundleExtra(BUNDLE_KEY)?.let { bundle ->
            mediaUri = bundle.getString(ARG_MEDIA_URI) ?: return
            val transitionName = bundle.getString(ARG_TRANSITION_NAME) ?: return
            isVideo = bundle.getBoolean(ARG_IS_VIDEO)

            // Runs for videos too, so the transition name is set in both cases.
            initialiseImage(transitionName)

            if (isVideo) {
                closeButton.visible()
                container.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black))
                initialiseVideo()
            }
        }
    }


    private fun initialiseImage(transitionName: String) {
        ViewCompat.setTransitionName(zoomableImage, transitionName)
        Glide.with(zoomableImage)
            .load(File(mediaUri)).into(zoomableImage)
        // Screen y grows downward, so a positive velocityY is a downward fling; returning false
        // leaves the fling marked as not handled.
        zoomableImage.setOnSingleFlingListener { _, _, _, velocityY ->
            if (velocityY > 0) onBackPressed()
            false
        }
    }

    private fun initialiseVideo() {
        // This shadows the field, so only this function sees the parsed Uri.
        val mediaUri = Uri.parse(mediaUri)
        val exoPlayer: SimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this)
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayerInfo"))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri)
        playerView.player = exoPlayer
        // playWhenReady is set before prepare, so playback starts as soon as enough is buffered.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare(mediaSource)

        exoPlayer.addListener(object: Player.EventListener{
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // This is the only place the player view is made visible, on any change into the
                // ready state.
                if (playbackState == Player.STATE_READY) playerView.visible()
            }

        })

        playerView.setOnTouchListener { _, motionEvent ->

            when(motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // The drag is measured from the press point in raw pixels: a press at 300 and
                    // a move to 520 gives 220, which is above 200 and closes the screen; upward
                    // drags give negative values and never close it.
                    if (motionEvent.y-startY > 200f) {
                        onBackPressed()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    playerView.performClick()
                }
            }
            // Every event is consumed here; a tap reaches click and accessibility handling
            // once, on release.
            true
        }
    }

    override fun onDestroy() {
        // For image-only screens no player was set, so the safe call skips release.
        playerView.player?.release()
        playerView.player = null

        // Images keep their file; only a video's file is removed, and the result of the delete is
        // ignored.
        if (isVideo) deleteFileFromUri()

        super.onDestroy()
    }

    private fun deleteFileFromUri(): Boolean =
        mediaUri.toUri().path?.let { path ->
            File(path).let { file ->
                if (file.exists()) file.delete() else false
            }
        } ?: false

    companion object Factory {
        /**
         * The application context only names the target component; the caller starts the intent
         * from its own context.
         */
        fun buildIntent(
            imageUrl: String,
            transitionName: String,
            isVideo: Boolean
        ) = Intent(ApplicationUtil.context, ChatMediaFullscreenActivity::class.java).apply {
            Bundle().apply {
                // imageUrl is stored as the media location for videos as well as images.
                putString(ARG_MEDIA_URI, imageUrl)
                putString(ARG_TRANSITION_NAME, transitionName)
                putBoolean(ARG_IS_VIDEO, isVideo)
            }.let { bundle ->
                putExtra(BUNDLE_KEY, bundle)
            }
        }
    }
}
