/*
 * Shows a screen for choosing between all quotes and favourites only, and returns the choice to
 * the previous screen. withParams stores the starting choice in the fragment arguments, and
 * setupButtons reads it back and selects the matching radio button. Save writes the checked state
 * to the activity-scoped view model and passes it back in a Bundle through navigateBackWith, while
 * close goes back without sending any result.
 */
package com.telrero.dailyfixme.scenes.articlefilter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.viewmodels.ArticleFilterViewModel
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmRadioButton
import com.telrero.dailyfixme.widgets.DfmTextButton

class ArticleFilterFragment : ContainableFragment(), ArticleFilterView {

	/**
	 * Set from the incoming argument in setupButtons; the saved result is read from the radio
	 * button, not from this field.
	 */
	private var unsavedChangeUseFaves: Boolean = false

	override val layoutId = R.layout.article_filter_fragment

	override val rootLayoutId = R.id.article_filter_fragment

	override val showsNavbar = false

	override var themedElements = mapOf(
		R.id.company_header_background to ViewTheme.BG_COLOUR_PERSONAL_NULL_COMPANY_BG,
		R.id.article_filter_toolbar to ViewTheme.TOOLBAR_PERSONAL_COMPANY_START_ALIGNED,
		R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
		R.id.article_filter_sort_header to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
		R.id.article_filter_save_button to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_WHITE_COMPANY_BLACK,

		R.id.article_filter_all_quotes to ViewTheme.DFM_WIDGET_PERSONAL_PASSTHROUGH_COMPANY_WHITE_ON_BLACK,
		R.id.article_filter_faves_only to ViewTheme.DFM_WIDGET_PERSONAL_PASSTHROUGH_COMPANY_WHITE_ON_BLACK,
	)

	/**
	 * Scoped to the hosting activity, so the filter stored here outlives this fragment and can be
	 * read by other screens in the same activity.
	 */
	private val articleFilterViewModel: ArticleFilterViewModel by activityViewModels()

	private var presenter: ArticleFilterPresenter? = null

	private lateinit var closeButton: DfmImageButton
	private lateinit var saveButton: DfmTextButton
	private lateinit var allQuotesButton: DfmRadioButton
	private lateinit var favouriteQuotesButton: DfmRadioButton


	override fun onEarlyCreateView(view: View, container: ViewGroup?) {
		presenter = ArticleFilter(this)
	}

	/**
	 * Moves the toolbar below the top window inset; if its layout params are not margin params,
	 * nothing changes.
	 */
	override fun applyWindowInsets() {
		rootView?.let { root ->
			val backLayout = root.findViewById<View>(R.id.article_filter_toolbar)
			(backLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
				layoutParams.topMargin = LayoutUtil.getInsetTop()
			}
		}
	}

	/**
	 * Must run before setupButtons, because the click setup reads these lateinit fields.
	 */
	override fun cacheElements(view: View) {
		closeButton = view.findViewById(R.id.close_button)
		saveButton = view.findViewById(R.id.article_filter_save_button)

		allQuotesButton = view.findViewById(R.id.article_filter_all_quotes)
		favouriteQuotesButton = view.findViewById(R.id.article_filter_faves_only)
	}

	override fun setupButtons(view: View) {

		closeButton.setOnClickListener {
			(activity as? ContainerAbstract)?.onBackPressed()
		}

		saveButton.setOnClickListener {
			(activity as? ContainerAbstract)?.navigateBackWith(makeFilterParams())
		}

		// Runs only when the key is present; without it no button is clicked and the layout's
		// default selection stays. performClick selects the button as a tap would.
		arguments?.takeIf {
			it.containsKey(ARG_FILTER_BY_FAVES)
		}?.getBoolean(ARG_FILTER_BY_FAVES, false)
			?.let {
				unsavedChangeUseFaves = it
				if (unsavedChangeUseFaves) {
					favouriteQuotesButton.performClick()
				}
				else {
					allQuotesButton.performClick()
				}
			}
	}

	/**
	 * Both the view model and the returned bundle read the same isChecked value, so they agree:
	 * with favourites checked, both get true.
	 */
	private fun makeFilterParams(): Bundle {
		articleFilterViewModel.setArticleFilter(favouriteQuotesButton.isChecked())
		return Bundle().apply {
			putBoolean(ARG_FILTER_BY_FAVES, favouriteQuotesButton.isChecked())
		}
	}

	/**
	 * Keeping the flag in arguments lets Android restore it when it recreates the fragment.
	 */
	companion object Factory {
		fun withParams(
			isArticleFilterFavourites: Boolean
		): ArticleFilterFragment {
			return ArticleFilterFragment().apply {
				arguments = Bundle().apply {
					putBoolean(ARG_FILTER_BY_FAVES, isArticleFilterFavourites)
				}
			}
		}
	}
}

/**
 * The same key is used for the incoming arguments and the outgoing result bundle.
 */
const val ARG_FILTER_BY_FAVES = "filterFaves"
