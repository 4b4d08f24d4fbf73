/*
 * Declares the presenter calls made by the settings screen: restoring a subscription, checking
 * subscription state and clearing in-app purchases. The inherited onAccountRestored hook is
 * forwarded unchanged.
 */
package com.telrero.dailyfixme.scenes.settings

import android.content.res.Resources

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.billing.RestoreAccountPresenter
import com.telrero.dailyfixme.scenes.DfmView

interface SettingsPresenterAbstract : RestoreAccountPresenter {
    fun restoreAccount(resources: Resources)
    fun deleteAllIapPurchases()
    fun isUserSubscribes(resources: Resources)

    override fun onAccountRestored(response: DfmApiResponse, view: DfmView) {
        super.onAccountRestored(response, view)
    }
}
