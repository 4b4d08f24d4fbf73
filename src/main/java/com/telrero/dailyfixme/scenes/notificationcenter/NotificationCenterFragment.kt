/*
 * Shows a screen of notification-category switches, each paired with a card and label, lets the
 * user toggle them and sends the checked set through the presenter. setupUI requests the current
 * settings, fills notificationCenterItemList in a fixed order and wires the listeners. The list
 * order is the contract shared by loading and saving: the item at position i stands for category
 * number i + 1 in both directions. On Android 13 and later, a warning banner appears when
 * notification permission is missing, and tapping it requests the permission or opens the app
 * settings. updateLoadingState dims the screen and disables Save while a request runs.
 */
package com.telrero.dailyfixme.scenes.notificationcenter

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.NoticeCenterRequest
import com.telrero.dailyfixme.api.responses.NotificationCenterResponse
import com.telrero.dailyfixme.databinding.NotificationCenterFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.notificationcenter.uimodel.NotificationCenterUIModel
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.toDp
import com.telrero.dailyfixme.utils.visible

class NotificationCenterFragment : ContainableFragment(), NoticeCenterView {

    private lateinit var binding: NotificationCenterFragmentBinding
    override val layoutId = R.layout.notification_center_fragment
    override val rootLayoutId = R.id.notification_center_fragment
    override val isRootFragment = false
    /**
     * Built with this fragment as its NoticeCenterView, which supplies the callbacks implemented
     * at the bottom of this class.
     */
    private var presenter: NoticeCenterPresenterImpl = NoticeCenterPresenter(this)
    override val showsAdBanner = false
    override val showsNavbar = false

    /**
     * Each entry pairs a switch with its card and label, and its position decides its category
     * number (index + 1). For example, the goal entry at index 2 maps to category 3. Personal
     * profiles get only the first seven entries, so they have no positions for categories 8 to 11.
     */
    private val notificationCenterItemList = mutableListOf<NotificationCenterUIModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before applyTheme and setupUI, because both reach the views
        // through it.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val root = binding.root
        applyTheme(root)
        setupUI()
        return root
    }

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.cancelButton to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.notification_disabled_warning_container to ViewTheme.VIEW_BG_PRIMARY
    )

    override fun setupUI() {
        // The request starts before the list below is built; onNoticeCenterCompleted looks items
        // up in that list, so the items must be present when the response is handled.
        presenter.getNoticeCenterData()
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions the check is skipped and the banner keeps its layout visibility.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            visible(binding.notificationDisabledWarningContainer)
        }
        // Clearing the outline provider removes the elevation shadow that the app bar would
        // otherwise draw.
        binding.collapsibleAppBar.outlineProvider = null

        binding.cancelButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.retryButton.setOnClickListener {
            presenter.getNoticeCenterData()
        }

        // One request object is reused for every Save tap; each tap overwrites its
        // notificationCategories.
        val request = NoticeCenterRequest()
        binding.save.setOnClickListener {
            val requestedIds = mutableListOf<Int>()
            // Collects 1-based category numbers from the checked switches. For example, if only
            // the quote and goal switches are checked, indices 0 and 2 produce [1, 3].
            for((index, item) in notificationCenterItemList.withIndex()){
                if(item.switch.isChecked)
                    requestedIds.add(index + 1)
            }
            request.notificationCategories = requestedIds
            presenter.updateNoticeCenter(request)
        }

        // Clearing first keeps a repeated setupUI from appending a second copy of the items, which
        // would add extra positions after the first set.
        notificationCenterItemList.clear()
        notificationCenterItemList.add(NotificationCenterUIModel(binding.quoteSwitch, binding.quoteReminderCard, binding.quoteReminders))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.premiumQuoteSwitch, binding.premiumQuoteReminderCard, binding.premiumQuoteReminders))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.goalSwitch, binding.goalCard, binding.goal))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.habitSwitch, binding.habitCard, binding.habit))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.moodSwitch, binding.moodCard, binding.mood))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.factSwitch, binding.dailyFactsCard, binding.facts))
        notificationCenterItemList.add(NotificationCenterUIModel(binding.latestwitch, binding.latestMeCard, binding.latestNews))
        val profile = ProfileUtil.profile
        // With no profile, or a non-personal one, the four company cards are shown and appended as
        // categories 8 to 11, in the order below.
        if(profile == null || !profile.isPersonal) { // when personal there are no company objects
            visible(binding.noticeBoardCard)
            visible(binding.chatCard)
            visible(binding.cardSurveysAndPolls)
            visible(binding.cardChecklists)
            notificationCenterItemList.add(NotificationCenterUIModel(binding.noticeBoardSwitch, binding.noticeBoardCard, binding.noticeBoard))
            notificationCenterItemList.add(NotificationCenterUIModel(binding.chatSwitch, binding.chatCard, binding.chat))
            notificationCenterItemList.add(NotificationCenterUIModel(binding.switchSurveysAndPolls, binding.cardSurveysAndPolls, binding.textSurveysAndPolls))
            notificationCenterItemList.add(NotificationCenterUIModel(binding.switchChecklists, binding.cardChecklists, binding.textChecklists))
        }

        // Each switch listener only restyles its own card and label; the checked state itself is
        // read later by the Save handler. Click listeners run on user taps, not when isChecked is
        // set in code, so onNoticeCenterCompleted applies the styling itself.
        binding.quoteSwitch.setOnClickListener {
            if(binding.quoteSwitch.isChecked){
                setCardAsActive(binding.quoteReminderCard, binding.quoteReminders)

            } else {
                setCardAsInActive(binding.quoteReminderCard, binding.quoteReminders)
            }
        }

        binding.premiumQuoteSwitch.setOnClickListener {
            if(binding.premiumQuoteSwitch.isChecked){
                setCardAsActive(binding.premiumQuoteReminderCard, binding.premiumQuoteReminders)

            } else {
                setCardAsInActive(binding.premiumQuoteReminderCard, binding.premiumQuoteReminders)
            }
        }

        binding.goalSwitch.setOnClickListener {
            if(binding.goalSwitch.isChecked){
                setCardAsActive(binding.goalCard, binding.goal)

            } else {
                setCardAsInActive(binding.goalCard, binding.goal)
            }
        }

        binding.habitSwitch.setOnClickListener {
            if(binding.habitSwitch.isChecked){
                setCardAsActive(binding.habitCard, binding.habit)

            } else {
                setCardAsInActive(binding.habitCard, binding.habit)
            }
        }
        binding.moodSwitch.setOnClickListener {
            if(binding.moodSwitch.isChecked){
                setCardAsActive(binding.moodCard, binding.mood)

            } else {
                setCardAsInActive(binding.moodCard, binding.mood)
            }
        }
        binding.factSwitch.setOnClickListener {
            if(binding.factSwitch.isChecked){
                setCardAsActive(binding.dailyFactsCard, binding.facts)

            } else {
                setCardAsInActive(binding.dailyFactsCard, binding.facts)
            }
        }
        binding.latestwitch.setOnClickListener {
            if(binding.latestwitch.isChecked){
                setCardAsActive(binding.latestMeCard, binding.latestNews)

            } else {
                setCardAsInActive(binding.latestMeCard, binding.latestNews)
            }
        }
        binding.noticeBoardSwitch.setOnClickListener {
            if(binding.noticeBoardSwitch.isChecked){
                setCardAsActive(binding.noticeBoardCard, binding.noticeBoard)

            } else {
                setCardAsInActive(binding.noticeBoardCard, binding.noticeBoard)
            }
        }
        binding.chatSwitch.setOnClickListener {
            if(binding.chatSwitch.isChecked){
                setCardAsActive(binding.chatCard, binding.chat)

            } else {
                setCardAsInActive(binding.chatCard, binding.chat)
            }
        }
        binding.switchSurveysAndPolls.setOnClickListener {
            if(binding.switchSurveysAndPolls.isChecked){
                setCardAsActive(binding.cardSurveysAndPolls, binding.textSurveysAndPolls)

            } else {
                setCardAsInActive(binding.cardSurveysAndPolls, binding.textSurveysAndPolls)
            }
        }
        binding.switchChecklists.setOnClickListener {
            if(binding.switchChecklists.isChecked){
                setCardAsActive(binding.cardChecklists, binding.textChecklists)

            } else {
                setCardAsInActive(binding.cardChecklists, binding.textChecklists)
            }
        }

        // On API 33 and later: if a rationale should be shown, the user is sent to the app
        // settings; otherwise the system permission dialog is launched. On older versions the tap
        // does nothing.
        binding.notificationDisabledWarningContainer.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = Manifest.permission.POST_NOTIFICATIONS
                val shouldShowRationale = shouldShowRequestPermissionRationale(permission)
                if (shouldShowRationale) {
                    openAppSettings()
                } else {
                    requestPermissionLauncher.launch(permission)
                }
            }
        }

    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. A denial shows the banner again; a grant does not hide it
     * here.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                visible(binding.notificationDisabledWarningContainer)
            }
        }

    /**
     * Returns silently when the fragment has no activity. Opens this package's app details page in
     * a new task. The resolveActivity check avoids starting an intent that nothing can handle,
     * logging a warning instead.
     */
    private fun openAppSettings() {
        val activity = activity ?: return
        val packageManager = activity.packageManager
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", activity.packageName, null)
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Lg.w("No intent available to handle action")
        }
    }

    /**
     * Highlights a card with a 1-unit stroke converted by toDp and black colors. It does nothing
     * when the fragment has no context.
     */
    private fun setCardAsActive(card: MaterialCardView, text: TextView){
        val context = context ?: return
        card.strokeWidth = 1.toDp(context)
        card.strokeColor = Color.BLACK
        text.setTextColor(Color.BLACK)
    }

    /**
     * Hides the stroke by setting its width to 0 and leaves the stroke color as it was. The label
     * turns grey; nothing happens without a context.
     */
    private fun setCardAsInActive(card: MaterialCardView, text: TextView){
        val context = context ?: return
        card.strokeWidth = 0.toDp(context)
        text.setTextColor(ContextCompat.getColor(context, R.color.notice_center_disabled_grey))
    }

    /**
     * Each returned number n checks the item at index n - 1. For example, 5 checks the mood switch
     * at index 4. Numbers outside the list, such as company categories for a personal profile, are
     * skipped by getOrNull. Switches are only turned on here, never off, so unlisted categories
     * keep their layout state.
     */
    override fun onNoticeCenterCompleted(notificationCenterResponse: NotificationCenterResponse) {
        for(it in notificationCenterResponse.notifications){
            notificationCenterItemList.getOrNull(it.toInt() - 1)?.let { item ->
                item.switch.isChecked = true
                setCardAsActive(item.materialCardView, item.text)
            }
        }
        visible(binding.notificationPlaceholderDescription)
        visible(binding.nestedScrollView)
        gone(binding.retryLayout)
    }

    /**
     * The alpha change applies to the whole root layout, and Save stays disabled until loading
     * ends, so a second save cannot be started mid-request.
     */
    override fun updateLoadingState(isLoading: Boolean) {
        if(isLoading){
            binding.notificationCenterFragment.alpha = 0.5f
            binding.save.isEnabled = false
            visible(binding.loadingIndicator)
        } else {
            binding.notificationCenterFragment.alpha = 1f
            binding.save.isEnabled = true
            gone(binding.loadingIndicator)
        }
    }

    /**
     * Hides the settings content and shows the retry layout, whose button repeats the fetch.
     */
    override fun onNoticeCenterFailed() {
        visible(binding.retryLayout)
        gone(binding.notificationPlaceholderDescription)
        gone(binding.nestedScrollView)
    }

    override fun onSave() {
        // Only the quote switch's state is stored locally, under the "IsActiveQuotes" key.
        // Clicking the cancel button afterwards runs its back-press listener to leave the screen.
        SharedPrefUtil.save(binding.quoteSwitch.isChecked, "IsActiveQuotes")
        binding.cancelButton.performClick()
    }
}
