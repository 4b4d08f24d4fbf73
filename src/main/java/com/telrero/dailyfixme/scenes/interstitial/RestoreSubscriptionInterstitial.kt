/*
 * Shows the failure screen after restoring payments, with the navbar hidden; its confirm button
 * passes control to the host activity's back handling. Theming depends on the host: inside
 * LoggedOutContainerActivity the incoming theme is replaced with Theme.default(), otherwise it is
 * forwarded unchanged to the base applyTheme.
 */
package com.telrero.dailyfixme.scenes.interstitial

import android.view.View
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.widgets.DfmCompoundButton

class RestoreSubscriptionInterstitial : Interstitial() {
    private lateinit var confirmButton: DfmCompoundButton

    override val showsNavbar = false
    override val layoutId = R.layout.restoring_payments_failure_interstitial
    override val rootLayoutId = R.id.restoring_payments_failure_interstitial
    override var themedElements = mapOf(
        Pair(R.id.restore_payments_failure_information_blob, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.restore_payments_failure_header_label, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.restore_payments_failure_confirm_button, ViewTheme.DFM_WIDGET)
    )

    override fun cacheElements(view: View) {
        confirmButton = view.findViewById(R.id.restore_payments_failure_confirm_button)
    }

    override fun setupButtons(view: View) {
        // activity is null once the fragment is detached, in which case the click does nothing.
        this.confirmButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
    }

    /**
     * The host is checked on every call. For example, a non-default theme passed while hosted in
     * the logged-out container is discarded, and when activity is null the is check fails, so the
     * passed theme is used.
     */
    override fun applyTheme(rootView: View, theme: Theme) {
        // The logged-out container always uses the default theme.
        if (activity is LoggedOutContainerActivity) {
            super.applyTheme(rootView, Theme.default())
        } else {
            super.applyTheme(rootView, theme)
        }
    }
}
