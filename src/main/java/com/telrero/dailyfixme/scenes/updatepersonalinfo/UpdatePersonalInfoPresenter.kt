/*
 * Loads the current user's personal details and submits edits to them, reporting results to an
 * UpdatePersonalInfoView. Each public call turns the view's loading state on and starts a request
 * in the view's lifecycleScope. Private handlers then turn loading off and pass on the response or
 * error message. The view is held weakly, so every handler re-reads it and does nothing once it is
 * gone.
 */
package com.telrero.dailyfixme.scenes.updatepersonalinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.ProfileRoutes
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class UpdatePersonalInfoPresenter(view: UpdatePersonalInfoView)
    : PresenterAbstract(view)
    , UpdatePersonalInfoPresenterAbstract
{
    // Weak so a pending request does not keep a destroyed view alive; get() returns null after
    // collection.
    private val view = WeakReference<UpdatePersonalInfoView>(view)

    override fun fetchPersonalDetails()
    {
        val view = this.view.get() ?: return
        view.setLoadingState(true)

        // The second argument is a no-op here, while the update call passes a lambda in that
        // position that persists the response.
        RegistrationRoutes.fetchCurrentUserInfo(
                view.lifecycleScope,
                { _, _ -> },
                ::onFetchSuccess,
                ::onFetchError
        )
    }

    private fun onFetchSuccess(response: DfmApiResponse)
    {
        // Only a RegisterResponse is accepted; any other type throws before the view is touched.
        if (response !is RegisterResponse) throw ClassCastException()
        val view = this.view.get() ?: return

        view.setLoadingState(false)
        view.onPersonalInfoFetchSucceeded(response)
    }

    private fun onFetchError(response: DfmErrorResponse)
    {
        val errorMessage = response.errorMessage
        val view = this.view.get() ?: return

        view.setLoadingState(false)
        view.onLoadOpFailed(errorMessage)
    }

    override fun submitPersonalDetails(firstName: String, email: String)
    {
        val view = this.view.get() ?: return

        // Without a stored profile and login token, or a Fragment view with a context, the submit
        // returns before loading is shown.
        val profile = ProfileUtil.profile ?: return
        val loginToken = profile.loginToken ?: return

        val context = (view as? Fragment)?.context?.applicationContext ?: return

        view.setLoadingState(true)

        ProfileRoutes.updatePersonalInformation(
                view.lifecycleScope,
                { coroutineContext, response ->
                    val registerResponse = response as? RegisterResponse
                    if (registerResponse != null)
                    {
                        val db = DatabaseSingleton.getInstance(context)
                        val themeUtil = ThemeUtil

                        // Called before the profile and theme are rewritten, so it captures the
                        // theme as it was before this update.
                        themeUtil.captureThemeForLaterAnimation()
                        ProfileUtil.updateProfileFromResponse(coroutineContext, db, registerResponse, true)
                        themeUtil.updateThemeDataFromResponse(coroutineContext, db, registerResponse)
                    }
                },
                loginToken,
                firstName,
                email,
                ::onUpdateSuccess,
                ::onUpdateError
        )
    }

    private fun onUpdateSuccess(response: DfmApiResponse)
    {
        if (response !is RegisterResponse) throw ClassCastException()
        val view = this.view.get() ?: return

        view.setLoadingState(false)
        view.onUpdateSucceeded(response)
    }

    private fun onUpdateError(response: DfmErrorResponse)
    {
        val errorMessage = response.errorMessage
        val view = this.view.get() ?: return

        view.setLoadingState(false)
        // Fetch and update failures both end in onLoadOpFailed with the same loading reset.
        view.onLoadOpFailed(errorMessage)
    }
}
