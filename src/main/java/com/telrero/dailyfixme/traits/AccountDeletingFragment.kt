/*
 * Adds a two-step account deletion flow to fragments hosted in a container activity.
 * beginDeletingAccount shows a warning dialog whose delete button opens a final confirmation. That
 * dialog's confirm button starts the deletion request. Implementers supply the overlay show and
 * hide methods, which bracket the request. Each step returns silently if the implementing object
 * is not a fragment attached to the expected activity type.
 */
package com.telrero.dailyfixme.traits

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlinx.coroutines.launch

/**
 * Implementers show an in-progress overlay while the account is being deleted,
 * and hide it again if the deletion fails.
 */
interface AccountDeletingFragment {
    fun beginDeletingAccount() {
        val activity = (this as? Fragment)?.activity
        val containerActivity = (activity as? ContainerAbstract) ?: return
        // A premium user gets settings_confirm_deletion_warning; anyone else gets the
        // _known_subscription variant.
        val msg = containerActivity.getString(when (containerActivity.currentUserIsPremium) {
            true -> R.string.settings_confirm_deletion_warning
            false ->
                R.string.settings_confirm_deletion_warning_known_subscription
        })
        (AlertDialog.Builder(containerActivity)
            .setTitle(R.string.settings_delete_account)
            .setMessage(msg)
            .setPositiveButton(R.string.delete_button) { _,_ -> this.showFinalConfirmation() }
            .setNeutralButton(R.string.cancel_button) { _, _ -> }
                ).show()
    }

    private fun showFinalConfirmation(): Unit {
        val activity = (this as? Fragment)?.activity
        val containerActivity = (activity as? ContainerAbstract) ?: return
        (AlertDialog.Builder(containerActivity)
            .setTitle(R.string.settings_delete_account)
            .setMessage(R.string.settings_confirm_deletion_final_warning)
            .setNegativeButton(R.string.confirm_button) { _, _ -> this.performDeletionNow() }
            .setNeutralButton(R.string.cancel_button) { _, _ -> }
        ).show()
    }

    fun showAccountDeleteInProgressOverlay(): Unit
    fun hideAccountDeleteInProgressOverlay(): Unit

    private fun performDeletionNow(): Unit {
        val activity = (this as? Fragment)?.activity
        // Unlike the dialogs, this step needs a LoggedInContainerActivity for its presenter. Any
        // other container stops here without showing the overlay.
        val containerActivity = (activity as? LoggedInContainerActivity) ?: return
        val presenter = containerActivity.presenter
        val myUuid = ProfileUtil.profile?.loginToken
        // Captured before the request, so the success callback uses the token as it was when
        // deletion began.
        val usingAppBoss = (myUuid == presenter.personalUserToken)
        this.showAccountDeleteInProgressOverlay()
        RegistrationRoutes.deleteUser(
            containerActivity.lifecycleScope,
            success = {
                ThemeUtil.clearCachedThemeData()
                if (usingAppBoss == true) {
                    // Runs only when the profile's login token equals the presenter's
                    // personalUserToken.
                    presenter.deletePersonalUserToken()
                }
                containerActivity.lifecycleScope.launch {
                    // The login is cleared in the activity's lifecycle scope, so it is dropped if
                    // the activity is destroyed first.
                    containerActivity
                        .clearLoginAsync(false)
                        .join()
                }
            },
            error = {
                this.hideAccountDeleteInProgressOverlay()
                Toast.makeText(containerActivity, it.errorMessage, Toast.LENGTH_LONG)
                    .show()
            },
        )
    }
}
