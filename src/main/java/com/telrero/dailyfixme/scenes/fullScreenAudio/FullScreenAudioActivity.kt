/*
 * Shows a full-screen player for one media item passed in the launch intent, choosing the audio
 * view or the video view from a boolean extra. Playback runs in a bound MediaPlayerService.
 * onCreate binds to it, and only once the connection arrives does setupContent read the intent,
 * load any follow-on episodes and wire the chosen view's listener to the service. For series
 * video, each completed item takes the next entry from the episodes list and records its uuid.
 * Leaving through back returns that uuid to the caller as the activity result.
 */
package com.telrero.dailyfixme.scenes.fullScreenAudio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.foregroundMedia.AudioPlayer
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaState
import com.telrero.dailyfixme.widgets.foregroundMedia.OnPlayerListener
import com.telrero.dailyfixme.widgets.foregroundMedia.VideoPlayer
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

@Deprecated("Use MediaFullScreenActivity later on")
class FullScreenAudioActivity : AppCompatActivity(), SurfaceHolder.Callback {
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; each use goes through a
     * null check or a safe call, so callbacks that fire before binding skip the service.
     */
    private var mediaPlayerService: MediaPlayerService? = null

    private lateinit var audioPlayer: AudioPlayer
    private lateinit var videoPlayer: VideoPlayer

    /**
     * Records a surface created before the service connected, which surfaceCreated could not pass
     * on at that time, so setupAudioPlayer can attach it later.
     */
    private var isSurfaceCreated = false
    /**
     * Uuid of the episode now playing: taken from the NEXT_EPISODE_UUID extra, advanced on each
     * series completion, and returned to the caller by setPlayerStateResult.
     */
    private var currentEpisodeUuid: String? = null
    /**
     * Episodes still to play after the current one, in order; the head is taken and removed on
     * each series video completion.
     */
    private var episodes = mutableListOf<NewAndExclusiveEpisode>()

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            (binder as MediaPlayerService.MediaPlayerServiceBinder).let {
                mediaPlayerService = it.getService()
            }
            // Setup waits for the connection because setupAudioPlayer does nothing while the
            // service is null.
            setupContent()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mediaPlayerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_audio)
        hideNavigationBar()
        // Views must be cached before binding, since setupContent uses both players as soon as the
        // service connects.
        cacheElements()
        bindMediaPlayerService()
    }


    private fun hideNavigationBar() {
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun cacheElements() {
        audioPlayer = findViewById(R.id.audioPlayer)
        videoPlayer = findViewById(R.id.videoPlayer)
    }

    private fun bindMediaPlayerService() {
        val intentService = Intent(this, MediaPlayerService::class.java)
        bindService(intentService, serviceConnection, BIND_AUTO_CREATE)
    }

    private fun setupContent() {
        // The list loads only while it is empty, so a reconnection with episodes still queued does
        // not reload them.
        if(episodes.isEmpty())
            prepareNewExclusiveEpisodes()

        // Cast support is attached only when Google Play services report SUCCESS; otherwise both
        // players run without it.
        if(GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            audioPlayer.addCastContext(this, CastContext.getSharedInstance(this))
            videoPlayer.addCastContext(this, CastContext.getSharedInstance(this))
        }

        audioPlayer.setExitFullScreenAction { onBackPressed() }
        videoPlayer.setExitFullScreenAction { onBackPressed() }

        val mediaItem: MediaItem? = intent.getParcelableExtra("MediaItem")
        val isVideoMedia = intent.getBooleanExtra(ARG_VIDEO_MEDIA, false)

        // Without a MediaItem extra, no listener, controller or media is set on either player.
        mediaItem?.let { setupAudioPlayer(it, isVideoMedia) }
    }

    private fun setupAudioPlayer(data: MediaItem, isVideoMedia: Boolean) {
        mediaPlayerService?.let { service ->
            if (isVideoMedia) {
                audioPlayer.gone()
                videoPlayer.visible()

                videoPlayer.setPlayerListener(object : OnPlayerListener {
                    override fun onPlayPause() {
                        service.handlePlayPause()
                    }

                    override fun onSeek(seekTime: Int) {
                        service.seek(seekTime)
                    }

                    override fun onMediaCompleted() {
                        // Example: launched with uuid B over [A, B, C, D], the list is [C, D];
                        // completion plays C, sets the uuid to C and leaves [D]; the next
                        // completion plays D; after that the list is empty, so the player is
                        // reset.
                        if(data.isSeries && episodes.isNotEmpty()) {
                            val nextEpisode = episodes[0]
                            setCurrentEpisodeUuid(nextEpisode.uuid)
                            episodes.remove(nextEpisode)
                            mediaPlayerService?.setNextEpisodesAndCurrentlyPlayingEpisode(episodes, nextEpisode)
                            val mediaItem = MediaItem(nextEpisode.title, nextEpisode.video.videoUrl, nextEpisode.video.previewImageUrl ?: "", true)
                            videoPlayer.setSelectedMedia(mediaItem)

                            service.setDataSource(url = mediaItem.url)
                            service.playVideo(mediaItem, MediaState(title = mediaItem.title))
                        } else {
                            mediaPlayerService?.resetPlayer()
                        }
                    }

                    override fun onBitmapReady() { } })
                service.setPlayerController(null)
                videoPlayer.setSelectedMedia(data)
                videoPlayer.setSurfaceCallBack(this)
                // If the surface already exists it is passed here; otherwise surfaceCreated passes
                // it through the callback registered on the line above.
                if(isSurfaceCreated)
                    service.setSurface(videoPlayer.getVideoView().holder)

                service.setPlayerController(videoPlayer.getPlayerController())
                service.setFullScreenMediaPlayer(data, false)
            } else {
                videoPlayer.gone()
                audioPlayer.visible()

                audioPlayer.setPlayerListener(object : OnPlayerListener {
                    override fun onPlayPause() {
                        service.handlePlayPause()
                    }

                    override fun onSeek(seekTime: Int) {
                        service.seek(seekTime)
                    }

                    override fun onMediaCompleted() {
                        mediaPlayerService?.resetPlayer()
                    }

                    override fun onBitmapReady() { } })
                audioPlayer.setMediaItem(data)
                service.setPlayerController(audioPlayer.getPlayerController())
                // The second argument is true on this audio path and false on the video path.
                service.setFullScreenMediaPlayer(data, true)
            }


        }
    }

    /**
     * Unbinds only when a service is connected, then destroys whichever player is visible: audio
     * when it is VISIBLE, otherwise video.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mediaPlayerService != null) {
            unbindService(serviceConnection)
        }
        currentEpisodeUuid = null
        if(audioPlayer.getVisibility() == View.VISIBLE)
            audioPlayer.onDestroy()
        else
            videoPlayer.onDestroy()
    }

    /**
     * Back does not call super; it asks the service to store its position and then finishes with a
     * result. Both exit-full-screen actions also route here.
     */
    override fun onBackPressed() {
        mediaPlayerService?.setStatePosition()
        setPlayerStateResult()
    }

    private fun setPlayerStateResult() {
        // The launch intent is reused as the result data, with NEXT_EPISODE_UUID overwritten by
        // the current uuid when one is set.
        currentEpisodeUuid?.let { intent.putExtra(NEXT_EPISODE_UUID, it) }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        isSurfaceCreated = true
        mediaPlayerService?.setSurface(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { }

    /**
     * The surface is detached and the flag cleared only when the service reports
     * isMediaWasOnFullScreen; otherwise both stay as they are.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if(mediaPlayerService != null) {
            val mediaPlayerService = mediaPlayerService!!
            if (mediaPlayerService.isMediaWasOnFullScreen()) {
                isSurfaceCreated = false
                mediaPlayerService.setSurface(null)
            }
        }
    }

    /**
     * The parcelable uses the literal key "MediaItem" in both builders and in setupContent, so
     * those three must stay in step.
     */
    companion object Factory {
        const val ARG_VIDEO_MEDIA = "ARG_VIDEO_MEDIA"
        const val JSON_EPISODES = "JSON_EPISODES"
        const val NEXT_EPISODE_UUID = "EPISODE_UUID"

        /**
         * No episode list or uuid is added, so a series completion finds the list empty and resets
         * the player.
         */
        fun buildIntent(context: Context, mediaItem: MediaItem, isVideoMedia: Boolean) : Intent {
            val intent = Intent(context, FullScreenAudioActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_VIDEO_MEDIA, isVideoMedia)
            bundle.putParcelable("MediaItem", mediaItem)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * uuid marks the episode being launched. A null jsonEpisodes loads no list, leaving only
         * the uuid to return.
         */
        fun withNextEpisodeIntent(context: Context, mediaItem: MediaItem,
                                  isVideoMedia: Boolean, uuid: String, jsonEpisodes: String?) : Intent {
            val intent = Intent(context, FullScreenAudioActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_VIDEO_MEDIA, isVideoMedia)
            bundle.putParcelable("MediaItem", mediaItem)
            bundle.putString(JSON_EPISODES, jsonEpisodes)
            bundle.putString(NEXT_EPISODE_UUID, uuid)
            intent.putExtras(bundle)
            return intent
        }
    }

    // Loads the episode list and keeps only the episodes after the current one
    private fun prepareNewExclusiveEpisodes() {
        val jsonEpisodes = intent.getStringExtra(JSON_EPISODES)
        if(jsonEpisodes != null) {
            val deserializedList = ObjectSerializerHelper.stringToObjectList(
                jsonEpisodes,
                NewAndExclusiveEpisode::class.java)
            // A null deserialization result keeps the existing list.
            episodes = deserializedList?.toMutableList() ?: episodes
        }

        currentEpisodeUuid = intent.getStringExtra(NEXT_EPISODE_UUID)
        if(currentEpisodeUuid == null)
            return

        // If the uuid is absent, the whole list stays queued; if it is the last entry, the queue
        // becomes empty.
        var skipIndex = episodes.indexOfFirst { it.uuid == currentEpisodeUuid }
        if(skipIndex != -1)
            episodes = episodes.subList(fromIndex = skipIndex + 1, toIndex = episodes.size)
    }

    /**
     * setCurrentEpisodeUuid is also called by the video completion listener when it advances to
     * the next episode.
     */
    fun getCurrentEpisodeUuid() = currentEpisodeUuid
    fun setCurrentEpisodeUuid(currentEpisodeUuid: String?) {
        this.currentEpisodeUuid = currentEpisodeUuid
    }
}
