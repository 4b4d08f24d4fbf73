/*
 * Displays the grace-period-expired screen, flagged as an interstitial and mapping four views to
 * theme roles. Its only action, the back button, hands control to the hosting
 * LoggedOutContainerActivity's back handling.
 */
package com.telrero.dailyfixme.scenes.interstitial

import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.widgets.DfmButton

class GracePeriodExpiredInterstitial : ContainableFragment() {
    private lateinit var backButton: DfmButton

    override val isInterstitial = true
    override val layoutId = R.layout.grace_period_expired_interstitial
    override val rootLayoutId = R.id.grace_period_expired_interstitial
    override var themedElements = mapOf(
            Pair(R.id.ge_dfm_label, ViewTheme.TEXT_PRIMARY),
            Pair(R.id.ge_restore_payment, ViewTheme.TEXT_PRIMARY),
            Pair(R.id.ge_explainer, ViewTheme.TEXT_PRIMARY),
            Pair(R.id.ge_back_button, ViewTheme.DFM_WIDGET)
    )

    /**
     * The as? cast yields null under any other host activity, and the back click set up below then
     * does nothing.
     */
    private fun getParentActivity(): LoggedOutContainerActivity? {
        return activity as? LoggedOutContainerActivity
    }

    override fun cacheElements(view: View) {
        backButton = view.findViewById(R.id.ge_back_button)
    }

    override fun setupButtons(view: View) {
        backButton.setOnClickListener {
            getParentActivity()?.onBackPressed()
        }
    }
}
