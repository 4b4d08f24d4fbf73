/*
 * Binds one series episode into a row: it loads the preview image, fills in the title and
 * description, and sets a tap that opens the episode along with the episodes after it. An episode
 * with no media URL is treated as upcoming. Such a row shows a coming-soon title, its release date
 * and no play icon, and has no tap action. When a non-English language is selected and available,
 * the texts are queued for translation on the fragment's lifecycle. Each translation callback
 * writes only if the holder is still bound to the same episode, because recycled holders get
 * rebound to other episodes.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesEpisodeActions
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import java.lang.ref.WeakReference

class EpisodeViewHolder(
    itemView: View,
    private val actionHandler: HandlesNewAndExclusivesEpisodeActions
): RecyclerView.ViewHolder(itemView) {
    /**
     * Keeps the chosen language only when LanguageLoader can serve it and it is not English; null
     * means texts are shown untranslated.
     */
    private val languageTag = LanguageChoicesHelper.getLanguageSelection()?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    private val row: ConstraintLayout = itemView.findViewById(R.id.new_and_exclusive_episode_row)
    private val episodePreview: ImageView = itemView.findViewById(R.id.episode_preview)
    private val playIcon: ImageView = itemView.findViewById(R.id.play_icon)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val description: TextView = itemView.findViewById(R.id.description)
    /**
     * Episode from the latest setContent call; translation callbacks compare against it by
     * identity, so results for an episode this recycled holder no longer shows are dropped.
     */
    private var boundEpisode: SeriesEpisode? = null

    fun setContent(
            episode: SeriesEpisode,
            episodes: MutableList<SeriesEpisode>,
            parentFragment: Fragment
    ) {
        val (mediaUrl, mediaPreviewImg) = episode.getMediaUrlAndPreviewImg()
        val isUpcomingEpisode = mediaUrl == null
        boundEpisode = episode

        Glide.with(episodePreview).load(mediaPreviewImg).into(episodePreview)
        // Set back to visible on every bind, because a recycled holder may still carry GONE from
        // an earlier upcoming episode.
        playIcon.visibility = View.VISIBLE

        val fragment = WeakReference(parentFragment).get()
        
        if (languageTag != null && fragment != null) {
            if (isUpcomingEpisode) {
                LanguageLoader.queueTranslation(
                        fragment.lifecycle, "$translationLanguage",
                        itemView.context.getString(R.string.nea_coming_soon)
                ) {
                    if (boundEpisode === episode) title.text = it
                }

                description.text = DateUtil.formatDate(episode.releaseAt)
                playIcon.visibility = View.GONE
            } else {
                LanguageLoader.queueTranslation(fragment.lifecycle, "$translationLanguage", episode.title) {
                    if (boundEpisode === episode) title.text = it
                }

                LanguageLoader.queueTranslation(
                        fragment.lifecycle,
                        "$translationLanguage",
                        episode.description
                ) {
                    if (boundEpisode === episode) description.text = it
                }
            }
        } else {
            if (isUpcomingEpisode) {
                title.text = itemView.context.getString(R.string.nea_coming_soon)
                description.text = DateUtil.formatAPIDateFormat(episode.releaseAt)
                playIcon.visibility = View.GONE
            } else {
                title.text = episode.title
                description.text = episode.description
            }
        }

        if (!isUpcomingEpisode) {
            // The list passed in is trimmed by getTheNextEpisodes when the row is tapped, not when
            // it is bound.
            row.setOnClickListener {
                actionHandler.openEpisode(episode, getTheNextEpisodes(episode, episodes))
            }
        } else {
            // Removes any listener left from an earlier bind, so an upcoming row does nothing when
            // tapped.
            row.setOnClickListener(null)
        }
    }

    // Drops everything up to and including the given episode, then episodes whose media URL is empty
    private fun getTheNextEpisodes(
        episode: SeriesEpisode,
        episodes: MutableList<SeriesEpisode>
    ): List<SeriesEpisode> {
        // Example: for [A, B, C, D] and episode B, startIdx is 1, so subList(0, 2) is cleared and
        // [C, D] remains; if the episode is absent, nothing is dropped. The caller's list is
        // changed in place and returned.
        val startIdx = episodes.indexOf(episode)
        if (startIdx != -1) {
            val endIdx = startIdx + 1
            episodes.subList(0, endIdx).clear()
        }
        // Only empty strings are removed; an episode whose video or URL is null stays, because the
        // comparison with true is then false.
        episodes.removeAll { it.video?.videoUrl?.isEmpty() == true }
        episodes.removeAll { it.audio?.audioUrl?.isEmpty() == true }
        return episodes
    }

    val translationLanguage: String? get() = languageTag
}
