/*
 * Shows one survey full-screen: the Survey travels serialized in the fragment arguments, is
 * rebuilt in setupButtons, and its questions go to a SurveyQuestionAdapter in the RecyclerView. On
 * submit, the answers are read back from that adapter and handed to SurveyPresenter, which calls
 * back through updateLoadingState and onSubmitSuccessful. setupButtons relies on the presenter
 * from onEarlyCreateView and the views from cacheElements already being set. The activity-scoped
 * SurveyViewModel flag refreshMainSurveyPage is raised after a submit or a permanent dismissal.
 */
package com.telrero.dailyfixme.scenes.survey

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.SurveyRoutes
import com.telrero.dailyfixme.enums.SurveyType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.Survey
import com.telrero.dailyfixme.models.SurveyAnswer
import com.telrero.dailyfixme.models.SurveyQuestion
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.survey.viewmodel.SurveyViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

/**
 * Bundle key under which the constructor stores the serialized Survey and setupButtons reads it
 * back.
 */
private const val ARG_DATA = "DataJson"

class SurveyFragment() : ContainableFragment(), SurveyView {

  /**
   * Keeping the survey in arguments rather than a field lets a fragment rebuilt through the no-arg
   * constructor still find it; if serialization returns null, no arguments are set and
   * setupButtons later finds nothing to show.
   */
  constructor(survey: Survey): this() {
    val serializedSurvey = ObjectSerializerHelper.objectToString(survey, Survey::class.java) ?: return

    val args = Bundle()
    args.putString(ARG_DATA, serializedSurvey)

    this.arguments = args
  }

  override val layoutId: Int = R.layout.survey_fragment

  override val rootLayoutId: Int = R.id.survey_fragment

  override val themedElements: Map<Int, ViewTheme> = mapOf(
    R.id.textView to ViewTheme.TEXT_PRIMARY,
    R.id.toolbar to ViewTheme.TOOLBAR,
    R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
    R.id.survey_submit to ViewTheme.DFM_WIDGET_PERSONAL_PASSTHROUGH_COMPANY_WHITE_ON_BLACK,
    R.id.survey_dont_show to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_OUTLINE_COMPANY_BLACK_OUTLINE_WHITE_FILL
  )

  override var isRootFragment: Boolean = false
  override var showsNavbar: Boolean = false
  override var showsAdBanner: Boolean = false

  /**
   * When the fragment comes back into view with no current survey in SurveyRoutes, it closes
   * itself; nothing happens if the host is not a ContainerAbstract.
   */
  override fun onRegainFocus(bundle: Bundle?) {
    super.onRegainFocus(bundle)

    val activity = (activity as? ContainerAbstract) ?: return

    val survey = SurveyRoutes.survey
    if (survey == null) {
      activity.onBackPressed()
    }
  }

  override fun switchProfileAndCloseAnySurvey() {
    super.switchProfileAndCloseAnySurvey()

    // Nuke the survey
    parentFragmentManager.popBackStack()
  }

  private lateinit var adapter: SurveyQuestionAdapter

  private lateinit var closeButton: DfmImageButton
  private lateinit var contentContainer: ConstraintLayout
  private lateinit var submitButton: DfmButton
  private lateinit var dontShowButton: DfmSecondaryButton
  private lateinit var recyclerView: RecyclerView
  private lateinit var anonymouseCardView: MaterialCardView
  private lateinit var surveyText: TextView
  private lateinit var titleWrapper: ConstraintLayout
  private lateinit var textSurveyTitle: TextView

  private lateinit var presenter: SurveyPresenter
  /**
   * Holds the running pulse animation so the next updateLoadingState call can cancel it.
   */
  private var animator: Animator? = null
  private lateinit var dfmGlowingIcon: ImageView

  private val surveyViewModel: SurveyViewModel by activityViewModels()

  override fun onResume() {
    super.onResume()

    // Pan mode applies only while resumed; onDestroyView sets ADJUST_RESIZE again before the view
    // goes away.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onDestroyView() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    super.onDestroyView()
  }

  override fun onEarlyCreateView(mainView: View, container: ViewGroup?) {
    super.onEarlyCreateView(mainView, container)

    presenter = SurveyPresenterImpl(this)
  }

  override fun cacheElements(mainView: View) {
    super.cacheElements(mainView)

    dfmGlowingIcon = mainView.findViewById(R.id.dfm_glowing_icon)

    closeButton = mainView.findViewById(R.id.close_button)
    contentContainer = mainView.findViewById(R.id.content_container)
    submitButton = mainView.findViewById(R.id.survey_submit)
    dontShowButton = mainView.findViewById(R.id.survey_dont_show)
    recyclerView = mainView.findViewById(R.id.recyclerView)
    anonymouseCardView = mainView.findViewById(R.id.anonymouseCardView)
    surveyText = mainView.findViewById(R.id.textView)
    titleWrapper = mainView.findViewById(R.id.titleWrapper)
    textSurveyTitle = mainView.findViewById(R.id.textSurveyTitle)

    // company users get their company logo as the icon
    if (ProfileUtil.getProfile()?.isPersonalSignupUser == false) {
      context?.let { context ->
        Glide.with(context)
          .load(ProfileUtil.getProfile()?.companyLogoUrl)
          .into(dfmGlowingIcon)
      }
    }

    visible(dfmGlowingIcon)
  }

  override fun setupButtons(mainView: View) {
    super.setupButtons(mainView)

    closeButton.setOnClickListener { (activity as? ContainerAbstract)?.onBackPressed() }
    submitButton.setOnClickListener { onSubmitClicked() }

    // Missing arguments or a failed deserialization leave the buttons wired but the list, title
    // and dismiss option unset.
    val args = this.arguments?.getString(ARG_DATA) ?: return
    val survey = ObjectSerializerHelper.stringToObject(args, Survey::class.java) ?: return

    setUpContent(survey)
  }

  private fun setUpContent(survey: Survey) {

    val surveyType = SurveyType.find(survey.surveyType)
    adapter = SurveyQuestionAdapter(requireContext(), surveyType, survey.uuid, survey.surveyQuestions)
    recyclerView.adapter = adapter

    // Runs on every successful setup, so the presenter is told each time this view is built.
    presenter.markAsShown(survey.uuid)

    // Only personal-signup users get the dismiss-forever option; a null profile hides it.
    if(ProfileUtil.getProfile()?.isPersonalSignupUser == true) {
      visible(dontShowButton)
      dontShowButton.setOnClickListener {
        presenter.dismissForever(survey.uuid)

        // force a refresh of the main surveys page
        surveyViewModel.refreshMainSurveyPage = true

        (activity as? ContainerAbstract)?.onBackPressed()
      }
    }

    textSurveyTitle.setText(survey.name)
    if (survey.isAnonymous) {
      setupAnonymousLayout()

    }
  }

  private fun setupAnonymousLayout() {
    val context = this.context ?: return

    visible(anonymouseCardView)

    // Add bottom padding to survey text
    surveyText.post {
      surveyText.setPadding(
        surveyText.paddingLeft,
        surveyText.paddingTop,
        surveyText.paddingRight,
        toDp(30, context))
    }

    // Change the header height to be a bit taller
    val params = titleWrapper.layoutParams
    // The header gets a fixed height of toDp(75) to fit the anonymous card.
    params.height = toDp(75, context)
    titleWrapper.layoutParams = params

  }

  private fun onSubmitClicked() {
    // Verify that all questions are answered
    val surveyUuid = adapter.surveyUuid
    val questions = adapter.surveyQuestions

    // One empty answer blocks the whole submit; with no questions nothing is unanswered, so an
    // empty answer list is sent.
    val hasUnanswered = questions.any { it.answer.isEmpty() }

    if (hasUnanswered) {
      LayoutUtil.simpleToast(getString(R.string.survey_required), requireActivity())

    }  else {
      // Answers are paired with their question uuid in the adapter's question order.
      presenter.submitSurvey(surveyUuid, questions.map { SurveyAnswer(it.uuid, it.answer)})
    }
  }

  override fun updateLoadingState(loading: Boolean) {
    // Cancelling and resetting alpha first stops repeated calls from stacking animations or
    // leaving the content half-faded.
    animator?.cancel()
    contentContainer.alpha = 1f


    if (loading) {
      submitButton.disable()

      val newAnimator = ValueAnimator.ofFloat(0f, 1f)
      newAnimator.duration = 500
      newAnimator.repeatMode = ValueAnimator.REVERSE
      newAnimator.repeatCount = ValueAnimator.INFINITE
      newAnimator.addUpdateListener { animation ->
        val progress = animation.animatedFraction

        // Fraction 0 gives alpha 1, 0.5 gives 0.75, 1 gives 0.5; with REVERSE and INFINITE repeats
        // over 500 ms, the content keeps fading between full and half opacity.
        contentContainer.alpha = 1f - (0.5f * progress)
      }

      newAnimator.start()

      animator = newAnimator

    } else {
      submitButton.enable()
      // The old animator was already cancelled above and alpha restored, so only the reference is
      // dropped.
      animator = null
    }
  }

  override fun onSubmitSuccessful() {

    // force a refresh of the main surveys page
    surveyViewModel.refreshMainSurveyPage = true

    (activity as? ContainerAbstract)?.pushFragment(SurveyThankYouFragment(), FragmentTransition.Factory.withCrossFade())
  }
}
