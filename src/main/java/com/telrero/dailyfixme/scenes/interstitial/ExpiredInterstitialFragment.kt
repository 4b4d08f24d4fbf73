/*
 * Shows the billing-failure interstitial. After the view is built, it fills the information text
 * with the subscription expiry date, using the current time when no expiry is stored. Its confirm
 * button pushes the quotes screen with a cross-fade.
 */
package com.telrero.dailyfixme.scenes.interstitial

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.quotes.QuotesScreenFragment
import com.telrero.dailyfixme.utils.DateUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.widgets.DfmButton
import java.util.Calendar
import java.util.Date

class ExpiredInterstitialFragment: Interstitial() {
    private lateinit var confirmButton: DfmButton
    private lateinit var informationBlob: TextView
    override val layoutId = R.layout.billing_failure_interstitial
    override val rootLayoutId = R.id.billing_failure_interstitial
    override var themedElements = mapOf(
        Pair(R.id.billing_failed_information_blob, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.billing_screen_label, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.billing_header_label, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.billing_confirm_button, ViewTheme.DFM_WIDGET)
    )

    /**
     * Relies on cacheElements having already assigned informationBlob; if this ran first, the
     * lateinit access inside updateElements would throw UninitializedPropertyAccessException.
     */
    override fun onLateCreateView(view: View, group: ViewGroup?) {
        updateElements();
    }

    private fun updateElements() {
        // A null expiry falls back to the current time, so the message then shows today's date
        // instead of failing.
        val expiryTime = ProfileUtil.getExpiryTime() ?: Date().time
        val scratchCalendar = Calendar.getInstance()
        scratchCalendar.timeInMillis = expiryTime
        // The formatted date fills the placeholder of the billing_failure_information string
        // resource.
        informationBlob.text = String.format(getString(R.string.billing_failure_information), DateUtil.verboseDateFormat(scratchCalendar))
    }

    override fun cacheElements(view: View) {
        confirmButton = view.findViewById(R.id.billing_confirm_button)
        informationBlob = view.findViewById(R.id.billing_failed_information_blob)
    }

    override fun setupButtons(view: View) {
        this.confirmButton.setOnClickListener {
            this.pushFragmentCallback(QuotesScreenFragment(), FragmentTransition.Factory.withCrossFade())
        }
    }
}
