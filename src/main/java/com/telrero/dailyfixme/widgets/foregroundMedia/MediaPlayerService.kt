/*
 * Runs a foreground service that owns one MediaPlayer for audio and video, mirrors its status into
 * a MediaSessionCompat and a media-style notification, and forwards playback events to an optional
 * PlayerController. Bound clients call initializeMediaPlayer, playVideo or resetAudioPlayer; each
 * of these sets up a player, registers prepared, seek-complete, info and completion listeners and
 * calls prepareAsync, and the listeners then either start playback or seek first. The lateinit
 * state holds title, art, position and duration, and notify refreshes it from the controller and
 * the player before publishing it. The flags userSeekToPosition and playerWasReset decide whether
 * a finished seek or the end of buffering resumes playback, and savedPosition keeps a resume point
 * in the companion object.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.SurfaceHolder

import androidx.media.app.NotificationCompat

import com.telrero.dailyfixme.enums.FragmentInstruction
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

/**
 * Service to handle all media player logic.
 * Media components are persisted by this service.
 */

class MediaPlayerService : Service(), AudioManager.OnAudioFocusChangeListener {
    companion object {
        /**
         * Resume offset in milliseconds, written by saveMediaPlayerOnClose. Because it lives in
         * the companion object it is not tied to one service instance; initializeMediaPlayer uses
         * it once and then sets it back to 0.
         */
        var savedPosition: Int = 0
    }

    /**
     * Written by resetAudioPlayer, setFullScreenMediaPlayer and exitVideoFullScreen.
     */
    var isMediaWasOnFullScreen: Boolean = false
    /**
     * The JvmName gives this function a JVM name that differs from the property's generated
     * getter, so the two do not clash.
     */
    @JvmName("isMediaWasOnFullScreenFn") fun isMediaWasOnFullScreen(): Boolean = isMediaWasOnFullScreen
    /**
     * True while a seek is pending whose completion should start playback. The seek-complete
     * listeners clear it and then call playMusic.
     */
    var userSeekToPosition: Boolean = false
    /**
     * Set by resetPlayer so that its seek to 0 and later buffering events do not restart playback.
     * handlePlayPause and playMusic clear it.
     */
    var playerWasReset: Boolean = false
    lateinit var audioManager: AudioManager
    @JvmName("setAudioManagerFn") fun setAudioManager(audioManager: AudioManager) { this.audioManager = audioManager }
    private lateinit var notificationManager: NotificationManager
    /**
     * Checked by notify before it publishes session metadata and the notification, and by
     * playVideo before it plays. It is set after startForeground in onCreate and cleared in
     * onDestroy.
     */
    private var isForegroundService = false

    /**
     * Last known media state. It is lateinit, so reading it before assignment throws; most reads
     * here check isInitialized first.
     */
    private lateinit var state: MediaState
    private lateinit var mediaSession: MediaSessionCompat

    var playerController: PlayerController? = null
    @JvmName("setPlayerControllerFn") fun setPlayerController(playerController: PlayerController?) { this.playerController = playerController }
    var surface: SurfaceHolder? = null
        /**
         * The custom setter also passes the holder to the current player, so assigning the
         * property alone routes video output.
         */
        @JvmName("surfaceAssign") set(value) { field = value; mediaPlayer?.setDisplay(value) }
    var notice: Notice? = null
    @JvmName("setNoticeFn") fun setNotice(notice: Notice?) { this.notice = notice }

    var mediaPlayer: MediaPlayer? = null

    private val binder: IBinder = MediaPlayerServiceBinder()

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The callbacks route system play, pause and seek commands into the same paths as the
        // in-app controls. onPlay and onPause both toggle through handlePlayPause, so the result
        // depends on the controller's isPlaying, not on which command arrived.
        mediaSession = MediaSessionCompat(this, "MediaPlayerSessionService")
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                handlePlayPause()
            }

            override fun onPause() {
                super.onPause()
                handlePlayPause()
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                seek(pos.toInt())
            }
        })

        // From Q onward startForeground accepts a service type. The media playback type is passed
        // only from API 30, and 0 is passed on API 29. Both branches set the foreground flag,
        // which notify requires before it publishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                FragmentInstruction.MEDIA_PLAYER.notificationId,
                AudioNotificationUtil.createNotification(this),
                if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0
            )
            isForegroundService = true
        } else {
            startForeground(
                FragmentInstruction.MEDIA_PLAYER.notificationId,
                AudioNotificationUtil.createNotification(this)
            )
            isForegroundService = true
        }
    }

    fun setSurface(surface: SurfaceHolder?) {
        this.surface = surface
        mediaPlayer?.setDisplay(surface)
    }


    /**
     * Setting playerWasReset before seeking to 0 stops the seek-complete listeners from restarting
     * playback after the rewind.
     */
    fun resetPlayer() {
        playerWasReset = true
        mediaPlayer?.seekTo(0)
        pausePlayer()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The intent action must be a decimal PlayerAction ordinal; for example, "1" selects
        // entries[1]. A null action maps to Nothing. A non-numeric action or an index outside
        // entries throws. Resume and Pause both toggle through handlePlayPause.
        when (
            PlayerAction.entries[
                    intent.action?.toInt() ?: PlayerAction.Nothing.ordinal
            ]
        ) {
            PlayerAction.Resume -> {
                handlePlayPause()
            }

            PlayerAction.Pause -> {
                handlePlayPause()
            }

            else -> {}
        }
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY
    }

    fun isAudioManagerInitialized(): Boolean {
        return this::audioManager.isInitialized
    }
    /**
     * Property form of the check above, with a JvmName that keeps it from clashing with the
     * function.
     */
    val isAudioManagerInitialized: Boolean @JvmName("audioManagerInitialized") get() = isAudioManagerInitialized()

    inner class MediaPlayerServiceBinder : Binder() {
        // Returns the enclosing service, so clients that bind in the same process call its methods
        // directly.
        val service: MediaPlayerService
            get() = this@MediaPlayerService
        @JvmName("getServiceFn") fun getService(): MediaPlayerService = service
    }


    /**
     * Returns early when there is no player. With a controller present, it replaces this.state
     * with the controller's playing flag, the player's current position and duration, and the
     * title and art passed in. Without a controller, this.state is left unchanged. Session and
     * notification updates follow only while in the foreground.
     */
    private fun notify(state: MediaState) {
        if (mediaPlayer == null) return
        if (playerController != null) {
            this.state = MediaState(
                isPlaying = playerController!!.isPlaying,
                title = state.title,
                currentDuration = mediaPlayer!!.currentPosition.toLong(),
                duration = mediaPlayer!!.duration.toLong(),
                albumArt = state.albumArt
            )
        }

        if (isForegroundService) {
            mediaSession.setPlaybackState(playBackState)
            val mediaMetadata = MediaMetadataCompat.Builder()
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, this.state.title)
            mediaMetadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this.state.duration)
            this.state.albumArt?.let { art ->
                // The controller's bitmap takes precedence over the stored album art
                val albumArt = playerController?.bitmap ?: art
                // A recycled bitmap is left out of the metadata.
                if (!albumArt.isRecycled) {
                    mediaMetadata.putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt
                    )
                }
            }



            mediaSession.setMetadata(mediaMetadata.build())
            // The stored notice is handed to AudioNotificationUtil before the notification is
            // built.
            notice?.let { notice ->
                AudioNotificationUtil.setNotice(notice)
            }
            // Uses the same id as startForeground, so the foreground notification is replaced in
            // place.
            notificationManager.notify(
                FragmentInstruction.MEDIA_PLAYER.notificationId,
                AudioNotificationUtil.notificationMediaPlayer(
                    this@MediaPlayerService,
                    NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken),
                    this.state
                )
            )
        }
    }

    override fun onDestroy() {
        // Teardown order: the controller and player stop, the player is released and nulled, the
        // session is released, and then the foreground notification is removed.
        isForegroundService = false
        playerController?.stop()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        mediaSession.release()
        stopSelf()
        stopForeground(STOP_FOREGROUND_REMOVE)

        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Ends the whole process when the task is removed, so the player and companion values such
        // as savedPosition go with it.
        System.exit(0)
    }

    fun setNextEpisodesAndCurrentlyPlayingEpisode(
        episodes: List<NewAndExclusiveEpisode>,
        episode: NewAndExclusiveEpisode
    ) {
        // Only passes the list and the current item to AudioNotificationUtil; this class does not
        // read them back.
        AudioNotificationUtil.setEpisodes(episodes)
        AudioNotificationUtil.setEpisode(episode)
    }

    fun setSeriesEpisodesAndCurrentlyPlayingEpisode(
        episodes: List<SeriesEpisode>,
        episode: SeriesEpisode
    ) {
        // Same hand-off as above, for series episodes.
        AudioNotificationUtil.setSeriesEpisodes(episodes)
        AudioNotificationUtil.setSeriesEpisode(episode)
    }


    /**
     * resetMediaPlayer first saves the old player's position into state and then installs a fresh
     * player. The URL, listeners and prepareAsync follow. Exceptions are logged, and the player is
     * returned however far its setup got. Otherwise a new, unconfigured MediaPlayer is returned.
     */
    fun initializeMediaPlayer(
        mediaItem: MediaItem,
        mediaState: MediaState,
        attachSurface: Boolean,
        keepSurface: Boolean = false
    ): MediaPlayer {
        try {
            resetMediaPlayer()
            mediaPlayer?.let { player ->
                player.isLooping = false
                player.reset()
                player.setDataSource(mediaItem.url)
                player.setOnPreparedListener {
                    playerController?.setupMediaPlayer(it)
                    if (keepSurface) {
                        surface?.let {
                            setSurface(it)
                        }
                    }
                    // The resume source is chosen in order: savedPosition, then the stored state
                    // position, then immediate play. For example, with savedPosition 42000 the
                    // position becomes 42000 and seekTo(42000) runs, and playback starts when the
                    // seek completes. If neither surface flag is set, nothing starts here.
                    if (attachSurface || keepSurface) {
                        // Set only when a state with a positive position already exists.
                        userSeekToPosition = this::state.isInitialized  && state.currentDuration > 0L
                        if (savedPosition > 0) {
                            userSeekToPosition = true
                            if (!this::state.isInitialized)
                                state = mediaState
                            state.currentDuration = savedPosition.toLong()
                            it.seekTo(savedPosition)
                            savedPosition = 0
                        } else if (userSeekToPosition) {
                            it.seekTo(state.currentDuration.toInt())
                            // After the seek is issued, state is replaced by mediaState, so the
                            // stored position no longer applies.
                            state = mediaState
                        } else {
                            if (!this::state.isInitialized)
                                state = mediaState
                            playMusic()
                        }
                    }
                }
                player.setOnCompletionListener {
                    playerController?.onComplete()
                }
                // Returning true marks the info event as handled. keepSurface is passed so that
                // the end of buffering reattaches the surface.
                player.setOnInfoListener { _, what, _ ->
                    onInfoListener(what, keepSurface)
                    true
                }
                player.setOnSeekCompleteListener {
                    // Playback resumes only for flagged seeks and never after resetPlayer.
                    if (!playerWasReset && userSeekToPosition) {
                        userSeekToPosition = false
                        playMusic()
                    }
                }

                player.prepareAsync()
            }
        } catch (error: Exception) {
            Lg.e(MediaPlayerService::class.java.name, error)
        }
        return mediaPlayer ?: MediaPlayer()
    }


    /**
     * Replaces the player and sets the URL without listeners or preparing, so the caller must
     * prepare it before playback.
     */
    fun setDataSource(url: String) {
        resetMediaPlayer()
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(url)
    }

    /**
     * Acts only in the foreground. A player is created only if none exists, and an existing player
     * keeps its data source. playOnPrepared then starts playback right after preparing, with the
     * surface attached.
     */
    fun playVideo(mediaItem: MediaItem, mediaState: MediaState) {
        try {
            if (isForegroundService) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                    mediaPlayer?.isLooping = false
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(mediaItem.url)
                }
                playOnPrepared(false, mediaState, true)
            }
        } catch (error: Exception) {
            Lg.e(MediaPlayerService::class.java.name, error)
        }
    }

    /**
     * With seekToSaved, playback waits for the seek to this.state.currentDuration and starts in
     * the seek-complete listener. Otherwise it starts as soon as the player is prepared and notify
     * runs. The seek target reads the field, not the state parameter.
     */
    private fun playOnPrepared(
        seekToSaved: Boolean,
        state: MediaState,
        attachSurface: Boolean
    ) {
        mediaPlayer?.let { player ->
            player.setOnPreparedListener {
                surface?.let { safeSurface ->
                    if (attachSurface) {
                        setSurface(safeSurface)
                    }
                }
                if (seekToSaved) {
                    it.seekTo(this.state.currentDuration.toInt())
                    playerController?.setupMediaPlayer(it)
                } else {
                    playerController?.setupMediaPlayer(it)
                    playerController?.play()
                    mediaSession.setPlaybackState(playBackState)
                    it.start()
                    notify(state)
                }
            }

            // A flagged seek resumes through playMusic. An unflagged one starts inline and calls
            // notify with the parameter state. Both are skipped after resetPlayer.
            player.setOnSeekCompleteListener {
                if (!playerWasReset) {
                    if (userSeekToPosition) {
                        userSeekToPosition = false
                        playMusic()
                    } else {
                        mediaPlayer?.start()
                        playerController?.play()
                        mediaSession.setPlaybackState(playBackState)
                        notify(state)
                    }
                }
            }

            player.setOnInfoListener { _, what, _ ->
                onInfoListener(what, attachSurface)
                true
            }

            player.setOnCompletionListener {
                playerController?.onComplete()
            }
            player.prepareAsync()
        }
    }

    /**
     * When buffering starts, the session shows STATE_BUFFERING. When buffering ends, the surface
     * is reattached if asked and playMusic runs. Both are skipped after resetPlayer.
     */
    private fun onInfoListener(
        what: Int,
        attachSurface: Boolean
    ) {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                if (!playerWasReset) {
                    mediaSession.setPlaybackState(bufferState)
                    playerController?.buffer()
                }
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                surface?.let {
                    if (attachSurface) {
                        setSurface(it)
                    }
                }
                if (!playerWasReset) {
                    playMusic()
                }
            }
        }
    }

    fun setStatePosition() {
        if (this::state.isInitialized) {
            // The position is 0 when there is no player.
            state.currentDuration = mediaPlayer?.currentPosition?.toLong() ?: 0L
        }
    }

    fun saveMediaPlayerOnClose(keepPosition: Boolean) {
        // For example, keepPosition true at 15000 ms stores 15000 for the next
        // initializeMediaPlayer, and false clears any stored offset.
        savedPosition = if (keepPosition) mediaPlayer?.currentPosition ?: 0 else 0
    }


    /**
     * Rebuilds the player for the item. State is created only if missing; otherwise it keeps the
     * position saved by resetMediaPlayer. playOnPrepared then seeks to that position once
     * prepared, and playback starts when the seek completes. No surface is attached.
     */
    fun resetAudioPlayer(mediaItem: MediaItem, isMediaWasOnFullScreen: Boolean) {
        this.isMediaWasOnFullScreen = isMediaWasOnFullScreen
        resetMediaPlayer()
        mediaPlayer?.isLooping = false
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(mediaItem.url)
        // Reads the state field, so it is initialized here when no state was stored yet.
        if (!this::state.isInitialized) {
            state = MediaState(
                title = mediaItem.title,
                albumArt = playerController?.bitmap
            )
        }
        playOnPrepared(true, state, false)
    }

    fun setFullScreenMediaPlayer(mediaItem: MediaItem, shouldReset: Boolean) {
        // The position is captured first so that a reset resumes from it. Without a reset, the
        // current player keeps going and is rebound to the controller without being prepared
        // again.
        setStatePosition()
        if (shouldReset) {
            resetAudioPlayer(mediaItem, true)
        } else {
            isMediaWasOnFullScreen = true
            mediaPlayer?.apply {
                start()
                playerController?.setupMediaPlayer(this)
                playerController?.play()
                mediaSession.setPlaybackState(playBackState)
                if (!this@MediaPlayerService::state.isInitialized) {
                    this@MediaPlayerService.state = MediaState(
                        title = mediaItem.title,
                        albumArt = playerController?.bitmap
                    )
                }
                notify(state)
            }
        }
    }

    /**
     * Reattaches the surface, rebinds the controller and resumes playback on the existing player.
     */
    fun exitVideoFullScreen() {
        isMediaWasOnFullScreen = false
        mediaPlayer?.let {
            surface?.let { surface ->
                setSurface(surface)
            }
            playerController?.setupMediaPlayer(it)
            playerController?.play()
            mediaSession.setPlaybackState(playBackState)
            if(this::state.isInitialized)
                notify(state)
        }
    }

    /**
     * Saves the position into state, shows buffering on the controller, and then releases the
     * player and replaces it with an idle MediaPlayer that still needs a data source and
     * preparing.
     */
    private fun resetMediaPlayer() {
        if (mediaPlayer != null) {
            if (this::state.isInitialized) {
                state.currentDuration = mediaPlayer?.currentPosition?.toLong() ?: 0L
            }
        }
        playerController?.buffer()
        mediaPlayer?.release()
        mediaPlayer = null
        mediaPlayer = MediaPlayer()
    }

    /**
     * The STATE_PLAYING or STATE_PAUSED value comes from the player, but the speed (1 or 0) comes
     * from the controller. The position is 0 without a player. The session advertises only the
     * seek and play/pause actions.
     */
    val playBackState: PlaybackStateCompat
        get() {
            val isPlaying = playerController?.isPlaying == true
            val button = PlaybackStateCompat.Builder()
                .setState(
                    if (mediaPlayer?.isPlaying == true) PlaybackStateCompat.STATE_PLAYING
                    else PlaybackStateCompat.STATE_PAUSED, mediaPlayer?.currentPosition?.toLong() ?: 0L,
                    if (isPlaying) 1F else 0F
                ).setActions(
                    PlaybackStateCompat.ACTION_SEEK_TO
                            or PlaybackStateCompat.ACTION_PLAY_PAUSE
                ).build()

            return button
        }

    /**
     * Buffering is reported with speed 0 at the current position.
     */
    val bufferState: PlaybackStateCompat
        get() {
            return PlaybackStateCompat.Builder(
            ).setState(
                PlaybackStateCompat.STATE_BUFFERING, this.mediaPlayer?.currentPosition?.toLong() ?: 0L,
                0F
            ).setActions(
                PlaybackStateCompat.ACTION_SEEK_TO
                        or PlaybackStateCompat.ACTION_PLAY_PAUSE
            ).build()
        }

    /**
     * The position is in milliseconds. The flag makes seek completion resume playback, and the
     * session shows buffering until then.
     */
    fun seek(pos: Int) {
        userSeekToPosition = true
        playerController?.buffer()
        mediaPlayer?.seekTo(pos)
        mediaSession.setPlaybackState(bufferState)
    }

    /**
     * With no controller, or one that is not playing, this plays. Clearing playerWasReset lets
     * later seeks and the end of buffering resume again.
     */
    fun handlePlayPause() {
        playerWasReset = false
        if (playerController?.isPlaying == true) pausePlayer() else playMusic()
    }

    fun pausePlayer() {
        pauseMusic()
        mediaSession.setPlaybackState(playBackState)
        if(this::state.isInitialized)
            notify(state)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // AudioManager focus-loss codes are negative and gain codes positive, so any non-positive
        // change pauses. Regaining focus does not resume.
        if (focusChange <= 0) {
            pausePlayer()
        }
    }

    fun playMusic() {
            // Clearing the reset flag here lets later seeks and the end of buffering resume
            // playback again.
            if (playerWasReset) playerWasReset = false
            mediaPlayer?.start()
            playerController?.play()
            mediaSession.setPlaybackState(playBackState)
            if(this::state.isInitialized)
                notify(state)

    }

    /**
     * Updates neither the session nor the notification; pausePlayer adds those steps.
     */
    private fun pauseMusic() {
        mediaPlayer?.pause()
        playerController?.pause()
    }
}
