/*
 * Callbacks the settings presenter and billing code use to report purchase tokens, restore results
 * and the subscription state back to the screen.
 */
package com.telrero.dailyfixme.scenes.settings

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.scenes.DfmView

interface SettingsView : DfmView {
    fun onPurchaseTokenQueried(token: String?, iapId: String?)
    fun onRestorableAccountRetrieved(response: DfmApiResponse)
    fun onRestoreAccountFailure(errorResponse: DfmErrorResponse)
    fun onCancelAndRestoreSubscriptionEnable(subscribed: Boolean)
}
