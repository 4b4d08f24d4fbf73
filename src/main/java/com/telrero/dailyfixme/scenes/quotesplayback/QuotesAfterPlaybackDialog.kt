/*
 * Shows a themed dialog after quote playback that offers to set a goal. onCreateView inflates the
 * layout, caches the three buttons, wires their clicks and then applies the theme. Close and
 * remind-later only dismiss the dialog. Set-a-goal dismisses it and then asks the hosting
 * container activity to push a new goal screen with a cross-fade.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.goals.NewGoalFragment
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmSecondaryButton

class QuotesAfterPlaybackDialog : DialogFragment(), DfmThemeableView {
    companion object {
        private const val TAG = "QuotesAfterPlaybackDialog"

        /**
         * Creates a new instance and shows it under the fixed TAG, so callers need no reference to
         * the dialog.
         */
        fun show(fragmentManager: FragmentManager) {
            QuotesAfterPlaybackDialog()
            .show(fragmentManager, TAG)
        }
    }

    private lateinit var closeButton: DfmImageButton
    private lateinit var setGoalButton: DfmSecondaryButton
    private lateinit var remindLaterButton: DfmSecondaryButton

    /**
     * Maps each view ID in the layout to the theme role that ThemeUtil paints it with; a view left
     * out of this map keeps its layout styling.
     */
    var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.dialog_quotes_after_playback to ViewTheme.CARD_BACKGROUND_COMPANY_BACKGROUND_PERSONAL_WHITE,
        R.id.transform_your_journey to ViewTheme.TEXT_PRIMARY,
        R.id.transform_your_journey_desc to ViewTheme.TEXT_PRIMARY,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_BG_ON_PRIMARY,
        R.id.set_a_goal_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_TERTIARY_HIGHLIGHT,
        R.id.remind_me_later_button to ViewTheme.DFM_TEXT_BUTTON_PRIMARY_OUTLINE_FILL_COMPANY_BACKGROUND_PERSONAL_WHITE,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the custom style to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogCustom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_quotes_after_playback, container, false)
        // The buttons are lateinit, so they must be cached before setupButtons touches them.
        cacheElements(view)
        setupButtons()
        applyTheme(view)
        // A transparent window background leaves the inflated layout to draw the dialog's visible
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(rootView, themedElements, theme)
    }

    private fun cacheElements(view: View) {
        closeButton = view.findViewById(R.id.close_button)
        setGoalButton = view.findViewById(R.id.set_a_goal_button)
        remindLaterButton = view.findViewById(R.id.remind_me_later_button)
    }

    private fun setupButtons() {
        closeButton.setOnClickListener {
            dismiss()
        }
        setGoalButton.setOnClickListener {
            startSettingGoal()
        }
        remindLaterButton.setOnClickListener {
            dismiss()
        }
    }

    private fun startSettingGoal() {
        // If the host is not a LoggedInContainerActivity, the method returns after dismissing and
        // nothing is pushed.
        dismiss()
        (activity as? LoggedInContainerActivity ?: return)
            .pushFragment(NewGoalFragment(), FragmentTransition.Factory.withCrossFade())
    }
}
