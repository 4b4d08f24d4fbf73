/*
 * Decides whether to offer restoring an earlier account on the sign-up screen, and carries out
 * that restore. promptRestoreIfSuitable picks a login token from the stored profile or from the
 * container presenter's personal token. It then either shows a confirmation dialog or clears the
 * forced-restore flag. If the user agrees, the view calls back into fetchUser, which fetches the
 * current user, saves the profile and theme, and then registers the device token before reporting
 * success; failures go straight to the view.
 */
package com.telrero.dailyfixme.scenes.choosesignup

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.DfmAppWidget
import com.telrero.dailyfixme.PrefsBackupAgent
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerPresenter
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlin.coroutines.CoroutineContext

class ChooseSignUp(
    private val view: ChooseSignUpView,
    activity: DfmView,
) :
    PresenterAbstract(activity),
    ChooseSignUpPresenter {

    override fun promptRestoreIfSuitable(
        activity: ContainerAbstract,
        activityPresenter: LoggedOutContainerPresenter,
    ) {
        val personalUserToken = activityPresenter.getPersonalUserToken()
        val hasProfile = ProfileUtil.getProfile() != null
        val forceRestorePrompt = PrefsBackupAgent.forceRestorePromptEvenWhileLoggedIn()
        // Case order matters: the forced flag plus a stored profile uses the profile's token;
        // otherwise a personal token is used when forced or when no profile exists. Example: not
        // forced, personal token present, profile present gives (false, null), so no prompt is
        // shown and the flag is cleared.
        val (forced, loginToken) = if (
            forceRestorePrompt
            && hasProfile
        ) {
            Pair(true, ProfileUtil.getProfile()?.loginToken)
        } else if (
            (forceRestorePrompt && personalUserToken != null)
            || personalUserToken != null && !hasProfile
        ) {
            Pair(true, personalUserToken)
        } else {
            Pair(false, null)
        }
        // A forced case can still carry a null token if the profile has no loginToken; that case
        // also falls through to clearing the flag.
        if (forced && loginToken != null) {
            showPromptToLogIn(activity, loginToken)
        } else {
            PrefsBackupAgent.clearForcingRestorePromptOnLaunch()
        }
    }

    private fun showPromptToLogIn(
        ca: ContainerAbstract,
        loginToken: String,
    ) {
        // The dialog is shown only when strong biometrics are not reported as ready; otherwise
        // this method does nothing.
        if (BiometricManager.from(ca).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            // Yes hands the token back to the view, which routes it to fetchUser; No asks the
            // container to clear the login asynchronously; cancelling the dialog does nothing.
            AlertDialog.Builder(ca)
                .setMessage(R.string.signup_account_found)
                .setPositiveButton(R.string.fbd_a_yes) { _, _ ->
                    view.onFetchUser(loginToken)
                }
                .setNegativeButton(R.string.fbd_a_no) { _, _ ->
                    ca.clearLoginAsync(true)
                }
                .setOnCancelListener { }
                .create()
                .show()
        }
    }

    /**
     * The view is told the restore started before the request, so its loading state is on while
     * the fetch and device registration run.
     */
    override fun fetchUser(activity: ContainerAbstract, loginToken: String) {
        view.onAccountRestoreStarted()
        RegistrationRoutes.fetchCurrentUserInfo(
            activity.lifecycleScope,
            { context, response ->
                activity.applicationContext.also {
                    // The database instance is obtained from the application context rather than
                    // from the activity.
                    saveUser(
                        context,
                        DatabaseSingleton.getInstance(it),
                        loginToken,
                        response
                    )
                }
                DfmAppWidget.clearWidgetUpdateMemory()
            },
            { onUserFetched(activity) },
            view::onRestoreAccountFailure,
            loginToken
        )
    }

    /**
     * Ignores any response that is not a RegisterResponse, so an unexpected type saves nothing.
     * Otherwise it writes the supplied token onto the response before the profile and theme are
     * updated from it.
     */
    @VisibleForTesting
    internal fun saveUser(
        context: CoroutineContext, db: DfmDatabase,
        s: String,
        response: DfmApiResponse,
    ) {
        val response = (response as? RegisterResponse) ?: return
        response.token = s
        ProfileUtil.updateProfileFromResponse(context, db, response)
        ThemeUtil.updateThemeDataFromResponse(context, db, response)
    }

    /**
     * Runs only after user info has been saved; the view hears onAccountRestored from this second
     * call's success callback.
     */
    private fun onUserFetched(ca: ContainerAbstract) {
        RegistrationRoutes.registerDeviceToken(
            ca.lifecycleScope,
            view::onAccountRestored
        )
    }

}
