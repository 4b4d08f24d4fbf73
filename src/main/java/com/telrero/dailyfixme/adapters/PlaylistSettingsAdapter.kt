/*
 * Shows playlists as fixed-size rows, each with an image, a name and a visibility switch, and
 * passes the user's taps on to PlaylistSettingsView. onBindViewHolder sets each row's size and
 * margins and then calls the holder's bind, which fills the row and attaches its listeners. A tap
 * on the row container is forwarded to the switch, so both routes end in togglePlaylist. The
 * playlist image is loaded through loadKeyedImage from LoadsKeyedImages, using a key that
 * extractKeyFromUrl derives from the image URL.
 */
package com.telrero.dailyfixme.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.VhPlaylistSettingsItemBinding
import com.telrero.dailyfixme.models.Image
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.playlists.playlistSettings.PlaylistSettingsView
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.toDp

class PlaylistSettingsAdapter(
    private val parentActivity: ContainerAbstract,
    private val playlistSettingsView: PlaylistSettingsView,
    private val playlists: List<Playlist>
) : RecyclerView.Adapter<PlaylistSettingsAdapter.PlaylistSettingsViewHolder>(), LoadsKeyedImages {

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistSettingsViewHolder {
        return PlaylistSettingsViewHolder(
            VhPlaylistSettingsItemBinding.inflate(
                LayoutInflater.from(parentActivity)
            )
        )
    }

    override fun onBindViewHolder(holder: PlaylistSettingsViewHolder, position: Int) {
        // The row is 75 dp high and as wide as its parent, with toDp converting against
        // parentActivity. The side margins are 10 dp, and the 4 dp top and bottom margins leave 8
        // dp between neighbouring rows.
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            75.toDp(parentActivity)
        )
        layoutParams.apply {
            marginStart = 10.toDp(parentActivity)
            marginEnd = 10.toDp(parentActivity)
            topMargin = 4.toDp(parentActivity)
            bottomMargin = 4.toDp(parentActivity)
        }
        // These params are assigned on every bind, so they replace whatever params the inflated
        // row view had.
        holder.itemView.layoutParams = layoutParams
        holder.bind(playlists[position])
    }

    inner class PlaylistSettingsViewHolder(val binding: VhPlaylistSettingsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(playlist: Playlist) {
            // getDimension returns pixels as a Float, and toInt truncates it before it is used as
            // the placeholder size.
            val placeholderSize =
                parentActivity.resources.getDimension(R.dimen.challenge_main_img_default_size)

            binding.playlistImage.loadImage(playlist.imageUrl, placeholderSize.toInt())

            binding.playlistImage.setOnClickListener {
                val profile = ProfileUtil.getProfile()

                if (profile == null) return@setOnClickListener
                // Editing opens only when all three hold: the profile may create playlists, it is
                // not personal, and the playlist is a company list. If getProfile returns null,
                // the tap does nothing.
                if (profile.canCreatePlaylist && !profile.isPersonal && playlist.isCompanyList)
                    playlistSettingsView.editPlaylist(playlist)
            }
            binding.playlistName.text = playlist.name

            binding.playlistItemContainer.setOnClickListener {
                // performClick flips the switch and then runs its click listener, so a container
                // tap reaches togglePlaylist exactly once.
                binding.playlistSwitch.performClick()
            }

            binding.playlistSwitch.setOnClickListener {
                playlistSettingsView.togglePlaylist(playlist.uuid)
            }

            // Setting isChecked in code does not fire the OnClickListener, so binding a row never
            // calls togglePlaylist.
            binding.playlistSwitch.isChecked = playlist.isPlaylistVisible

        }

        /**
         * Builds a square Image whose height and width are both the placeholder size. The image
         * key comes from the URL, and loadKeyedImage is called with forceOverwriteCache set to
         * false.
         */
        private fun ImageView.loadImage(imageUrl: String, placeholderSizePixels: Int) {
            val placeholderColor =
                ContextCompat.getColor(parentActivity, R.color.stats_img_placeholder)

            val image =
                imageUrl.let {
                    Image(
                        imageUrl = it,
                        height = placeholderSizePixels,
                        width = placeholderSizePixels,
                        imageKey = extractKeyFromUrl(it)
                    )
                }

            loadKeyedImage(
                ivImage = this,
                image = image,
                placeholderSizePixels = placeholderSizePixels,
                placeholderColor = placeholderColor,
                forceOverwriteCache = false
            )
        }
    }
}
