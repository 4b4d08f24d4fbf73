/*
 * Binds a notice into a fixed-width horizontal cell and, when the notice has playable video or
 * audio, lets the Toro container drive playback through an ExoPlayerViewHelper. setContent chooses
 * the media, with video before audio, and setupMedia wires up the thumbnail, mute button and tap
 * area. The Toro callbacks (initialize, play, pause, release) then work on a helper that is
 * created lazily from whichever of playbackVideo or playbackAudio is set. isMuted is shared by the
 * mute button, play() and the notice's own isMuted flag, so the user's choice is restored when the
 * same notice is bound again. Player events swap the thumbnail for the player or audio cover once
 * playback starts, and restart playback when it completes.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Audio
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.Video
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.TappableToroPlayer
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

class HorizontalPostDfmMediaViewHolder(
    parent: ViewGroup,
    compactedMaxLines: Int,
    actionHandler: HandlesBodyAndMindPostsActions,
    width: Int,
    showFavourite: Boolean
) : HorizontalPostAbstractViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.horizontal_notice_item_dfm_video, parent, false), actionHandler
), ToroPlayer, ToroPlayer.EventListener, LoadsKeyedImages {

    private val mediaContentArea: ConstraintLayout = itemView.findViewById(R.id.media_content_frame)
    private val tappableArea: View = itemView.findViewById(R.id.tappable_area)
    private val videoPlayer: TappableToroPlayer = itemView.findViewById(R.id.player_view)
    private val loadingIndicator: ProgressBar = itemView.findViewById(R.id.video_progress)
    private val muteAudioButton: DfmImageButton = itemView.findViewById(R.id.notice_mute_icon)
    private val thumbnailImage: ImageView = itemView.findViewById(R.id.notice_thumbnail)
    private val audioCoverImage: ImageView = itemView.findViewById(R.id.audio_cover_image)
    private val favouriteIcon: DfmImageButton = itemView.findViewById(R.id.icon_favourite)
    private val unreadDot: ImageView = itemView.findViewById(R.id.notice_unread_dot)
    private var playbackVideo: Video? = null
    private var playbackAudio: Audio? = null
    /**
     * Created on the first initialize() and set back to null by release(). While it is null, every
     * playback call does nothing and isPlaying() returns false.
     */
    private var playerHelper: ExoPlayerViewHelper? = null
    /**
     * Starts muted. setupMedia overwrites it from the notice, and play() turns it into volume 0 or
     * 1.
     */
    private var isMuted = true
    /**
     * x is the width and y the height passed to Glide's override for both images; y is also the
     * fixed player height.
     */
    private val cellContentSize: Point

    companion object {
        private val themedElements = mapOf(
            R.id.notice_content to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_header to ViewTheme.TEXT_BLACK,
            R.id.icon_favourite to ViewTheme.DFM_IMAGE_BUTTON_BLACK,
            R.id.notice_url to ViewTheme.TEXT_NOTICEBOARD,
            R.id.notice_show_more to ViewTheme.TEXT_NOTICEBOARD,
            R.id.video_progress to ViewTheme.LOADING_INDICATOR
        )
    }

    override var alwaysAllowExpand: Boolean = false

    init {
        // The cell size is worked out from the same width that the item view is given on the next
        // line.
        cellContentSize = calculateNoticeCellHeight(width)
        itemView.layoutParams.width = width
        ThemeUtil.applyTheme(itemView, themedElements)
        postContentBody.setCompactabilityCallback { this.compactabilityReturned(it) }
        postContentBody.setCompactedMaxLines(compactedMaxLines)
        postLinkUrl.setCompactabilityCallback { this.compactabilityReturned(it) }
        (itemView as? ViewGroup)?.clipChildren = false
        if (!showFavourite) favouriteIcon.visibility = View.GONE else favouriteIcon.visibility =
            View.VISIBLE
    }

    override fun setContent(notice: Notice, isFavourite: Boolean, parentFragment: Fragment) {
        super.setContent(notice, isFavourite, parentFragment)
        // A recycled holder can still show the previous notice's date, spinner, media area and
        // touch callback, so these are reset before the new media is chosen.
        postDateLabel.visibility = View.GONE
        loadingIndicator.visibility = View.GONE
        mediaContentArea.visibility = View.GONE
        unreadDot.visibility = if (!notice.isRead) View.VISIBLE else View.GONE
        videoPlayer.setTouchDownCallback(null)
        playbackVideo = notice.video
        var previewUrl = ""
        // Playable video takes precedence; audio is only used otherwise
        if (playbackVideo != null && playbackVideo!!.hasPlayableMedia()) {
            previewUrl = notice.video?.previewImageUrl ?: ""
            playbackAudio = null
            setupMedia(notice, previewUrl)
        } else if (notice.audio != null) {
            // This branch only binds audio when it has playable media; otherwise the media area
            // stays hidden.
            playbackAudio = notice.audio
            if (playbackAudio != null) {
                if (playbackAudio!!.hasPlayableMedia()) {
                    // Dropping the video reference leaves the audio as the only media that
                    // initialize() can pick.
                    playbackVideo = null
                    previewUrl = notice.audio?.previewImageUrl ?: ""
                    setupMedia(notice, previewUrl)
                }
            }
        }
        setFavouriteButtonIcon(isFavourite)
        // The listener captures the isFavourite value from this bind. It then flips the icon at
        // once, and the stored state reaches this holder again only through the next setContent.
        favouriteIcon.setOnClickListener {
            val callbackListener: HandlesBodyAndMindPostsActions? = this.actionHandler.get()
            callbackListener?.run {
                when (isFavourite) {
                    true -> deleteFavourite(notice)
                    else -> saveAsFavourite(notice)
                }
                setFavouriteButtonIcon(!isFavourite)
            }
        }
    }

    private fun setupMedia(item: Notice, previewUrl: String) {
        thumbnailImage.setImageDrawable(null)
        audioCoverImage.setImageDrawable(null)
        audioCoverImage.gone()
        // Restores this notice's own mute choice, which the mute button writes back below.
        isMuted = item.isMuted
        setAudioIcon()
        mediaContentArea.visible()
        // The media area wraps its content, while the player itself gets the fixed height
        // cellContentSize.y.
        mediaContentArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        videoPlayer.layoutParams.height = cellContentSize.y
        tappableArea.setOnClickListener {
            this.actionHandler.get()?.onCellShowMoreRequested(item)
        }
        muteAudioButton.setOnClickListener {
            toggleAudio()
            // Writes the choice back into the notice so that a later bind of the same notice
            // starts with it.
            item.isMuted = isMuted
        }
        loadImage(previewUrl)
    }

    private fun setFavouriteButtonIcon(isFavourite: Boolean) {
        when {
            isFavourite -> favouriteIcon.setImageResource(R.drawable.favourites_icon_plain_filled)
            !isFavourite -> favouriteIcon.setImageResource(R.drawable.favourites_icon_plain_hollow)
        }
    }

    /**
     * A null or empty URL loads nothing, and both images stay cleared from setupMedia. For audio
     * notices the same URL also fills the cover image. Both loads are queued with post on their
     * image views.
     */
    private fun loadImage(previewUrl: String?) {
        previewUrl?.let {
            if (it.isNotEmpty()) {
                playbackAudio?.apply {
                    audioCoverImage.post {
                        Glide.with(itemView).load(previewUrl)
                            .apply(
                                RequestOptions().override(
                                    cellContentSize.x, cellContentSize.y
                                )
                            )
                            .into(
                                audioCoverImage
                            )
                    }
                }
                thumbnailImage.post {
                    Glide.with(itemView).load(previewUrl)
                        .apply(RequestOptions().override(cellContentSize.x, cellContentSize.y))
                        .into(thumbnailImage)
                    // The thumbnail is shown for audio as well; onPlaying hides it and shows the
                    // audio cover instead.
                    thumbnailImage.visible()
                }
            }
        }
    }

    /**
     * isMuted always flips and the icon follows it. Volume changes here only while playing, and
     * otherwise play() applies the flag when playback starts.
     */
    private fun toggleAudio() {
        isMuted = !isMuted
        setAudioIcon()
        playerHelper?.let {
            when {
                it.isPlaying && isMuted -> {
                    setAudioIcon()
                    it.setVolume(0f)
                }
                it.isPlaying && !isMuted -> {
                    setAudioIcon()
                    it.setVolume(1f)
                }
            }
        }
    }

    private fun setAudioIcon() {
        muteAudioButton.setBackgroundResource(if (isMuted) R.drawable.mute_icon else R.drawable.loud_icon)
    }

    override fun getPlayerView(): View {
        return videoPlayer
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // With no helper, an empty PlaybackInfo is reported instead of null.
        return playerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        // Reuses an existing helper on repeated calls. Audio is checked before video, and if the
        // playback URI is null the helper stays null, so this cell never plays.
        if (playerHelper == null) {
            playerHelper = if (playbackAudio != null && playbackAudio!!.hasPlayableMedia()) {
                playbackAudio?.formPlaybackUri()?.let { ExoPlayerViewHelper(this, it) }
            } else {
                if (playbackVideo != null && playbackVideo!!.hasPlayableMedia()) {
                    playbackVideo?.formPlaybackUri()?.let { ExoPlayerViewHelper(this, it) }
                } else null
            }
        }
        playerHelper?.addPlayerEventListener(this)
        playerHelper?.initialize(container, playbackInfo)
    }

    override fun release() {
        playerHelper?.release()
        playerHelper = null
    }

    override fun play() {
        playerHelper?.play()
        // The volume is set right after starting, so the current mute state applies to every play.
        playerHelper?.setVolume(if (isMuted) 0f else 1f)
    }

    override fun pause() {
        playerHelper?.pause()
    }

    override fun isPlaying(): Boolean {
        return playerHelper != null && playerHelper!!.isPlaying
    }

    override fun wantsToPlay(): Boolean {
        // Asks to play only once at least 85% of the player view is visible inside its parent.
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85f
    }

    override fun getPlayerOrder(): Int {
        // Playback order follows the adapter position.
        return adapterPosition
    }

    override fun onBuffering() {
        // The spinner stays visible until onPlaying hides it.
        loadingIndicator.visibility = View.VISIBLE
    }

    override fun onPlaying() {
        loadingIndicator.gone()
        // Once frames or audio are playing, the thumbnail is hidden; audio notices then show their
        // cover image in its place.
        thumbnailImage.gone()
        playbackAudio?.apply {
            audioCoverImage.visible()
        }
    }

    override fun onPaused() {}

    override fun onCompleted() {
        // Rewinds and restarts, so media loops for as long as the helper exists.
        videoPlayer.rewindPlayer()
        playerHelper?.play()
    }

    override fun onFirstFrameRendered() {}
}
