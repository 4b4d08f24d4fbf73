/*
 * Shows one series episode, with its title, description and thumbnail, and plays it through a
 * bound foreground media service, queuing the later episodes to play after it. setupButtons reads
 * the episode and queue from the arguments and calls setupContent to fill the media console. When
 * the console reports its bitmap ready, the service is started and bound, and onServiceConnected
 * hands it the queue and the player controller and starts audio or video. Playback state is shared
 * through mediaPlayerService, the console's audio-only flag, episode, episodeUuid and the episodes
 * queue. onMediaCompleted and the full-screen result both shorten that queue. onDestroyView pauses
 * the player, unbinds and stops the service.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode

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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.fullScreenAudio.MediaFullScreenActivity
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaConsole
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaState
import com.telrero.dailyfixme.widgets.foregroundMedia.OnMediaPlayerListener
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

/**
 * Argument keys. setupButtons and the secondary constructor use the same strings written out in
 * full.
 */
private const val EPISODE_LISTS = "EPISODE_LISTS"
private const val ARG_DATA = "DataJson"

class EpisodeFragment(): ContainableFragment(), ServiceConnection, OnMediaPlayerListener, SurfaceHolder.Callback {
    
    override val layoutId = R.layout.new_and_exclusive_episode_fragment
    
    override val rootLayoutId = R.id.new_and_exclusive_episode_fragment
    
    override val showsNavbar = false
    
    private lateinit var mainView: View
    
    private lateinit var closeButton: DfmImageButton
    private lateinit var mediaContentArea: ViewGroup
    
    private lateinit var mediaConsole: MediaConsole
    
    private lateinit var thumbnailImage: ImageView
    private var castButton: ImageButton? = null
    
    private lateinit var noticeHeader: TextView
    private lateinit var noticeContentBody: TextView
    private lateinit var noticeLinkUrl: TextView
    
    /**
     * The episode now shown. It changes when playback moves on or the full-screen screen returns
     * another one.
     */
    private var episode: SeriesEpisode? = null
    
    /**
     * Identifies the current episode when full screen opens, and is compared with the UUID that
     * full screen returns.
     */
    private var episodeUuid: String? = null
    
    /**
     * Raw JSON of the queue, passed on unchanged to the full-screen activity.
     */
    private var episodeListJson: String? = null
    
    private var mediaPlayerService: MediaPlayerService? = null
    
    /**
     * Set once the service has been asked to play audio. The permission callbacks act only when
     * this is true.
     */
    private var serviceHasCalledThePlayerToPlay = false
    
    /**
     * True only after the close button, or the back key routed to it. It decides whether onPause
     * hides the console and how onDestroyView saves the player.
     */
    private var onClose = false
    
    private lateinit var reqPermission: ActivityResultLauncher<String>
    
    /**
     * Episodes still to play after the current one. The head is removed as each episode starts.
     */
    private var episodes: MutableList<SeriesEpisode> = mutableListOf()
    
    /**
     * Tracks the video surface so a service that connects later can attach the surface that
     * already exists.
     */
    private var isSurfaceCreated = false
    
    /**
     * Read once when the fragment is created. It is null for "en", for no selection or for an
     * unavailable language, and null means texts are shown untranslated.
     */
    private val languageTag: String? = LanguageChoicesHelper.getLanguageSelection()?.let {
        if (LanguageLoader.isAvailable(it) && it != "en") {
            it
        } else {
            null
        }
    }
    
    val translationLanguage: String?
        get() = languageTag
    
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.nd_header_underline to ViewTheme.BG_COLOUR_PERSONAL_PRIMARY_COMPANY_BACKGROUND,
        R.id.nd_content to ViewTheme.TEXT_NOTICEBOARD,
        R.id.nd_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.nd_url to ViewTheme.TEXT_NOTICEBOARD,
    )
    
    /**
     * Full screen may return the UUID of an episode it moved on to. Without a UUID nothing
     * happens. Otherwise the fragment switches to that episode, or simply resumes when the queue
     * is empty or lacks the UUID.
     */
    private val fullScreenActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            data.getStringExtra("EPISODE_UUID")?.let { uuid ->
                episodeUuid = uuid
                
                if (episodes.isNotEmpty()) {
                    val foundEpisode = episodes.firstOrNull { uuid == it.uuid }
                    
                    // Assigned even when nothing matched, so episode can become null here.
                    episode = foundEpisode
                    
                    if (foundEpisode !== null) {
                        val isAlreadyAudioOnly = mediaConsole.mediaPlayerPlaysAudioOnly
                        
                        // Sets the audio-only mode from the returned episode. It becomes true
                        // only when the returned episode has audio, whatever the console's
                        // previous mode was.
                        mediaConsole.mediaPlayerPlaysAudioOnly = foundEpisode.audio !== null
                        
                        
                        // Cuts the queue down to the episodes after the returned one. For example,
                        // [A, B, C, D] with B returned gives index 1 and keeps [C, D].
                        val episodeIndex = episodes.indexOfFirst { uuid == it.uuid }
                        
                        if (episodeIndex !== -1) {
                            val p = episodeIndex + 1
                            episodes = episodes.subList(p, episodes.size)
                        }
                        
                        // Reattaches the console's controller before the new media item is set.
                        mediaPlayerService?.apply {
                            setPlayerController(mediaConsole.playerController)
                        }
                        
                        mediaConsole.setMediaItem(setupDetailContent(foundEpisode))
                        
                        onDetailResumePlayer()
                    } else {
                        onDetailResumePlayer()
                    }
                } else {
                    onDetailResumePlayer()
                }
            }
        }
    }
    
    /**
     * Hands the controller back to the service after full screen. Audio leaves full-screen mode
     * and restarts the audio player on the selected media. Video re-registers the surface callback
     * and tells the service to leave video full screen.
     */
    private fun onDetailResumePlayer() {
        mediaPlayerService?.apply {
            setPlayerController(mediaConsole.playerController)
        }
        
        if (mediaConsole.mediaPlayerPlaysAudioOnly) {
            mediaConsole.exitFullScreenMode()
            
            mediaConsole.selectedMedia?.let {
                mediaPlayerService?.resetAudioPlayer(it, false)
            }
        } else {
            mediaConsole.setSurfaceCallBack(this@EpisodeFragment)
            mediaPlayerService?.exitVideoFullScreen()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered in onCreate so the launcher exists before setupButtons may ask for the audio
        // permission.
        reqPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            if (serviceHasCalledThePlayerToPlay) {
                if (isPermissionGranted) {
                    // The visualizer is added only if the permission was granted.
                    mediaConsole.setAudioVisualizer()
                }
                
                // Saved whether or not the permission was granted, so the request is not made
                // again for later audio episodes.
                SharedPrefUtil.save(true, "PREF_ENABLE_VISUALIZER")
                
                mediaConsole.selectedMedia?.let {
                    setAudioPlayerService(true)
                    
                    serviceHasCalledThePlayerToPlay = true
                }
            }
        }
        
        super.onCreate(savedInstanceState)
    }
    
    override fun cacheElements(view: View) {
        super.cacheElements(view)
        
        mainView = view
        closeButton = view.findViewById(R.id.close_button)
        mediaContentArea = view.findViewById(R.id.nd_media_content_frame)
        mediaConsole = view.findViewById(R.id.mediaConsole)
        thumbnailImage = view.findViewById(R.id.nd_thumbnail)
        castButton = view.findViewById(R.id.exo_cast)
        noticeHeader = view.findViewById(R.id.nd_header)
        noticeContentBody = view.findViewById(R.id.nd_content)
        noticeLinkUrl = view.findViewById(R.id.nd_url)
    }
    
    /**
     * Besides wiring the close button, reads the episode and queue from the arguments. If the
     * episode cannot be read, the method returns early and setupContent never runs.
     */
    override fun setupButtons(view: View) {
        super.setupButtons(view)
        
        closeButton.setOnClickListener {
            // Set before going back, so onPause and onDestroyView treat this as a close.
            onClose = true
            (activity as? ContainerAbstract)?.onBackPressed()
        }
        // Falls back to the notification extras when the fragment was opened from a notification.
        val dataJson = arguments?.let {
            it.getString("DataJson") ?: it.getString("NOTIFICATION_EXTRA_EPISODE")
        }
        episodeListJson = arguments?.let {
            it.getString("EPISODE_LISTS") ?: it.getString("NOTIFICATION_EXTRA_EPISODES")
        }
        if (dataJson == null) {
            return
        }
        // Keeps the current empty queue when there is no list or it cannot be parsed.
        episodes = episodeListJson?.let {
            ObjectSerializerHelper.stringToObjectList(it, SeriesEpisode::class.java)?.toMutableList()
        } ?: episodes
        
        val foundEpisode = ObjectSerializerHelper.stringToObject(dataJson, SeriesEpisode::class.java)
        
        if (foundEpisode == null) {
            return
        }
        
        episode = foundEpisode
        
        // Audio episodes ask for the audio permission until the visualizer preference has been
        // saved. The callback repeats the permission handler's steps.
        if (foundEpisode.audio !== null && !SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")) {
            checkAndRequestForAudioPermission(reqPermission) { isGranted ->
                if (serviceHasCalledThePlayerToPlay) {
                    
                    if (isGranted) {
                        mediaConsole.setAudioVisualizer()
                    }
                    
                    SharedPrefUtil.save(true, "PREF_ENABLE_VISUALIZER")
                    
                    setAudioPlayerService(true)
                }
            }
        }
        
        episodeUuid = foundEpisode.uuid
        
        setupContent()
    }
    
    /**
     * Hides the console only on close, before the view is torn down.
     */
    override fun onPause() {
        if (onClose) {
            mediaConsole.gone()
        }
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()
            // Back is handled on key-up by clicking close, so it takes the same path as the close
            // button. Key-down and other keys return false and pass on.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    when (event.action) {
                        KeyEvent.ACTION_UP -> {
                            closeButton.performClick()
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }
        
        // Sets the texts again on every resume. The media item that is returned is not used here.
        episode?.let {
            setupDetailContent(it)
        }
    }
    
    
    /**
     * Fills the header and body, by queued translation or directly, and builds the console's
     * MediaItem. A missing URL or preview image becomes an empty string.
     */
    private fun setupDetailContent(foundEpisode: SeriesEpisode): MediaItem {
        if (languageTag != null) {
            LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), foundEpisode.title) { string ->
                noticeHeader.text = string
            }
            
            LanguageLoader.queueTranslation(lifecycle, translationLanguage.toString(), foundEpisode.description) { string ->
                noticeContentBody.text = string
            }
        } else {
            noticeHeader.text = foundEpisode.title
            noticeContentBody.text = foundEpisode.description
        }
        
        val (url, previewImage) = foundEpisode.getMediaUrlAndPreviewImg()
        
        return MediaItem(foundEpisode.title, url ?: "", previewImage ?: "", true)
    }
    
    /**
     * Sets up texts and the player size for an episode, then loads it into the console. The
     * audio-only flag follows whether the episode has audio.
     */
    private fun setLanguageAndVideoPlayer(foundEpisode: SeriesEpisode): MediaItem {
        val item = setupDetailContent(foundEpisode)
        mediaContentArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val deviceWidth = resources.displayMetrics.widthPixels;
        
        // Integer division runs first. A 1080-pixel width gives 1080 / 16 = 67, then 67 * 9 = 603
        // pixels, not 607.5.
        mediaConsole.layoutParams.height = deviceWidth / 16 * 9 // 16:9 aspect ratio
        mediaConsole.mediaPlayerPlaysAudioOnly = foundEpisode.audio !== null
        
        mediaConsole.setMediaItem(item)
        
        return item
    }
    
    /**
     * Needs episode set first. Without it, only the thumbnail load, cast and full-screen wiring
     * run, and the console stays as it was.
     */
    private fun setupContent() {
        Glide.with(thumbnailImage).load(episode?.video?.previewImageUrl)
                .into(thumbnailImage)
        
        mediaConsole.setPlayerListener(this)
        
        episode?.let {
            // Only video episodes register the surface callback and put the video above the
            // controls.
            if (it.video !== null) {
                mediaConsole.setSurfaceCallBack(this@EpisodeFragment)
                
                mediaConsole.setVideoAboveControls()
            }
            
            setLanguageAndVideoPlayer(it)
            
            mediaConsole.setAlwaysShowControl()
            mediaConsole.visibility = View.VISIBLE
        }
        
        // Cast is added only when Google Play services report SUCCESS.
        if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
            mediaConsole.addCastContext(
                    requireContext(),
                    CastContext.getSharedInstance(requireContext())
            )
        }
        
        // Ends the current cast session whenever the expanded controls activity returns.
        val expandedControlsActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mediaConsole.endCurrentCastSession()
        }
        
        mediaConsole.addExpandedControlsActivityResult(expandedControlsActivityResult)
        
        // Full screen opens only when both a selected media item and an episode UUID exist.
        mediaConsole.setFullScreenAction {
            mediaConsole.selectedMedia?.let { mediaItem ->
                episodeUuid?.let { uuid ->
                    viewVideoInFullScreen(mediaItem, uuid)
                }
            }
        }
    }
    
    /**
     * The third argument is true for video and false for audio-only. The queue JSON is passed so
     * full screen can move to later episodes.
     */
    private fun viewVideoInFullScreen(mediaItem: MediaItem, episodeUuid: String) {
        fullScreenActivityResult.launch(MediaFullScreenActivity.withNextEpisodeIntent(
                requireContext(),
                mediaItem,
                !mediaConsole.mediaPlayerPlaysAudioOnly,
                episodeUuid,
                episodeListJson
        ))
    }
    
    /**
     * Does nothing while no service is bound. Otherwise it runs the teardown steps in this order
     * and finally clears the reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        
        mediaPlayerService?.apply {
            mediaConsole.onDestroy()
            // Saves the playback position only when leaving without the close button.
            if (!onClose) {
                setStatePosition()
            }
            saveMediaPlayerOnClose(!onClose)
            pausePlayer()
            setPlayerController(null)
            // Unbinds before stopping the service.
            requireContext().unbindService(this@EpisodeFragment)
            requireContext().stopService(Intent(requireContext(), MediaPlayerService::class.java))
            
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                cancel(FragmentInstruction.MEDIA_PLAYER.notificationId)
            }
        }
        mediaPlayerService = null
    }
    
    
    /**
     * Casts the binder to the media service's binder type.
     */
    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        val binder = service as MediaPlayerService.MediaPlayerServiceBinder
        mediaPlayerService = binder.getService()
        
        mediaPlayerService?.also {
            // Gives the service the remaining queue and the current episode before any playback
            // starts.
            episode?.let { playingEpisode ->
                it.setSeriesEpisodesAndCurrentlyPlayingEpisode(episodes, playingEpisode)
            }
            
            val isMediaWasOnFullScreen = it.isMediaWasOnFullScreen()
            
            mediaConsole.selectedMedia?.let { selectedMedia ->
                if (mediaConsole.mediaPlayerPlaysAudioOnly) {
                    // Marks audio as started, so later permission callbacks may reinitialize the
                    // player.
                    serviceHasCalledThePlayerToPlay = true
                    
                    // If the service reports the media was last in full screen, it restores the
                    // position and reopens full screen instead of starting here.
                    if (isMediaWasOnFullScreen) {
                        it.setStatePosition()
                        
                        episodeUuid?.let { uuid ->
                            viewVideoInFullScreen(selectedMedia, uuid)
                        }
                    } else {
                        it.setPlayerController(mediaConsole.playerController)
                        
                        // The surface flag is true when recording audio is allowed or the
                        // visualizer preference is already saved.
                        setAudioPlayerService(
                                isRecordAudioGranted() || SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")
                        )
                    }
                } else {
                    // The surface may have been created before the service connected, so it is
                    // attached now if it exists.
                    if (isSurfaceCreated) {
                        it.setSurface(mediaConsole.videoView.holder)
                    }
                    
                    it.setPlayerController(mediaConsole.playerController)
                    
                    if (isMediaWasOnFullScreen) {
                        it.setStatePosition()
                        
                        episodeUuid?.let { uuid ->
                            viewVideoInFullScreen(selectedMedia, uuid)
                        }
                    } else {
                        // Starts video without attaching a surface while keeping any surface
                        // already set. The title is taken from the header as shown, which may
                        // already be translated.
                        it.initializeMediaPlayer(
                                selectedMedia,
                                MediaState(title = noticeHeader.text.toString(), bitmap = mediaConsole.bitmap),
                                attachSurface = false,
                                keepSurface = true
                        )
                    }
                }
            }
            
            // Audio focus is requested only the first time for this service, when its audio
            // manager is not yet set.
            if (!it.isAudioManagerInitialized()) {
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                
                it.audioManager = audioManager
                
                val audioAttributes = AudioAttributes.Builder().apply {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                }.build()
                
                // Android O and later use an AudioFocusRequest with the service as listener. Older
                // versions use the stream-type call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val audioFocusRequest: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                        setAudioAttributes(audioAttributes)
                        setOnAudioFocusChangeListener(it)
                    }.build()
                    
                    it.audioManager.requestAudioFocus(audioFocusRequest)
                } else {
                    it.audioManager.requestAudioFocus(
                            it,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                    )
                }
            }
        }
    }
    
    /**
     * Restarts the service's player on the selected media. The argument decides whether a surface
     * is attached, and nothing happens without both a media item and a service.
     */
    private fun setAudioPlayerService(recordAudio: Boolean) {
        mediaConsole.selectedMedia?.let { selectedMedia ->
            mediaPlayerService?.apply {
                initializeMediaPlayer(
                        selectedMedia,
                        MediaState(title = noticeHeader.text.toString(), bitmap = mediaConsole.bitmap),
                        attachSurface = recordAudio
                )
            }
        }
    }
    
    
    override fun onServiceDisconnected(className: ComponentName?) {
        mediaPlayerService = null
    }
    
    /**
     * Passed on to a service that is already bound. Otherwise onServiceConnected attaches it later
     * through the flag.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        isSurfaceCreated = true
        mediaPlayerService?.setSurface(holder)
    }
    
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    
    }
    
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isSurfaceCreated = false
        mediaPlayerService?.apply {
            // The surface is left in place while the service reports the media was on full screen.
            if (!isMediaWasOnFullScreen()) {
                setSurface(null)
            }
        }
    }
    
    override fun onPlayPause() {
        mediaPlayerService?.handlePlayPause()
    }
    
    override fun onSeek(position: Int) {
        mediaPlayerService?.seek(position)
    }
    
    /**
     * Binding waits for the console's bitmap, which is later passed to the service in MediaState.
     * It happens only while no service is connected.
     */
    override fun onBitmapReady() {
        if (mediaPlayerService == null) {
            requireContext().bindService(startOrUpdateService(), this, Context.BIND_AUTO_CREATE)
        }
    }
    
    /**
     * Moves to the next queued episode. When the queue is empty, the player is reset and the
     * loading indicator hidden.
     */
    override fun onMediaCompleted() {
        if (episodes.isEmpty()) {
            mediaPlayerService?.resetPlayer()
            mediaConsole.hideLoadingIndicator()
            
            return
        }
        
        // Example: with queue [B, C] after A finishes, B becomes current and is removed, and the
        // service is told [C] with B playing.
        episodes[0].also {
            episode = it
            
            episodeUuid = it.uuid
            
            // An episode with no media URL becomes current but stays at the head of the queue, and
            // nothing more happens.
            if (it.isMediaUrlEmpty()) {
                return
            }
            
            episodes.remove(it)
            
            val mediaItem = setLanguageAndVideoPlayer(it)
            
            mediaConsole.selectedMedia?.let { selectedMedia ->
                mediaPlayerService?.setSeriesEpisodesAndCurrentlyPlayingEpisode(episodes, it)
                // The selected media was just set from this episode by setLanguageAndVideoPlayer,
                // so its URL is the new source.
                mediaPlayerService?.setDataSource(selectedMedia.url)
                
                mediaConsole.mediaPlayerPlaysAudioOnly = it.audio !== null
                
                if (mediaConsole.mediaPlayerPlaysAudioOnly) {
                    mediaConsole.toggleUiToAudioCover()
                } else {
                    mediaConsole.toggleUiToVideoCover()
                }
                
                // Audio without the saved visualizer preference waits for the permission answer.
                // Everything else plays at once through playVideo.
                if (mediaConsole.mediaPlayerPlaysAudioOnly && !SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")) {
                    checkAndRequestForAudioPermission(reqPermission) {
                        SharedPrefUtil.save(true, "PREF_ENABLE_VISUALIZER")
                        
                        setAudioPlayerService(true)
                    }
                } else {
                    mediaPlayerService?.playVideo(
                            selectedMedia,
                            MediaState(title = mediaItem.title)
                    )
                }
            }
        }
    }
    
    /**
     * Starts the service as a foreground service on O and later, otherwise as a normal service,
     * and returns the same intent so it can be used for binding.
     */
    private fun startOrUpdateService(): Intent {
        Intent(requireContext(), MediaPlayerService::class.java).apply {
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireContext().also {
                    it.startForegroundService(this)
                }
            } else {
                requireContext().also {
                    it.startService(this)
                }
            }
            
            return this
        }
    }
    
    /**
     * Stores the episode and queue as JSON arguments. If the episode cannot be serialized, the
     * return leaves the constructor before arguments is assigned.
     */
    constructor(episode: SeriesEpisode, episodes: List<SeriesEpisode>) : this() {
        arguments = Bundle().apply {
            ObjectSerializerHelper.objectToString(episode, SeriesEpisode::class.java)?.let {
                putString("DataJson", it)
            } ?: return
            
            putString("EPISODE_LISTS", ObjectSerializerHelper.objectListToString(episodes, SeriesEpisode::class.java))
        }
    }
}
