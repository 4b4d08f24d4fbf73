/*
 * Callbacks the personal-info presenter uses to toggle a loading indicator and report fetched,
 * updated or failed results back to the view.
 */
package com.telrero.dailyfixme.scenes.updatepersonalinfo

import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.scenes.DfmView

interface UpdatePersonalInfoView : DfmView
{
    fun setLoadingState(loading: Boolean)
    fun onPersonalInfoFetchSucceeded(response: RegisterResponse)
    fun onUpdateSucceeded(response: RegisterResponse)
    fun onLoadOpFailed(errorMessage: String)
}
