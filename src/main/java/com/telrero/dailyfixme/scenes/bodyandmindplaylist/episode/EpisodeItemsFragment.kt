/*
 * Shows the detail screen for one Series: the series travels as a JSON string in the fragment
 * arguments, and setupButtons restores it to fill the header, release date, description, thumbnail
 * and an episode list. setupButtons uses the views that cacheElements assigns, so cacheElements
 * must run first. The description toggles between compact and expanded through the show-more and
 * show-less labels, and those labels are translated when a non-English language is active. Tapping
 * an episode pushes an EpisodeFragment onto the hosting container.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.episode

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
import com.telrero.dailyfixme.models.NewAndExclusiveEpisode
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.models.SeriesEpisode
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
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

class EpisodeItemsFragment(): ContainableFragment(), LoadsKeyedImages {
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

    override val layoutId: Int get() {
        return R.layout.new_and_exclusive_detail_fragment
    }

    override val rootLayoutId: Int get() {
        return R.id.new_and_exclusive_detail_fragment
    }

    override val isRootFragment: Boolean get() {
        return false
    }

    override val showsAdBanner: Boolean get() {
        return false
    }

    override val showsNavbar: Boolean get() {
        return false
    }

    /**
     * Maps view ids in this layout to the themes applied to them: the toolbar and the close
     * button.
     */
    override val themedElements: Map<Int, ViewTheme> get() {
        return mapOf(
            R.id.toolbar to ViewTheme.TOOLBAR,
            R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        )
    }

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

        closeButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        goPremium.initialize(activity as? ContainerAbstract)

        // The banner is only made visible when the activity is a ContainerAbstract reporting a
        // non-premium user; a non-container activity yields null, which is not equal to false, so
        // the layout's own visibility stays.
        if((activity as? ContainerAbstract)?.currentUserIsPremium == false) {
            goPremium.visibility = View.VISIBLE
        }

        // If the arguments are missing or deserialization yields null, none of the binding below
        // runs and the views keep their layout defaults.
        arguments?.getString(ARG_DATA)?.also {
            ObjectSerializerHelper.stringToObject(it, Series::class.java)?.also { series ->

                if(languageTag != null) {
                    // languageTag is non-null only for an available non-English language; each
                    // label is replaced once its queued translation arrives, with the request tied
                    // to this fragment's lifecycle.
                    LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(), getString(R.string.notice_show_more)) { translated ->
                        showMore.text = translated
                    }
                    LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(), getString(R.string.notice_show_less)) { translated ->
                        showLess.text = translated
                    }
                } else {
                    showMore.text = getString(R.string.notice_show_more)
                    showLess.text = getString(R.string.notice_show_less)
                }

                header.text = series.title
                releaseDate.text = getString(
                    R.string.release_date,
                    DateUtil.toDateMonthYearFormat(DateUtil.apiFormatToDate(series.releaseAt)))
                // The release date is shown only for series marked as coming soon, otherwise it
                // takes no space.
                releaseDate.visibility = if(series.asComingSoon) View.VISIBLE else View.GONE
                content.setText(series.description)

                // Show more appears only while the text can be compacted and is not already
                // expanded, because while expanded the show-less label is the visible one.
                content.setCompactabilityCallback { isCompactable ->
                    showMore.visibility = if(isCompactable && showLess.visibility != View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                // Tapping the text delegates to whichever label is visible, so it runs the same
                // state change as that label.
                content.setOnClickListener {
                    if(showMore.visibility == View.VISIBLE) {
                        showMore.performClick()
                    } else {
                        showLess.performClick()
                    }
                }

                // These two listeners swap the labels' visibility, so after either tap one label
                // is shown and the other hidden.
                showMore.setOnClickListener {
                    showMore.visibility = View.GONE
                    showLess.visibility = View.VISIBLE
                    content.expand()
                }
                showLess.setOnClickListener {
                    showMore.visibility = View.VISIBLE
                    showLess.visibility = View.GONE
                    content.compact()
                }

                Glide.with(mainView).load(series.image.imageUrl).into(thumbnailImage)

                // Tapping a SeriesEpisode opens an EpisodeFragment with the tapped episode and the
                // full list, using a cross-fade transition.
                recyclerView.adapter = EpisodeAdapter(this, requireContext(), object : HandlesNewAndExclusivesEpisodeActions {
                    override fun openEpisode(episode: SeriesEpisode, episodes: List<SeriesEpisode>) {
                        (activity as? ContainerAbstract)?.pushFragment(
                            EpisodeFragment(
                                episode,
                                episodes,
                            ),
                            FragmentTransition.Factory.withCrossFade()
                        )
                    }
                    override fun openEpisode(episode: NewAndExclusiveEpisode, episodes: List<NewAndExclusiveEpisode>) {
                    }
                }).apply {
                    // The series' episodes are handed to the adapter right after it is built,
                    // before it is attached.
                    this.insertData(series.episodes)
                }

                // Proportional height
                thumbnailImage.layoutParams.also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Height is set to the display width in pixels, so on a 1080 px wide screen
                    // the thumbnail is 1080 px tall and square when it spans the full width.
                    it.height = resources.displayMetrics.widthPixels
                }
            }
        }
    }

    /**
     * The saved language choice is kept only if LanguageLoader reports it available and it is not
     * "en"; otherwise this is null and the local string resources are used. It is computed once,
     * when the fragment instance is created.
     */
    private val languageTag = LanguageChoicesHelper.getLanguageSelection()
        ?.takeIf(LanguageLoader::isAvailable)
        ?.takeIf { it != "en" }

    /**
     * Only called after checking that languageTag is non-null, so toString() gets a real tag.
     */
    fun getTranslationLanguage() = languageTag

    /* Constructors. */
    constructor(series: Series) : this() {
        // Stores the series in the arguments so the no-argument constructor used on recreation can
        // restore it; if serialization yields null, no arguments are set and the content is left
        // unbound.
        ObjectSerializerHelper.objectToString(series, Series::class.java)?.let {
            arguments = Bundle().apply {
                putString(ARG_DATA, it)
            }
        }
    }

}

/**
 * Argument key shared by the constructor that writes the JSON and setupButtons, which reads it.
 */
private const val ARG_DATA = "DataJson"
