/*
 * Full-screen player screen that binds to MediaPlayerService and, once connected, connects the
 * MediaConsole view to it so a MediaItem from the launch intent plays as audio or video. onCreate
 * registers the permission launcher, hides the system bars, finds the console and then binds. The
 * connection callback stores the service and calls setupContent, which loads queued series
 * episodes from intent extras, adds Cast when Play services are present and starts playback. When
 * an item completes, the next queued episode is taken and played, and the UI switches to the audio
 * or video cover. Going back saves the position and returns the current episode uuid as the
 * activity result.
 */
package com.telrero.dailyfixme.scenes.fullScreenAudio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.os.IBinder
import android.view.SurfaceHolder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaConsole
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaPlayerService
import com.telrero.dailyfixme.widgets.foregroundMedia.MediaState
import com.telrero.dailyfixme.widgets.foregroundMedia.OnMediaPlayerListener
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

class MediaFullScreenActivity(
) : AppCompatActivity(), SurfaceHolder.Callback {
    /**
     * Assigned in cacheElements during onCreate; setupContent and onDestroy both dereference it.
     */
    private lateinit var mediaConsole: MediaConsole
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; uses go through safe
     * calls, so calls made without a connection do nothing.
     */
    var mediaPlayerService: MediaPlayerService? = null
    /**
     * Queue of episodes still to play; index 0 is the next one, and handleNextEpisode removes it.
     */
    var episodes: MutableList<SeriesEpisode> = mutableListOf()
    /**
     * Uuid of the episode most recently started; setPlayerStateResult sends it back to the caller.
     */
    var currentEpisodeUuid: String? = null
    /**
     * Set by surfaceCreated, so setupAudioPlayer attaches a surface only once one exists.
     */
    private var isSurfaceCreated = false
    private lateinit var reqPermission: ActivityResultLauncher<String>

    private val serviceConnection = object: ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
            // The cast throws ClassCastException if the service returns any other binder type.
            val localService = binder as MediaPlayerService.MediaPlayerServiceBinder
            mediaPlayerService = localService.getService()
            
            // Setup waits for the connection because playback needs the service instance.
            setupContent()
        }

        override fun onServiceDisconnected(p0: ComponentName?) {
            mediaPlayerService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_full_screen_audio)

        // The isGranted value is ignored: after the system dialog closes, the console's
        // selectedMedia is played either way, and nothing plays if it is null.
        reqPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            mediaConsole.selectedMedia?.let { serviceToInitializeAudioPlayer(it) }
        }

        hideNavigationBar()
        // The console must be cached before binding so setupContent can use it when the connection
        // arrives.
        cacheElements()
        bindMediaPlayerService()
    }

    private fun hideNavigationBar() {
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            // The bars stay hidden but can be shown briefly with a swipe.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun cacheElements() {
        mediaConsole = findViewById(R.id.mediaConsole)
    }

    private fun bindMediaPlayerService() {
        Intent(this, MediaPlayerService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun setupContent(){
        // The queue is loaded only while empty, so a second connection does not reload episodes
        // that were already used.
        if (episodes.isEmpty()){
            prepareNewExclusiveEpisodes()
        }
       
        val googleApi = GoogleApiAvailability.getInstance()
        val playServicesAvailable = googleApi.isGooglePlayServicesAvailable(this)
        // Casting is added only on SUCCESS; any other availability result skips it.
        if (playServicesAvailable == ConnectionResult.SUCCESS) {
            val castContext= CastContext.getSharedInstance(this)
            mediaConsole.addCastContext(this, castContext)
        }

        mediaConsole.setExitFullScreenAction {
            // The exit button uses the back path, so the position and result are saved before
            // finishing.
            onBackPressed()
        }

        val item = intent?.getParcelableExtra<MediaItem>("MediaItem")
        // A missing extra means audio mode.
        val isVideo = intent?.getBooleanExtra( ARG_VIDEO_MEDIA, false)==true

        // Without a MediaItem extra, nothing plays.
        item?.let {  setupAudioPlayer(it, isVideo) }
    }

    private fun setupAudioPlayer(item : MediaItem, isVideo: Boolean){
        mediaPlayerService?.let { player ->
            visible(mediaConsole)
            if (isVideo) {
                mediaConsole.setMediaPlayerPlaysAudioOnly(false)
                mediaConsole.setPlayerListener(object : OnMediaPlayerListener {
                    override fun onPlayPause() {
                        player.handlePlayPause()
                    }

                    override fun onSeek(seekTo: Int) {
                        player.seek(seekTo)
                    }

                    // The original item is captured here, so continuing depends on its isSeries
                    // flag. With three queued episodes, each completion plays the next one, and
                    // after the third the player is reset.
                    override fun onMediaCompleted() {
                        // Reset or Mix Series
                        if (item.isSeries && episodes.isNotEmpty()) {
                            val newMediaItem = handleNextEpisode()
                            handleMixSeries(player, newMediaItem)
                        } else{
                            mediaPlayerService?.resetPlayer()
                        }
                    }

                    override fun onBitmapReady() {
                    }
                })
                // The controller is detached while the item and surface change, then the console's
                // controller is attached again below.
                player.setPlayerController(null)
                mediaConsole.setMediaItem(item)
                mediaConsole.setSurfaceCallBack(this)

                // If the surface is not ready yet, surfaceCreated passes it to the service later.
                if (isSurfaceCreated)
                    player.setSurface(mediaConsole.getVideoView().holder)
                
                player.setPlayerController(mediaConsole.getPlayerController())
                player.setFullScreenMediaPlayer(item, shouldReset = false)
            } else {
                mediaConsole.setMediaPlayerPlaysAudioOnly(true)
                mediaConsole.setPlayerListener(object : OnMediaPlayerListener {
                    override fun onPlayPause() {
                        player.handlePlayPause()
                    }

                    override fun onSeek(seekTo: Int) {
                        player.seek(seekTo)
                    }

                    override fun onMediaCompleted() {
                        //Reset or Mix Series
                        if (item.isSeries && episodes.isNotEmpty()) {
                            val newMediaItem = handleNextEpisode()
                            handleMixSeries(player, newMediaItem)
                        }
                        else{
                            mediaPlayerService?.resetPlayer()
                        }

                    }

                    override fun onBitmapReady() {

                    }

                })
                mediaConsole.setMediaItem(item)
                player.setPlayerController(mediaConsole.getPlayerController())
                player.setFullScreenMediaPlayer(item, shouldReset = true)
            }
        }
    }

    /**
     * Takes the head of the queue and throws on an empty list, so callers check isNotEmpty first.
     * An episode with non-null audio switches the console to audio-only mode. A missing URL or
     * image becomes an empty string.
     */
    fun handleNextEpisode(): MediaItem{
        val episode = episodes[0]
        mediaConsole.setMediaPlayerPlaysAudioOnly(episode.audio != null)
        currentEpisodeUuid = episode.uuid

        // The episode is removed before the call below, so the service gets only the episodes that
        // remain.
        episodes.remove(episode)

        mediaPlayerService?.setSeriesEpisodesAndCurrentlyPlayingEpisode(episodes, episode)

        val (url, img) = episode.getMediaUrlAndPreviewImg()
        return MediaItem(
            title = episode.title,
            url = url ?: "",
            imgUrl = img ?: "",
            isSeries = true
        )
    }

    /**
     * Picks the branch from the audio-only flag that handleNextEpisode just set.
     */
    fun handleMixSeries(player: MediaPlayerService, mediaItem: MediaItem){
        if (mediaConsole.mediaPlayerPlaysAudioOnly){
            mediaConsole.toggleUiToAudioCover()
            mediaConsole.setMediaItem(mediaItem)
            // The permission dialog is shown only when PREF_ENABLE_VISUALIZER loads false; when it
            // is true, playback starts directly.
            if (!SharedPrefUtil.loadBoolean("PREF_ENABLE_VISUALIZER")){
                // The granted flag is ignored. If the user accepts, renderDetail is not called,
                // and playback resumes through the launcher callback in onCreate.
                checkAndRequestForAudioPermission(reqPermission) { renderDetailsWithGranted ->
                    serviceToInitializeAudioPlayer(mediaItem)
                }
            }else{
                serviceToInitializeAudioPlayer(mediaItem)
            }
        } else{
            mediaConsole.toggleUiToVideoCover()
            mediaConsole.setMediaItem(mediaItem)
            mediaConsole.setSurfaceCallBack(this)
            // The video branch attaches the holder without checking isSurfaceCreated.
            player.setSurface(mediaConsole.getVideoView().holder)
            player.setDataSource(mediaItem.url)
            player.playVideo(mediaItem, MediaState(title = mediaItem.title))
        }
    
    }

    private fun serviceToInitializeAudioPlayer(mediaItem: MediaItem){
        // The console's current bitmap is passed in the MediaState with the title.
        mediaPlayerService?.initializeMediaPlayer(
            mediaItem = mediaItem,
            mediaState = MediaState(
                title = mediaItem.title,
                bitmap = mediaConsole.getBitmap()
            ),
            attachSurface = true
        )
    }

    fun isRecordAudioGranted(): Boolean {
        val selfPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
        return selfPermission == PERMISSION_GRANTED
    }

    /**
     * There are three outcomes. If the permission is already held, renderDetail(true) runs at
     * once. If the user taps No, renderDetail(false) runs. If the user taps Yes, only the system
     * request is launched.
     */
    fun checkAndRequestForAudioPermission(reqPermission: ActivityResultLauncher<String>, renderDetail: (granted: Boolean)-> Unit) {
        if (!isRecordAudioGranted()) {
            AlertDialogUtil.show(
                this,
                getString(R.string.audio_permission_required),
                getString(R.string.this_app_needs_audio_permission_to_record_audio_to_show_the_visualizer),
                getString(R.string.fbd_a_yes),
                { dialog, _ ->
                    dialog.dismiss()
                    reqPermission.launch(android.Manifest.permission.RECORD_AUDIO)
                },
                getString(R.string.fbd_a_no),
                { dialog, _ ->
                    dialog.dismiss()
                    renderDetail.invoke(false)
                }
            )
        } else {
            renderDetail.invoke(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding is skipped while no service is connected.
        mediaPlayerService?.let{
            unbindService(serviceConnection)
        }
        currentEpisodeUuid=null
        // mediaConsole is lateinit and is set in onCreate, so it is available here.
        gone(mediaConsole)
        mediaConsole.onDestroy()
    }

    /**
     * super is not called; finish happens in setPlayerStateResult after the result is set.
     */
    override fun onBackPressed() {
        mediaPlayerService?.setStatePosition()
        setPlayerStateResult()
    }

    private fun setPlayerStateResult(){
        if (currentEpisodeUuid != null){
            // The launch intent is reused as the result, so its original extras, including any
            // incoming uuid, also go back to the caller.
            intent.putExtra(NEXT_EPISODE_UUID, currentEpisodeUuid)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * withNextEpisodeIntent also carries the serialized episode list and the starting uuid that
     * prepareNewExclusiveEpisodes reads. The EPISODE_UUID key is used for both the input and the
     * result.
     */
    companion object Factory{
        const val ARG_VIDEO_MEDIA = "ARG_VIDEO_MEDIA"
        const val JSON_EPISODES = "JSON_EPISODES"
        const val NEXT_EPISODE_UUID = "EPISODE_UUID"
        fun buildIntent(context: Context, mediaItem: MediaItem, isVideo: Boolean): Intent{
            return Intent(context, MediaFullScreenActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putBoolean(ARG_VIDEO_MEDIA, isVideo)
                    putParcelable("MediaItem", mediaItem)
                }
                this.putExtras(bundle)
            }
        }
        fun withNextEpisodeIntent(context: Context, mediaItem: MediaItem, isVideo: Boolean, uuid: String, jsonEpisodes: String?): Intent{
            return Intent(context, MediaFullScreenActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putBoolean(ARG_VIDEO_MEDIA, isVideo)
                    putParcelable("MediaItem", mediaItem)
                    putString(JSON_EPISODES, jsonEpisodes)
                    putString(NEXT_EPISODE_UUID, uuid)
                }
                this.putExtras(bundle)
            }
        }
    }

    // Video Player Callbacks
    override fun surfaceChanged(p0: SurfaceHolder, p1: Int, p2: Int, p3: Int) {}

    /**
     * The service gets the surface right away if it is connected; otherwise setupAudioPlayer
     * attaches it later using the flag.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        isSurfaceCreated = true
        mediaPlayerService?.setSurface(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mediaPlayerService?.let {
            // The surface is released only when the service reports isMediaWasOnFullScreen;
            // otherwise the flag stays true.
            if (it.isMediaWasOnFullScreen){
                isSurfaceCreated = false
                it.setSurface(null)
            }
        }
    }

    private fun prepareNewExclusiveEpisodes(){
        intent.getStringExtra(JSON_EPISODES)?.let {
            // If parsing returns null, the current list is kept.
            episodes = ObjectSerializerHelper.stringToObjectList(
                string = it,
                clazz = SeriesEpisode::class.java
            )?.toMutableList() ?: episodes
        }

        val episodeUuid = intent.getStringExtra(NEXT_EPISODE_UUID)
        // The incoming uuid becomes the current episode even if it is not in the list.
        currentEpisodeUuid=episodeUuid

        episodeUuid?.let { uuid->
            val index = episodes.indexOfFirst {
                it.uuid == uuid
            }
            if (index != -1) {
                // Keeps only the episodes after the matching one. For example, [A, B, C, D] with
                // uuid B leaves [C, D]; a uuid that is not found keeps the whole list. The result
                // is a subList view backed by the parsed list.
                episodes = episodes.subList((index +1), episodes.size)
            }
        }
    }
}
