/*
 * Shows a dialog that lets the user choose how many quotes from a given list to play, then opens
 * full-screen playback with that many. The companion's show() stores the list in the fragment
 * arguments, and onCreate reads it back into quotes. onCreateView inflates the layout, looks up
 * the buttons, sets their visibility and click handlers from the quote count, and applies the
 * themed colours. Every play button goes through playQuotes, which cuts the list to the requested
 * length, pushes QuotesPlaybackFullScreenFragment onto the hosting container and dismisses the
 * dialog.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

class QuotesPlaybackDialog() : DialogFragment(), DfmThemeableView {

    companion object {
        private const val TAG = "QuotesPlaybackDialog"
        private const val ARG_QUOTES = "quotes"
        /**
         * Quote counts that the fixed-length buttons hand to playQuotes; the three minute counts
         * also set the smallest list size at which each minute button is shown.
         */
        private const val ONE_QUOTE = 1
        private const val ONE_MIN_QUOTES = 6
        private const val THREE_MIN_QUOTES = 18
        private const val EIGHT_MIN_QUOTES = 48

        /**
         * The list is passed as an argument before show(), so it is read back in onCreate, also
         * when the dialog is recreated, before onCreateView builds the buttons.
         */
        fun show(fragmentManager: FragmentManager, quotes: List<Quote>) {
            val dialog = QuotesPlaybackDialog()
            dialog.arguments = Bundle().apply { putParcelableArrayList(ARG_QUOTES, ArrayList(quotes)) }
            dialog.show(fragmentManager, TAG)
        }
    }

    /**
     * Stays empty unless passed through show(). With no quotes, play-available and play-this-only
     * are the only buttons left visible.
     */
    private var quotes: List<Quote> = mutableListOf()

    /**
     * View ids paired with the theme each should take; applyTheme passes this map to
     * ThemeUtil.applyTheme.
     */
    var themedElements = mapOf(
        R.id.dialog_quotes_playback to ViewTheme.CARD_BACKGROUND_COMPANY_BACKGROUND_PERSONAL_WHITE,
        R.id.playback_and_list_to_quotes to ViewTheme.TEXT_PRIMARY,
        R.id.playback_and_list_to_quotes_desc to ViewTheme.TEXT_PRIMARY,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_BG_ON_PRIMARY,
        R.id.play_available_quotes to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT_BOLD,
        R.id.one_min to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT_BOLD,
        R.id.three_min to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT_BOLD,
        R.id.eight_min to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT_BOLD,
        R.id.play_this_only to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_HIGHLIGHT_OUTLINE,
    )

    /**
     * Filled by cacheElements from the inflated layout; setupButtons reads them, so it must run
     * after cacheElements.
     */
    private lateinit var closeButton: DfmImageButton
    private lateinit var playAvailable: DfmSecondaryButton
    private lateinit var oneMin: DfmSecondaryButton
    private lateinit var threeMin: DfmSecondaryButton
    private lateinit var eightMin: DfmSecondaryButton
    private lateinit var playThisOnly: DfmSecondaryButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog itself is created, so it is done here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogCustom)
        arguments?.getParcelableArrayList<Quote>(ARG_QUOTES)?.let { quotes = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_quotes_playback, container, false)
        cacheElements(view)
        setupButtons()
        applyTheme(view)

        // Clears the window's default background, so only what the inflated layout draws shows
        // around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    private fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        playAvailable = view.findViewById(R.id.play_available_quotes)
        oneMin = view.findViewById(R.id.one_min)
        threeMin = view.findViewById(R.id.three_min)
        eightMin = view.findViewById(R.id.eight_min)
        playThisOnly = view.findViewById(R.id.play_this_only)
    }

    private fun setupButtons() {
        closeButton.setOnClickListener {
            dismiss()
        }

        // Exactly one of playAvailable and oneMin is shown, split at ONE_MIN_QUOTES; the longer
        // buttons then appear in turn. With 20 quotes, oneMin and threeMin are visible while
        // playAvailable and eightMin are gone; with 4 quotes, only playAvailable and playThisOnly
        // remain.
        playAvailable.visibility = if (quotes.count() < ONE_MIN_QUOTES) VISIBLE else GONE
        oneMin.visibility = if (quotes.count() >= ONE_MIN_QUOTES) VISIBLE else GONE
        threeMin.visibility = if (quotes.count() >= THREE_MIN_QUOTES) VISIBLE else GONE
        eightMin.visibility = if (quotes.count() >= EIGHT_MIN_QUOTES) VISIBLE else GONE

        playAvailable.setOnClickListener {
            playQuotes(quotes.count())
        }
        oneMin.setOnClickListener {
            playQuotes(ONE_MIN_QUOTES)
        }
        threeMin.setOnClickListener {
            playQuotes(THREE_MIN_QUOTES)
        }
        eightMin.setOnClickListener {
            playQuotes(EIGHT_MIN_QUOTES)
        }
        playThisOnly.setOnClickListener {
            playQuotes(ONE_QUOTE)
        }
    }

    private fun playQuotes(quoteCount: Int) {
        // Clamps the request to the list size so subList never runs past the end: a request for 6
        // with 4 quotes plays indices 0..3. toMutableList copies the slice, so the new fragment
        // gets its own list rather than a view of quotes.
        val quotesToPlay = quotes.subList(0, minOf(quoteCount, quotes.count())).toMutableList()
        (activity as? ContainerAbstract)?.pushFragment(
            QuotesPlaybackFullScreenFragment.newInstance(quotesToPlay),
            FragmentTransition.Factory.withCrossFade()
        )
        // Dismisses even when the activity is not a ContainerAbstract and nothing was pushed.
        dismiss()
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(rootView, themedElements, theme)
    }
}
