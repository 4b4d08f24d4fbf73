/*
 * Shows the detail screen for one NewAndExclusive item: title, release date, expandable
 * description, thumbnail and a list of its episodes. The item travels as a serialized string in
 * the fragment arguments, written by the data constructor and read back in setupButtons, which
 * then fills the views through setUpContent. cacheElements has to run before setupButtons, because
 * the lateinit views it assigns are used there. Tapping an episode pushes an episode screen onto
 * the container activity with a cross-fade.
 */
package com.telrero.dailyfixme.scenes.newandexclusivedetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.newandexclusiveepisode.NewAndExclusiveEpisodeFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesEpisodeActions
import com.telrero.dailyfixme.traits.LoadsKeyedImages
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.widgets.BodyAndMindGoPremium
import com.telrero.dailyfixme.widgets.CompactableTextView
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar

/**
 * Bundle key under which the data constructor stores the serialized item and setupButtons reads it
 * back.
 */
private const val ARG_DATA = "DataJson"

class NewAndExclusiveDetailFragment : ContainableFragment, LoadsKeyedImages {

    override val layoutId = R.layout.new_and_exclusive_detail_fragment
    override val rootLayoutId = R.id.new_and_exclusive_detail_fragment
    override val isRootFragment = false
    override val showsAdBanner = false
    override val showsNavbar = false

    // Language to translate labels into; null when the untranslated English text is used
    val translationLanguage = LanguageChoicesHelper.languageSelection
        ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    private lateinit var mainView: View
    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var thumbnailImage: ImageView
    private lateinit var header: TextView
    private lateinit var releaseDate: TextView
    private lateinit var content: CompactableTextView
    private lateinit var showMore: TextView
    private lateinit var showLess: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var goPremium: BodyAndMindGoPremium

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    )

    /**
     * The framework recreates fragments through this no-argument constructor, so after recreation
     * the item comes only from the saved arguments.
     */
    constructor() : super()

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        mainView = view
        toolbar = view.findViewById(R.id.toolbar)
        closeButton = view.findViewById(R.id.close_button)
        thumbnailImage = view.findViewById(R.id.notice_thumbnail)
        header = view.findViewById(R.id.notice_header)
        releaseDate = view.findViewById(R.id.notice_release_date)
        content = view.findViewById(R.id.notice_content)
        showMore = view.findViewById(R.id.notice_show_more)
        showLess = view.findViewById(R.id.notice_show_less)
        recyclerView = view.findViewById(R.id.notice_recycler)
        goPremium = view.findViewById(R.id.go_premium)
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // Closing delegates to the container's back handling rather than removing the fragment
        // directly.
        closeButton.setOnClickListener { (activity as? ContainerAbstract)?.onBackPressed() }
        goPremium.initialize(activity as? ContainerAbstract)
        // The comparison with false is false when the cast fails and premium status is null, so
        // the banner is shown only for a container that reports a non-premium user; otherwise it
        // keeps its layout visibility.
        if ((activity as? ContainerAbstract)?.currentUserIsPremium == false) {
            goPremium.visibility = View.VISIBLE
        }

        arguments?.getString(ARG_DATA)?.let {
            // If the string cannot be turned back into an item, the early return leaves every
            // content view at its layout defaults.
            val element = ObjectSerializerHelper.stringToObject(
                it,
                NewAndExclusive::class.java
            ) ?: return
            setUpContent(element)
        }
    }

    private fun setUpContent(element: NewAndExclusive) {
        // Translated labels arrive later through callbacks tied to this fragment's lifecycle;
        // until they do, both labels keep their layout text.
        if (translationLanguage != null) {
            LanguageLoader.queueTranslation(
                lifecycle,
                translationLanguage.toString(),
                getString(R.string.notice_show_more)
            ) {
                showMore.text = it
            }
            LanguageLoader.queueTranslation(
                lifecycle,
                translationLanguage.toString(),
                getString(R.string.notice_show_less)
            ) {
                showLess.text = it
            }
        } else {
            showMore.text = getString(R.string.notice_show_more)
            showLess.text = getString(R.string.notice_show_less)
        }

        header.text = element.title
        releaseDate.text = getString(
            R.string.release_date,
            DateUtil.toDateMonthYearFormat(DateUtil.serverDateStringToDate(element.releaseDate))
        )
        // The date row is shown only for upcoming releases: a date after the current time is
        // visible, a past one is hidden, and an unparsable date falls back to 0L and is hidden.
        releaseDate.visibility = if ((DateUtil.serverDateStringToDate(element.releaseDate)?.time ?: 0L) > System.currentTimeMillis()) View.VISIBLE else View.GONE
        content.text = element.description

        // Show more appears only when the text can be compacted and is not currently expanded,
        // which is when show less is not visible.
        content.setCompactabilityCallback { compactable ->
            showMore.visibility = if (compactable && showLess.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
        // Tapping the description forwards the tap to whichever toggle label is currently visible.
        content.setOnClickListener {
            if (showMore.visibility == View.VISIBLE) {
                showMore.performClick()
            } else {
                showLess.performClick()
            }
        }
        // Expanding swaps the two labels, so only one of them is on screen at a time.
        showMore.setOnClickListener {
            showMore.visibility = View.GONE
            showLess.visibility = View.VISIBLE

            content.expand()
        }
        // Compacting swaps the labels back and collapses the text.
        showLess.setOnClickListener {
            showMore.visibility = View.VISIBLE
            showLess.visibility = View.GONE

            content.compact()
        }

        Glide.with(mainView).load(element.imageUrl).into(thumbnailImage)

        recyclerView.adapter = EpisodeAdapter(this, requireContext(), object: HandlesNewAndExclusivesEpisodeActions {
            // The clicked episode is pushed together with the whole episode list, so the episode
            // screen can work across all of them.
            override fun openEpisode(episode: NewAndExclusiveEpisode, episodes: List<NewAndExclusiveEpisode>) {
                (activity as? ContainerAbstract)?.pushFragment(
                    NewAndExclusiveEpisodeFragment(episode, episodes),
                    FragmentTransition.Factory.withCrossFade()
                )
            }

            override fun openEpisode(episode: SeriesEpisode, episodes: List<SeriesEpisode>) {}
        }).also {
            // Episodes are handed to the adapter once, right after it is created and attached.
            it.insertData(element.episodes)
        }

        // The height is the display width in pixels, so on a 1080-pixel-wide display the thumbnail
        // is 1080 px tall and square when its parent spans the screen.
        thumbnailImage.layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = resources.displayMetrics.widthPixels
        }
    }

    /**
     * If serialization returns null, no arguments are set and the screen later shows no item
     * content.
     */
    constructor(data: NewAndExclusive) : this() {
        (ObjectSerializerHelper.objectToString(data, NewAndExclusive::class.java))?.let {
            val args = Bundle()
            args.putString(ARG_DATA, it)
            arguments = args
        }
    }
}
