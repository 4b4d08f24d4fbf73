/*
 * Defines the media console view and the waveform view it draws into. The service hands a
 * MediaPlayer in through playerController.setupMediaPlayer, then calls play, pause, buffer, stop
 * and onComplete as playback changes. The console only reads that player: while playing it polls
 * the position every MEDIA_PROGRESS_DELAY ms into the seek bar. Taps, seeks and completion go back
 * through the listener set with setPlayerListener. setMediaItem loads the preview through Glide
 * and reports onBitmapReady either way. Shown controls hide after MEDIA_CONTROLLERS_DELAY ms, and
 * only while playing.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.cast.framework.CastContext
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf
import com.telrero.dailyfixme.widgets.videoPlayer.MediaItem

const val ARG_MEDIAPLAYER_ITEM = "MediaItem"
/**
 * Period, in milliseconds, of the seek-bar position poll.
 */
const val MEDIA_PROGRESS_DELAY = 250L
/**
 * Milliseconds the controls stay visible during playback before they hide.
 */
const val MEDIA_CONTROLLERS_DELAY = 5000L

/**
 * Shows the item MediaPlayerService plays: its title, its preview image or the video surface, an
 * audio visualizer, play/pause and a seek bar. The service drives it through playerController and
 * owns the MediaPlayer; taps go back to the service through the listener.
 */
open class MediaConsole @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val screen: View
    @get:JvmName("videoView")
    val videoView: SurfaceView
    private val coverImage: ImageView
    private val visualizerView: VisualizerView
    private val loadingIndicator: ProgressBar
    private val titleLabel: TextView
    private val controls: View
    private val playPauseButton: ImageButton
    private val seekBar: SeekBar
    private val fullScreenButton: ImageButton
    private val exitFullScreenButton: ImageButton

    private var listener: OnMediaPlayerListener? = null
    private var currentMedia: MediaItem? = null
    /**
     * The console reads this player but never releases it; the reference is dropped in stop and
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * At most one Visualizer at a time, because attachVisualizer releases the old one before it
     * makes another.
     */
    private var visualizer: Visualizer? = null
    /**
     * Set by setAudioVisualizer and never cleared here; visualizers attach only while this is true
     * and the item is audio-only.
     */
    private var visualizerEnabled = false
    private var playing = false
    private var alwaysShowControl = false
    /**
     * True while the user drags the thumb, so the poll doesn't move the bar under their finger.
     */
    private var isSeeking = false
    private var castContext: CastContext? = null
    private var expandedControlsLauncher: ActivityResultLauncher<Intent>? = null

    val selectedMedia: MediaItem?
        get() = currentMedia

    /**
     * The preview image once Glide has loaded it; null before that or when it failed.
     */
    @get:JvmName("bitmap")
    var bitmap: Bitmap? = null
        private set

    /**
     * Set by the screens before setMediaItem, which shows the audio cover or the video surface
     * accordingly.
     */
    var mediaPlayerPlaysAudioOnly = false
        @JvmName("isMediaPlayerPlaysAudioOnly") get
        @JvmName("mediaPlayerPlaysAudioOnly") set

    private val progressUpdate: Runnable = object : Runnable {
        override fun run() {
            // While another console holds the service, the service may release the player this
            // one still reads; the updates then end.
            val position = try {
                mediaPlayer?.currentPosition
            } catch (error: IllegalStateException) {
                null
            } ?: return
            if (!isSeeking) seekBar.progress = position
            // Reposts itself; the loop ends only through removeCallbacks or when reading the
            // player fails.
            postDelayed(this, MEDIA_PROGRESS_DELAY)
        }
    }

    /**
     * Hides only the controls bar; a tap on the screen brings it back through showControls.
     */
    private val hideControls = Runnable { controls.gone() }

    @get:JvmName("playerController")
    val playerController: PlayerController = object : PlayerController {
        override fun setupMediaPlayer(mediaPlayer: MediaPlayer) {
            this@MediaConsole.mediaPlayer = mediaPlayer
            // MediaPlayer times are in milliseconds, so the bar's range is the duration in ms, and
            // the value later passed to onSeek is a millisecond position.
            seekBar.max = mediaPlayer.duration
            seekBar.progress = mediaPlayer.currentPosition
            // A visualizer is tied to one audio session, so a new player needs a new one.
            if (visualizerEnabled && mediaPlayerPlaysAudioOnly) attachVisualizer(mediaPlayer)
        }

        override val isPlaying: Boolean
            get() = playing

        override fun play() {
            playing = true
            hideLoadingIndicator()
            playPauseButton.setImageResource(R.drawable.pause)
            // The cover would hide the surface the video is drawn on.
            if (!mediaPlayerPlaysAudioOnly) coverImage.gone()
            // Removing first keeps a single poll loop; two posted copies would each repost,
            // updating twice per period.
            removeCallbacks(progressUpdate)
            post(progressUpdate)
            // Starts the hide countdown, now that playing is true.
            scheduleHideControls()
        }

        override fun pause() {
            playing = false
            hideLoadingIndicator()
            playPauseButton.setImageResource(R.drawable.play)
            removeCallbacks(progressUpdate)
            // While paused, scheduleHideControls posts nothing, so the controls stay visible until
            // play resumes.
            showControls()
        }

        override fun stop() {
            // The UI reuses pause, then the visualizer and player reference are dropped so nothing
            // reads a player the service may release.
            pause()
            releaseVisualizer()
            this@MediaConsole.mediaPlayer = null
        }

        override fun onComplete() {
            pause()
            // Pins the bar at the end in case the last poll saw a position short of the duration.
            seekBar.progress = seekBar.max
            listener?.onMediaCompleted()
        }

        override fun buffer() {
            // Stops the poll so the bar holds still while buffering; the loading indicator stays
            // until play or pause hides it.
            removeCallbacks(progressUpdate)
            loadingIndicator.visible()
        }

        override val bitmap: Bitmap?
            get() = this@MediaConsole.bitmap
    }

    /**
     * The one target is reused for every setMediaItem, so a new load into it replaces the previous
     * request.
     */
    private val coverTarget = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmap = resource
            coverImage.setImageBitmap(resource)
            listener?.onBitmapReady()
        }

        // Without a preview image the item still plays, with no art.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onBitmapReady()
        }

        // Glide calls this when it frees the bitmap; dropping the reference keeps a pooled bitmap
        // from being handed out through playerController.bitmap.
        override fun onLoadCleared(placeholder: Drawable?) {
            bitmap = null
            coverImage.setImageDrawable(placeholder)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_media_console, this)
        screen = findViewById(R.id.media_console_screen)
        videoView = findViewById(R.id.media_console_video)
        coverImage = findViewById(R.id.media_console_cover)
        visualizerView = findViewById(R.id.media_console_visualizer)
        loadingIndicator = findViewById(R.id.media_console_loading)
        titleLabel = findViewById(R.id.media_console_title)
        controls = findViewById(R.id.media_console_controls)
        playPauseButton = findViewById(R.id.media_console_play_pause)
        seekBar = findViewById(R.id.media_console_seek_bar)
        fullScreenButton = findViewById(R.id.media_console_full_screen)
        exitFullScreenButton = findViewById(R.id.media_console_exit_full_screen)

        screen.setOnClickListener { showControls() }
        // Only reports the tap; the icon changes later, when play or pause is called on
        // playerController.
        playPauseButton.setOnClickListener {
            listener?.onPlayPause()
            showControls()
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            // Cancels the pending hide so the controls don't vanish mid-drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
                removeCallbacks(hideControls)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // The position is sent once, on release, rather than on every progress change.
                listener?.onSeek(seekBar.progress)
                scheduleHideControls()
            }
        })
    }

    fun getVideoView() = videoView

    fun getPlayerController() = playerController

    fun getBitmap() = bitmap

    fun getMediaPlayerPlaysAudioOnly() = mediaPlayerPlaysAudioOnly

    fun setMediaPlayerPlaysAudioOnly(audioOnly: Boolean) {
        mediaPlayerPlaysAudioOnly = audioOnly
    }

    fun setPlayerListener(fragment: OnMediaPlayerListener) {
        listener = fragment
    }

    /**
     * Wraps a listener of the second type, which has the same four callbacks, so callers holding
     * either type can listen.
     */
    fun setPlayerListener(playerListener: OnPlayerListener) {
        setPlayerListener(object : OnMediaPlayerListener {
            override fun onPlayPause() = playerListener.onPlayPause()
            override fun onMediaCompleted() = playerListener.onMediaCompleted()
            override fun onBitmapReady() = playerListener.onBitmapReady()
            override fun onSeek(int: Int) = playerListener.onSeek(int)
        })
    }

    /**
     * Shows the item and loads its preview image; the listener hears onBitmapReady once the load
     * has finished either way.
     */
    fun setMediaItem(media: MediaItem) {
        setSelectedMedia(media)
        if (mediaPlayerPlaysAudioOnly) toggleUiToAudioCover() else toggleUiToVideoCover()
        // The load callbacks leave this visible; only play, pause or hideLoadingIndicator hide it.
        loadingIndicator.visible()
        // Glide.with(this) ties the request to the lifecycle of the screen that holds this view.
        Glide.with(this).asBitmap().load(media.imgUrl).into(coverTarget)
    }

    /**
     * Changes only the title and the selection; unlike setMediaItem it leaves the cover, the
     * surface and the loading state alone.
     */
    fun setSelectedMedia(mediaItem: MediaItem) {
        currentMedia = mediaItem
        titleLabel.text = mediaItem.title
    }

    fun toggleUiToAudioCover() {
        videoView.gone()
        coverImage.visible()
        visualizerView.visibleIf(visualizerEnabled)
    }

    fun toggleUiToVideoCover() {
        videoView.visible()
        // The cover stays over the surface as a preview until play hides it.
        coverImage.visible()
        visualizerView.gone()
        // Video items show no waveform, so any running visualizer is freed.
        releaseVisualizer()
    }

    fun setSurfaceCallBack(callback: SurfaceHolder.Callback) {
        // Adds rather than replaces, so each call stacks another callback on the same holder.
        videoView.holder.addCallback(callback)
    }

    /**
     * Turns on the visualizer for audio items; it needs the RECORD_AUDIO permission.
     */
    fun setAudioVisualizer() {
        visualizerEnabled = true
        // For a video item only the flag is kept; if the item later becomes audio-only,
        // setupMediaPlayer attaches the visualizer.
        if (!mediaPlayerPlaysAudioOnly) return
        visualizerView.visible()
        mediaPlayer?.let { attachVisualizer(it) }
    }

    /**
     * After this the controls stay visible, because scheduleHideControls no longer posts the hide.
     */
    fun setAlwaysShowControl() {
        alwaysShowControl = true
        showControls()
    }

    fun setVideoAboveControls() {
        (screen.layoutParams as LayoutParams).addRule(ABOVE, R.id.media_console_controls)
        screen.requestLayout()
    }

    fun setFullScreenAction(action: () -> Unit) {
        fullScreenButton.visible()
        fullScreenButton.setOnClickListener { action() }
    }

    fun setExitFullScreenAction(action: () -> Unit) {
        exitFullScreenButton.visible()
        exitFullScreenButton.setOnClickListener { action() }
    }

    /**
     * Back from a full-screen console, the player this one read may be gone; it shows loading
     * until the service sets up the next one.
     */
    fun exitFullScreenMode() {
        playerController.stop()
        playerController.buffer()
    }

    fun hideLoadingIndicator() {
        loadingIndicator.gone()
    }

    fun addCastContext(context: Context, castContext: CastContext) {
        this.castContext = castContext
    }

    fun addExpandedControlsActivityResult(launcher: ActivityResultLauncher<Intent>) {
        expandedControlsLauncher = launcher
    }

    fun endCurrentCastSession() {
        // Passing true also stops playback on the cast receiver.
        castContext?.sessionManager?.endCurrentSession(true)
    }

    fun onDestroy() {
        // Removing both runnables stops either one from running after teardown; the player belongs
        // to the service and is not released here.
        removeCallbacks(progressUpdate)
        removeCallbacks(hideControls)
        releaseVisualizer()
        mediaPlayer = null
    }

    private fun showControls() {
        controls.visible()
        scheduleHideControls()
    }

    private fun scheduleHideControls() {
        // Cancels first, so each tap restarts the countdown instead of adding a second hide.
        removeCallbacks(hideControls)
        if (!alwaysShowControl && playing) postDelayed(hideControls, MEDIA_CONTROLLERS_DELAY)
    }

    private fun attachVisualizer(player: MediaPlayer) {
        releaseVisualizer()
        // Binding to audioSessionId captures only this player's output.
        visualizer = Visualizer(player.audioSessionId).apply {
            setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                override fun onWaveFormDataCapture(visualizer: Visualizer?, waveform: ByteArray?, samplingRate: Int) {
                    visualizerView.waveform = waveform
                }

                override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray?, samplingRate: Int) {}
            }, Visualizer.getMaxCaptureRate() / 2, true, false)
            // Nothing is captured until the visualizer is enabled.
            enabled = true
        }
    }

    private fun releaseVisualizer() {
        visualizer?.release()
        visualizer = null
    }

    /**
     * Draws the last captured waveform as one line across the view.
     */
    class VisualizerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : View(context, attrs) {

        private val paint = Paint().apply {
            color = Color.WHITE
            strokeWidth = 3f
        }

        var waveform: ByteArray? = null
            set(value) {
                field = value
                invalidate()
            }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Nothing is drawn before the first capture arrives.
            val samples = waveform ?: return
            // A single sample has no segment to draw.
            if (samples.size < 2) return
            // n samples give n-1 segments across the width; e.g. 3 samples at width 200 give step
            // 100 and segments 0→100 and 100→200.
            val step = width / (samples.size - 1f)
            // Four floats per segment: x0, y0, x1, y1, the layout drawLines reads.
            val points = FloatArray((samples.size - 1) * 4)
            for (i in 0 until samples.size - 1) {
                points[i * 4] = i * step
                points[i * 4 + 1] = heightOf(samples[i])
                points[i * 4 + 2] = (i + 1) * step
                points[i * 4 + 3] = heightOf(samples[i + 1])
            }
            canvas.drawLines(points, paint)
        }

        // Samples are unsigned 8-bit, 128 being silence, which lands on the middle line.
        private fun heightOf(sample: Byte) = height * (255 - (sample.toInt() and 0xFF)) / 255f
    }
}
