/*
 * Binds one new-and-exclusive episode into a list row: preview image, title, description, play
 * icon and click action. The translation target is fixed once per holder at construction; when it
 * is set, texts are queued for translation on the parent fragment's lifecycle and applied only if
 * the row still shows the same episode, otherwise they are written directly. An episode with an
 * empty video URL is shown as coming soon, with its release date, no play icon and no click
 * listener. Tapping a playable row passes the episode and the playable episodes after it to the
 * action handler.
 */
package com.telrero.dailyfixme.scenes.newandexclusivedetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesEpisodeActions
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader

import java.lang.ref.WeakReference

class NewAndExclusiveEpisodeViewHolder(itemView: View, private val actionHandler: HandlesNewAndExclusivesEpisodeActions): RecyclerView.ViewHolder(itemView) {

    private var row: ConstraintLayout = itemView.findViewById(R.id.new_and_exclusive_episode_row)
    private var episodePreview: ImageView = itemView.findViewById(R.id.episode_preview)
    private var playIcon: ImageView = itemView.findViewById(R.id.play_icon)
    private var title: TextView = itemView.findViewById(R.id.title)
    private var description: TextView = itemView.findViewById(R.id.description)
    /**
     * Episode currently bound to this row, compared by identity in translation callbacks so that
     * late results for a recycled row are dropped.
     */
    private var boundEpisode: NewAndExclusiveEpisode? = null

    val translationLanguage: String?

    init {
        // Null when nothing is selected, when LanguageLoader cannot supply the language, or when
        // it is "en"; a null value means texts are shown untranslated.
        LanguageChoicesHelper.getLanguageSelection().let { lang ->
            translationLanguage = if (lang != null && LanguageLoader.isAvailable(lang) && lang != "en") {
                lang
            } else {
                null
            }
        }
    }

    fun setContent(episode: NewAndExclusiveEpisode, episodes: MutableList<NewAndExclusiveEpisode>, parentFragment: Fragment) {
        // Without a video URL the episode is shown as coming soon
        val pendingState = episode.video.videoUrl.isEmpty()
        boundEpisode = episode
        // Reset on every bind, because a recycled row may have hidden the icon for a coming-soon
        // episode.
        playIcon.visibility = View.VISIBLE

        Glide.with(episodePreview)
            .load(episode.video.previewImageUrl)
            .into(episodePreview)

        // The reference is read back at once, so weakParent is simply parentFragment for the rest
        // of this call.
        val weakParent = WeakReference<Fragment>(parentFragment).get()

        translationLanguage?.let { targetLang ->
            weakParent?.let { parent ->
                if (pendingState) {
                    // In this branch the title changes only when the translated text arrives.
                    LanguageLoader.queueTranslation(parent.lifecycle, targetLang.toString(), itemView.context.getString(R.string.nea_coming_soon)) { result ->
                        if (boundEpisode === episode) title.text = result
                    }
                    description.text = DateUtil.formatDate(episode.releaseDate)
                    playIcon.visibility = View.GONE
                } else {
                    LanguageLoader.queueTranslation(parent.lifecycle, translationLanguage.toString(), episode.title) { result ->
                        if (boundEpisode === episode) title.text = result
                    }
                    LanguageLoader.queueTranslation(parent.lifecycle, translationLanguage.toString(), episode.description) { result ->
                        if (boundEpisode === episode) description.text = result
                    }
                }
            }
        } ?: run {
            // Reached when translationLanguage is null.
            if (pendingState) {
                title.text = itemView.context.getString(R.string.nea_coming_soon)
                description.text = DateUtil.formatDate(episode.releaseDate)
                playIcon.visibility = View.GONE
            } else {
                title.text = episode.title
                description.text = episode.description
            }
        }

        if (!pendingState) {
            row.setOnClickListener {
                // The list of following episodes is computed at click time and is the same list
                // object given to setContent, changed in place.
                actionHandler.openEpisode(episode, getTheNextEpisodes(episode, episodes))
            }
        } else {
            row.setOnClickListener(null)
        }
    }

    /**
     * Removes in place every item up to and including episode, then every item without a video
     * URL, and returns the same list; for [A, B(no URL), C, D] and episode A the result is [C, D];
     * if episode is absent, only the URL filter applies.
     */
    private fun getTheNextEpisodes(episode: NewAndExclusiveEpisode, list: MutableList<NewAndExclusiveEpisode>): MutableList<NewAndExclusiveEpisode> {
        list.indexOf(episode).also {
            if (it != -1) {
                list.subList(0, it + 1).clear()
            }
        }
        list.removeAll { it.video.videoUrl.isEmpty() }
        return list
    }
}
