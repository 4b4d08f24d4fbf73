/*
 * Shows one episode's video with its title and description, and plays it through a bound
 * MediaPlayerService. The episode and the episodes that follow it arrive as JSON in the arguments,
 * from the secondary constructor or from notification extras, and are decoded in setupButtons,
 * which then configures the player. The player's onBitmapReady starts and binds the service;
 * onServiceConnected hands over the surface, controller, playlist and audio focus, then starts
 * playback or reopens full screen. On completion the next playable episode is loaded from the
 * queue, and returning from full screen trims the queue past the episode played there.
 * onDestroyView pauses, unbinds and stops the service and cancels its notification.
 */
package com.telrero.dailyfixme.scenes.newandexclusiveepisode

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.fullScreenAudio.FullScreenAudioActivity
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaState
import com.telrero.dailyfixme.widgets.foregroundMedia.OnPlayerListener
import com.telrero.dailyfixme.widgets.foregroundMedia.VideoPlayer
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

/**
 * Argument keys; the constructor and setupButtons write and read the same literal strings.
 */
private const val ARG_DATA = "DataJson"
private const val EPISODE_LISTS = "EPISODE_LISTS"

class NewAndExclusiveEpisodeFragment() : ContainableFragment(), ServiceConnection, OnPlayerListener,
    SurfaceHolder.Callback {

    override val layoutId: Int = R.layout.new_and_exclusive_episode_fragment
    override val rootLayoutId: Int = R.id.new_and_exclusive_episode_fragment
    override val showsNavbar = false
    private lateinit var mainView: View

    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var mediaContentArea: ViewGroup
    private lateinit var videoPlayer: VideoPlayer
    private lateinit var thumbnailImage: ImageView
    private var castButton: ImageButton? = null
    private lateinit var noticeHeader: TextView
    private lateinit var noticeContentBody: TextView
    private lateinit var noticeLinkUrl: TextView

    /**
     * Set only by the close button (also reached through the back key); it decides whether onPause
     * hides the player and what onDestroyView saves.
     */
    private var onClose: Boolean = false

    private var episode: NewAndExclusiveEpisode? = null
    /**
     * Episodes still to play after the current one, replaced from the arguments, trimmed after
     * full screen and taken from the front on completion.
     */
    private var episodes = mutableListOf<NewAndExclusiveEpisode>()
    /**
     * UUID of the episode on screen, sent to the full-screen activity and needed before the
     * full-screen button does anything.
     */
    private var episodeUuid: String? = null
    private var episodeListJson: String? = null
    private var mediaPlayerService: MediaPlayerService? = null

    /**
     * Lets onServiceConnected pass the surface holder only while the surface exists; otherwise
     * surfaceCreated supplies it later.
     */
    private var isSurfaceCreated: Boolean = false

    // lang settings
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection()
        ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    override var themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.nd_header_underline to ViewTheme.BG_COLOUR_PERSONAL_PRIMARY_COMPANY_BACKGROUND,
        R.id.nd_content to ViewTheme.TEXT_NOTICEBOARD,
        R.id.nd_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.nd_url to ViewTheme.TEXT_NOTICEBOARD,
    )

    /**
     * Data is stored as JSON arguments so it is restored when the system recreates the fragment
     * through the no-argument constructor; if the episode cannot be serialized, no arguments are
     * set and setupButtons returns early.
     */
    constructor(
        episode: NewAndExclusiveEpisode,
        episodes: List<NewAndExclusiveEpisode>
    ) : this() {
        val obj = ObjectSerializerHelper
        val json = obj.objectToString(episode, NewAndExclusiveEpisode::class.java)
        json?.let {
            val listJson =
                obj.objectListToString(episodes, NewAndExclusiveEpisode::class.java)

            arguments = Bundle().apply {
                putString("DataJson", json)
                putString("EPISODE_LISTS", listJson)
            }

        }
    }

    /**
     * Registered in a property initializer, during construction, as the Activity Result API
     * requires; a result without an EPISODE_UUID extra changes nothing.
     */
    private val fullScreenActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val uuid = result.data?.getStringExtra("EPISODE_UUID") ?: return@registerForActivityResult
            episodeUuid = uuid
            if(episodes.isNotEmpty()) {
                episode = episodes.firstOrNull {
                    it.uuid == uuid
                }
                episode?.let {
                    // Continue with the episodes that follow the one played in full screen
                    val index = episodes.indexOfFirst {
                        it.uuid == uuid
                    }
                    if(index != -1) {
                        val newEpisodeIndex = index + 1
                        // Example: with [X, Y, Z] and a returned uuid of Y, the index is 1 and the
                        // queue becomes [Z].
                        episodes = episodes.subList(newEpisodeIndex, episodes.size)
                    }
                    // The inline player's surface callback and controller are handed back to the
                    // service before it leaves full-screen mode.
                    videoPlayer.setSurfaceCallBack(this)
                    mediaPlayerService?.playerController = videoPlayer.playerController
                    mediaPlayerService?.exitVideoFullScreen()
                    setupDetailContent(it)
                    return@registerForActivityResult
                }
                // Reached when the returned uuid is not in the queue: episode has become null and
                // playback control returns to the inline player without redrawing the detail text.
                mediaPlayerService?.playerController = videoPlayer.playerController
                mediaPlayerService?.exitVideoFullScreen()
            } else {
                videoPlayer.setSurfaceCallBack(this)
                mediaPlayerService?.playerController = videoPlayer.playerController
                mediaPlayerService?.exitVideoFullScreen()
                return@registerForActivityResult
            }
        }

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        mainView = view
        toolbar = view.findViewById(R.id.toolbar)
        closeButton = view.findViewById(R.id.close_button)
        mediaContentArea =
            view.findViewById(R.id.nd_media_content_frame)
        videoPlayer = view.findViewById(R.id.videoPlayer)
        thumbnailImage = view.findViewById(R.id.nd_thumbnail)
        castButton = view.findViewById(R.id.exo_cast)
        noticeHeader = view.findViewById(R.id.nd_header)
        noticeContentBody = view.findViewById(R.id.nd_content)
        noticeLinkUrl = view.findViewById(R.id.nd_url)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        closeButton.setOnClickListener {
            onClose = true
            (activity as? ContainerAbstract)?.onBackPressed()
        }
        // Falls back to the NOTIFICATION_EXTRA_* keys when the arguments came from a notification.
        val episodeJson = arguments?.getString("DataJson")
            ?: arguments?.getString("NOTIFICATION_EXTRA_EPISODE")
        episodeListJson = arguments?.getString("EPISODE_LISTS")
            ?: arguments?.getString("NOTIFICATION_EXTRA_EPISODES")

        // Without episode JSON the screen keeps its empty layout and the player is never set up.
        if (episodeJson == null) return

        // If the list JSON is missing or cannot be decoded, the current, initially empty, queue is
        // kept.
        episodes = episodeListJson?.let { json ->
            ObjectSerializerHelper.stringToObjectList(
                json,
                NewAndExclusiveEpisode::class.java
            )?.toMutableList()
        } ?: episodes

        val ndEpisode = ObjectSerializerHelper.stringToObject(
            episodeJson,
            NewAndExclusiveEpisode::class.java
        ) ?: return
        episode = ndEpisode
        episodeUuid = ndEpisode.uuid
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        // Focus is needed for the key listener to receive the back key, which is routed through
        // the close button so that onClose is set before leaving.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                closeButton.performClick()
                true
            } else {
                false
            }
        }

        // The title and description are rewritten on every resume.
        episode?.let {
            setupDetailContent(it)
        }
    }

    /**
     * Writes the title and description, translated asynchronously when languageTag is set, and
     * returns a MediaItem for the episode with an empty string for a missing preview URL; the
     * player itself is not touched.
     */
    private fun setupDetailContent(
        episode: NewAndExclusiveEpisode
    ): MediaItem {

        if (languageTag != null) {

            LanguageLoader.queueTranslation(
                lifecycle,
                getTranslationLanguage().toString(),
                episode.title
            ) { translated ->
                noticeHeader.text = translated
            }
            LanguageLoader.queueTranslation(
                lifecycle,
                getTranslationLanguage().toString(),
                episode.description
            ) { translated ->
                noticeContentBody.text = translated
            }
        } else {
            noticeHeader.text = episode.title
            noticeContentBody.text = episode.description
        }

        return MediaItem(
            episode.title,
            episode.video.videoUrl,
            episode.video.previewImageUrl ?: "",
            true
        )
    }

    private fun setLanguageAndVideoPlayer(
        episode: NewAndExclusiveEpisode
    ):MediaItem {
        val data = setupDetailContent(episode)
        // Video height is a 16:9 box at full screen width, with integer division first: 1080 px
        // wide gives 1080 / 16 = 67, then 67 * 9 = 603 px.
        mediaContentArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val widthPixels = resources.displayMetrics.widthPixels
        videoPlayer.layoutParams.height = widthPixels / 16 * 9
        videoPlayer.setMediaItem(data)

        return data
    }

    /**
     * Runs once from setupButtons after the episode has been decoded.
     */
    private fun setupContent() {

        Glide.with(thumbnailImage)
            .load(episode?.video?.previewImageUrl)
            .into(thumbnailImage)
        episode?.let { setLanguageAndVideoPlayer(it) }
        videoPlayer.visibility = View.VISIBLE
        videoPlayer.setAlwaysShowControl()
        videoPlayer.setVideoAboveControls()
        videoPlayer.setPlayerListener(this)
        videoPlayer.setSurfaceCallBack(this)
        // Cast support is added only when Play services report SUCCESS, since CastContext depends
        // on them.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode =
            googleApiAvailability.isGooglePlayServicesAvailable(requireContext())
        if (resultCode == ConnectionResult.SUCCESS) {
            videoPlayer.addCastContext(
                requireContext(),
                CastContext.getSharedInstance(requireContext())
            )
        }

        // The expanded-controls result is ignored.
        val expandedControlsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->

        }

        videoPlayer.addExpandedControlsActivityResult(
            expandedControlsLauncher
        )

        // The full-screen button does nothing until both a selected media item and an episode UUID
        // exist.
        videoPlayer.setFullScreenAction {
            val media = videoPlayer.selectedMedia ?: return@setFullScreenAction
            val uuid = episodeUuid ?: return@setFullScreenAction
            viewVideoInFullScreen(media, uuid)
        }
    }

    private fun viewVideoInFullScreen(media: MediaItem, uuid: String) {
        // Sends the list JSON as it came in the arguments, not the current trimmed queue.
        fullScreenActivityResult.launch(
            FullScreenAudioActivity.withNextEpisodeIntent(
                requireContext(),
                media,
                true,
                uuid,
                episodeListJson,
            )
        )
    }

    override fun onPause() {
        // The player is hidden only when leaving through the close button.
        if(onClose){
            videoPlayer.gone()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown runs only while the service is bound; the playback position is recorded only
        // when the view is destroyed without the close button, and saveMediaPlayerOnClose receives
        // the inverse of onClose.
        mediaPlayerService?.let {
            videoPlayer.onDestroy()
            if (!onClose) {
                it.setStatePosition()
            }
            it.saveMediaPlayerOnClose(!onClose)
            it.pausePlayer()
            it.playerController = null
            requireContext().unbindService(this)
            val intent =
                Intent(requireContext(), MediaPlayerService::class.java)
            requireContext().stopService(intent)
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(FragmentInstruction.MEDIA_PLAYER.notificationId)
        }
        mediaPlayerService = null
    }

    fun getTranslationLanguage(): String? = languageTag

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

        // A binder of any other type makes this cast throw ClassCastException.
        val binder = service as MediaPlayerService.MediaPlayerServiceBinder
        mediaPlayerService = binder.getService()
        mediaPlayerService?.let { media ->
            val onFullScreen = media.isMediaWasOnFullScreen
            episode?.let {
                media.setNextEpisodesAndCurrentlyPlayingEpisode(episodes, it)
            }
            // The surface holder is passed only if the surface already exists.
            if(isSurfaceCreated) {
                media.surface = videoPlayer.videoView.holder
            }
            media.playerController = videoPlayer.playerController
            videoPlayer.selectedMedia?.let {
                // If the service was in full screen, playback resumes there; otherwise it starts
                // fresh at zero with the header text, which may already be translated, and the
                // player's bitmap.
                if(onFullScreen) {
                    media.setStatePosition()
                    episodeUuid?.let { uuid ->
                        viewVideoInFullScreen(it, uuid)
                    }
                } else {
                    val state = MediaState(
                        false,
                        0L,
                        noticeHeader.text.toString(),
                        0L,
                        videoPlayer.bitmap
                    )
                    media.initializeMediaPlayer(it, state, false, true)
                }
            }
            // Audio focus is requested once per service instance, with the service as focus
            // listener; API 26 and later use AudioFocusRequest, older releases use the
            // stream-based call.
            if(!media.isAudioManagerInitialized) {
                media.audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val playbackAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val focusRequest =
                        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setOnAudioFocusChangeListener(media)
                            .build()
                    media.audioManager?.requestAudioFocus(focusRequest)

                } else {
                    media.audioManager?.requestAudioFocus(
                        media,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        mediaPlayerService = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        isSurfaceCreated = true
        mediaPlayerService?.surface = holder
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isSurfaceCreated = false
        mediaPlayerService?.let {
            // The service's surface is cleared only when it is not in full-screen mode.
            if(!it.isMediaWasOnFullScreen) {
                mediaPlayerService?.surface = null
            }
        }
    }

    override fun onPlayPause() {
        mediaPlayerService?.handlePlayPause()
    }

    override fun onSeek(seek: Int) {
        mediaPlayerService?.seek(seek)
    }

    /**
     * The first ready bitmap starts and binds the service; once mediaPlayerService is set, later
     * calls do nothing.
     */
    override fun onBitmapReady() {
        if (mediaPlayerService == null) {
            requireContext().bindService(startOrUpdateService(), this, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onMediaCompleted() {
        // Example: with [B, C] and a playable B, B is removed, the queue becomes [C] and B is
        // loaded; if B has no video URL it becomes the current episode but nothing plays and it
        // stays in the queue.
        if (episodes.isNotEmpty()) {
            episode = episodes[0]
            episode?.let {
                episodeUuid = it.uuid
                if (it.video.videoUrl.isNotEmpty()) {
                    episodes.remove(it)
                    val data = setLanguageAndVideoPlayer(it)
                    // selectedMedia was just set by setLanguageAndVideoPlayer, so its URL is the
                    // next episode's video.
                    videoPlayer.selectedMedia?.let { media ->
                        mediaPlayerService?.setNextEpisodesAndCurrentlyPlayingEpisode(
                            episodes,
                            it
                        )
                        mediaPlayerService?.setDataSource(media.url)
                        mediaPlayerService?.playVideo(
                            media,
                            MediaState(false, 0L, data.title, 0L, null)
                        )
                    }
                }
            }

        } else {
            // An empty queue ends playback: the player is reset and the loading indicator is
            // hidden.
            mediaPlayerService?.resetPlayer()
            videoPlayer.hideLoadingIndicator()
        }
    }

    /**
     * From API 26 the service is started as a foreground service; the same intent is returned for
     * bindService.
     */
    private fun startOrUpdateService(): Intent {
        val intent =
            Intent(requireContext(), MediaPlayerService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().startForegroundService(intent)
        } else {
            requireContext().startService(intent)
        }
        return intent
    }


}
