/*
 * Shows the active surveys as the root screen of a container, handing fetching to
 * SurveyHomePresenterImpl and rendering its callbacks. setupButtons runs from onCreateView once
 * the binding and presenter exist. It either asks the presenter to fetch or replays the cached
 * list, depending on SurveyViewModel.refreshMainSurveyPage, and onLoadCompleted clears that flag.
 * Both view models are activity-scoped, so other screens can request a refresh or receive the poll
 * toggle.
 */
package com.telrero.dailyfixme.scenes.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.SurveyHomeAdapter
import com.telrero.dailyfixme.databinding.SurveyHomeFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.polls.viewmodel.SurveyPollViewModel
import com.telrero.dailyfixme.scenes.survey.viewmodel.SurveyViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

class SurveyHomeScreenFragment: ContainableFragment(), SurveyHomeView {
    private lateinit var binding: SurveyHomeFragmentBinding
    private lateinit var presenter: SurveyHomePresenter
    override val showsAdBanner: Boolean = false
    override val layoutId: Int = R.layout.survey_home_fragment

    override val rootLayoutId: Int = R.id.survey_home_fragment
    override val isRootFragment: Boolean = true

    private val surveyPollViewModel: SurveyPollViewModel by activityViewModels()
    private val surveyViewModel: SurveyViewModel by activityViewModels()


    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.retry_button to ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.notice_card to ViewTheme.CARD_PRIMARY_BACKGROUND_SEMI_TRANSPARENT,
        R.id.poll_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK,
        R.id.survey_board to ViewTheme.DFM_WIDGET_BUSINESS_PRIMARY_PERSONAL_WHITE_ON_BLACK
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            layoutId,
            group,
            attachToRoot
        )

        // The presenter is kept when the view is recreated on the same fragment instance, so its
        // cached SurveyState survives and no refetch is needed.
        if(!::presenter.isInitialized) presenter = SurveyHomePresenterImpl(this)

        val view = binding.root
        view?.let {
            applyTheme(it)
            setupButtons(it)
        }

        return view
    }

    override fun applyWindowInsets() {

        // Skipped while no root view exists. Otherwise the top margin of content_layout is set to
        // zero.
        val rootView = rootView ?: return
        (rootView.findViewById<View>(R.id.content_layout).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0

    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        binding.collapsibleAppbar.outlineProvider = null
        binding.pollBoard.isSelected = false
        binding.surveyBoard.isSelected = true

        // Fetches when nothing is cached or another screen set the refresh flag. Otherwise the
        // cached list is rendered at once.
        if(presenter.getState() == null || surveyViewModel.refreshMainSurveyPage) {
            presenter.getActiveSurveys()
        } else {
            onLoadCompleted(presenter.getState()?.surveys)
        }
        binding.pollBoard.setOnClickListener {
            surveyPollViewModel.togglePollFragment(true)
        }
        binding.retryButton.setOnClickListener {
            presenter.getActiveSurveys()
        }
    }


    /**
     * Hides every body element first. If showLoading is true, the body is swapped for the spinner.
     * If false, the body stays visible, but the recycler and retry view remain hidden until a
     * result or failure arrives.
     */
    override fun onLoadStart(showLoading: Boolean) {
        binding.retryLayout.gone()
        binding.surveyRecycler.gone()
        binding.loading.gone()
        binding.surveyBodyLayout.visible()
        if(showLoading) {
            binding.surveyBodyLayout.gone()
            binding.loading.visible()
        }
    }

    override fun onLoadCompleted(surveys: List<Survey>?) {
        surveyViewModel.refreshMainSurveyPage = false
        // A null or empty list only reveals the empty placeholder. The recycler stays hidden from
        // onLoadStart, and the title keeps its earlier text.
        if(surveys.isNullOrEmpty()) {
            binding.emptySurvey.visible()
            return
        }
        // A new adapter is built for each result, so a refetch replaces the shown rows instead of
        // adding to them.
        val adapter =
            SurveyHomeAdapter(
                view = this
                )
        adapter.addAll(surveys)
        binding.surveyTitle.text =
            binding.root.context.resources.getQuantityString(R.plurals.survey_numberofsurvey_title,surveys.size,surveys.size)
        binding.surveyRecycler.visible()
        binding.surveyRecycler.adapter = adapter
    }

    override fun onFailed() {
        binding.retryLayout.visible()
        binding.surveyRecycler.gone()
    }

    override fun showSurvey(survey: Survey) {
        pushFragmentCallback(SurveyFragment(survey),FragmentTransition.Factory.withCrossFade())
    }
}
