/*
 * Shows one playlist bubble in a list and animates it while it is the centred item. bind first
 * clears any earlier pulse and scale. For a playlist, a tap opens it through the music linker and
 * the image loads from its URL; for a null playlist, a plus icon appears and a tap asks the
 * playlists view to create a new playlist. onGainedCentrePosition raises the card elevation and
 * starts an endlessly repeating scale pulse. onLostCentrePosition drops the elevation, cancels the
 * pulse and eases the scale back to 1. Instances come only from Factory.create, which inflates the
 * layout without attaching it to the parent.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.playlists.PlaylistsView
import com.telrero.dailyfixme.traits.MusicLinkingTraits
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.BubbleImageView

private const val FAST_ANIMATION_DURATION = 100L

class PlaylistItemViewHolder private constructor(
        view: View,
        private val musicLinker: MusicLinkingTraits
) : RecyclerView.ViewHolder(view) {

    private var imageAnimator: Animator? = null
    private val playlistImage: BubbleImageView = view.findViewById(R.id.pl_vh_image)
    /**
     * 8dp converted to pixels, e.g. 8 × 2.0 = 16px at density 2.0; applied only while the item is
     * centred.
     */
    private val defaultElevation: Float = view.resources.displayMetrics.density * 8f

    fun bind(playlist: Playlist?, playlistView: PlaylistsView) {
        // A recycled holder may still be pulsing or scaled from its previous item, so the animator
        // is cancelled and the scale is reset before rebinding.
        imageAnimator?.cancel()
        playlistImage.scaleX = 1f
        playlistImage.scaleY = 1f
        playlistImage.visible()
        if (playlist != null) {
            itemView.setOnClickListener { musicLinker.tryOpenPlaylist(playlist) }
            playlistImage.loadImage(
                    playlist.imageUrl,
                    itemView.resources.getString(R.string.acc_playlist_name, playlist.name))
        } else {
            itemView.setOnClickListener { playlistView.createNewPlaylist() }
            playlistImage.loadImageResource(
                    R.drawable.ic_plus_padded,
                    itemView.resources.getString(R.string.acc_add_new_playlist)
            )
        }
    }

    fun onGainedCentrePosition() {
        playlistImage.setCardElevation(defaultElevation)

        imageAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 2450
            addUpdateListener {
                // The fraction is stretched to 0..2.45. Up to 1.05 the scale rises from 1.0 to
                // about 1.25, it holds at 1.25 until 2.1, and then it falls back to about 1.0 at
                // 2.45. Each repeat therefore starts near where the last one ended.
                with((it.animatedFraction * 2.45).let {
                    when {
                        it < 1.05 -> riseFunc(it)
                        it > 2.1 -> fallFunc(it)
                        else -> 1.25
                    }
                }.toFloat()) {
                    playlistImage.scaleX = this
                    playlistImage.scaleY = this
                }
            }
        }
        imageAnimator?.start()
    }

    // Polynomial easing for the rising part of the pulse
    @Suppress("LocalVariableName")
    private fun riseFunc(x: Double): Double {
        val x2 = x * x
        val x3 = x * x2
        val x4 = x * x3
        val x5 = x * x4
        return (-15.95185 * x5) + (44.41975 * x4) + (-40.95264 * x3) + (12.72052 * x2) + 1.0
    }

    // Polynomial easing for the falling part of the pulse
    @Suppress("LocalVariableName")
    private fun fallFunc(x: Double): Double {
        val x2 = x * x
        val x3 = x * x2
        return (-0.39756 * x3) + (0.60297 * x2) + (2.72727 * x) - 3.45455
    }

    fun onLostCentrePosition() {
        playlistImage.setCardElevation(0f)
        imageAnimator?.cancel()
        playlistImage.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(FAST_ANIMATION_DURATION)
    }

    companion object Factory {
        fun create(parentView: ViewGroup, musicLinker: MusicLinkingTraits): PlaylistItemViewHolder {
            return PlaylistItemViewHolder(
                    LayoutInflater.from(parentView.context)
                            .inflate(R.layout.vh_playlist_item, parentView, false),
                    musicLinker
            )
        }
    }
}
