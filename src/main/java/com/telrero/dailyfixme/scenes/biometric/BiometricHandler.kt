/*
 * Sets up biometric sign-in. It checks that strong biometrics can be used, uses the stored profile
 * and encrypted tokens to decide whether setup is still needed, and usually asks for confirmation
 * in a dialog before opening the system prompt. Results reach the host only through the three
 * constructor callbacks. A successful prompt saves the profile's tokens and clears the
 * BIOMETRIC_REGISTRATION_CANCELLED flag, which declining a dialog sets to true. Each prompt comes
 * from getPrompt and must be stored in biometricPrompt before authenticate, because its failure
 * callback reads that field.
 */
package com.telrero.dailyfixme.scenes.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.scenes.choosesignup.biometricsIgnoredErrors
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.EncryptedSharedPrefUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil

/**
 * The fragment hosts the prompt and supplies the activity for toasts; when its activity is null,
 * the toasts are skipped.
 */
class BiometricHandler(
    private val context: Context,
    private val fragment: Fragment,
    private val enrollBiometrics: () -> Unit,
    private val biometricAuthenticated: () -> Unit,
    private val biometricCanceled: () -> Unit
) {

    /**
     * Every caller assigns this right before authenticate, and onAuthenticationFailed re-launches
     * or cancels through it, so reading it before the first assignment throws.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * With business true, setup is skipped when some stored token's accessCode equals the
     * profile's accessToken. With false, it is skipped when the stored personal token equals the
     * profile's loginToken. With no profile, the prompt opens directly with no dialog. Any status
     * other than the three handled below triggers no callback.
     */
    fun showBiometricLoginOption(business: Boolean) {
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val tokens = EncryptedSharedPrefUtil.getTokens()
                val profile = ProfileUtil.getProfile()
                if (profile != null) {
                    if (business) {
                        val token = tokens.find { it.accessCode == profile.accessToken }
                        if (token == null) {
                            doBiometricsLogin(true)
                        } else {
                            // biometric login is already set
                            fragment.activity?.let { activity ->
                                LayoutUtil.simpleToast(activity.getString(R.string.biometric_is_set), activity)
                            }
                            // An existing setup is reported through the cancel callback, the same
                            // callback used when the user declines.
                            biometricCanceled()
                        }
                    } else {
                        if (EncryptedSharedPrefUtil.getPersonalToken() != profile.loginToken) {
                            doBiometricsLogin(false)
                        } else {
                            // biometric login is already set
                            fragment.activity?.let { activity ->
                                LayoutUtil.simpleToast(activity.getString(R.string.biometric_is_set), activity)
                            }
                            biometricCanceled()
                        }
                    }
                } else {
                    biometricPrompt = getPrompt()
                    biometricPrompt.authenticate(promptInfo)
                }
            }
            // With no biometrics enrolled, the dialog's confirm button calls enrollBiometrics
            // instead of opening a prompt.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> showAlertDialog(true, business)
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> biometricCanceled()
        }
    }

    /**
     * Confirm routes to enrollment; declining sets the cancelled flag and reports cancellation, as
     * in showAlertDialog.
     */
    fun usersTokenSaveButPromptToEnroll(business: Boolean) {
        val non_app_split = if (business) {
            context.getString(R.string.non_app_split_app_name_business)
        } else {
            context.getString(R.string.non_app_split_app_name_personal)
        }
        AlertDialogUtil.showSingleInstance(
            context,
            context.getString(R.string.pin_unavailable),
            context.getString(R.string.pin_already_stored_tokens, non_app_split),
            context.getString(R.string.confirm_button),
            { _, _ ->
                enrollBiometrics()
            },
            context.getString(R.string.not_now_button),
            { _, _ ->
                SharedPrefUtil.save(true, "BIOMETRIC_REGISTRATION_CANCELLED")
                biometricCanceled()
            }
        )
    }

    /**
     * Skips the confirmation dialog and checks only the business token list. Unlike
     * showBiometricLoginOption, an existing token shows a toast without calling biometricCanceled,
     * and a null profile does nothing.
     */
    fun addNewUserAndIgnorePrompt() {
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val tokens = EncryptedSharedPrefUtil.getTokens()
                val profile = ProfileUtil.getProfile()
                if (profile != null) {
                    val token = tokens.find { it.accessCode == profile.accessToken }
                    if (token == null) {
                        biometricPrompt = getPrompt()
                        biometricPrompt.authenticate(promptInfo)
                    } else {
                        // biometric login is already set
                        fragment.activity?.let { activity ->
                            LayoutUtil.simpleToast(activity.getString(R.string.biometric_is_set), activity)
                        }
                    }
                }
            }
            // Goes to enrollment directly, with no dialog.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> enrollBiometrics()
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> biometricCanceled()
        }
    }

    fun doBiometricsLogin(business: Boolean) {
        showAlertDialog(false, business)
    }

    /**
     * enroll decides what confirm does: true calls enrollBiometrics, false builds and opens the
     * prompt. Both cases share the decline path, which records the cancelled flag.
     */
    private fun showAlertDialog(enroll: Boolean, business: Boolean) {
        val non_app_split = if (business) {
            context.getString(R.string.non_app_split_app_name_business)
        } else {
            context.getString(R.string.non_app_split_app_name_personal)
        }
        AlertDialogUtil.showSingleInstance(
            context,
            context.getString(R.string.pin_biometric_secure_session),
            context.getString(R.string.pin_biometric_secure_session_description, non_app_split),
            context.getString(R.string.confirm_button),
            { _, _ ->
                if (enroll) {
                    enrollBiometrics()
                } else {
                    biometricPrompt = getPrompt()
                    biometricPrompt.authenticate(promptInfo)
                }
            },
            context.getString(R.string.not_now_button),
            { _, _ ->
                SharedPrefUtil.save(true, "BIOMETRIC_REGISTRATION_CANCELLED")
                biometricCanceled()
            }
        )
    }

    /**
     * Each call creates a new callback with its own retries counter, so every new prompt starts
     * counting from zero.
     */
    fun getPrompt(): BiometricPrompt {
        var retries = 0
        return BiometricPrompt(fragment, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Error codes in biometricsIgnoredErrors are not logged; all other codes are.
                if (!biometricsIgnoredErrors.contains(errorCode)) {
                    Lg.d(context.getString(R.string.pin_biometric_error, errString))
                }
                // Only the Cancel button reports cancellation; other errors end the flow with no
                // callback.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    biometricCanceled()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Tokens are saved before the flag is cleared and the host is notified, so they
                // are already stored when biometricAuthenticated runs.
                saveTokens()
                SharedPrefUtil.save(false, "BIOMETRIC_REGISTRATION_CANCELLED")
                biometricAuthenticated()
            }

            override fun onAuthenticationFailed() {
                // The first and second failed matches (retries 1 and 2) show a toast and re-open
                // the prompt. The third (retries 3) cancels the prompt and shows the max-failure
                // toast, without calling biometricCanceled.
                retries++
                if (retries < 3) {
                    fragment.activity?.let { activity ->
                        LayoutUtil.simpleToast(context.getString(R.string.pin_retry_biometric_fail), activity)
                    }
                    biometricPrompt.authenticate(promptInfo)
                } else {
                    biometricPrompt.cancelAuthentication()
                    fragment.activity?.let { activity ->
                        LayoutUtil.simpleToast(context.getString(R.string.pin_retry_max_biometric_fail), activity)
                    }
                }
            }
        })
    }

    fun saveTokens() {
        val tokens = EncryptedSharedPrefUtil.getTokens().toMutableList()
        ProfileUtil.getProfile()?.let { profile ->
            if (!profile.isPersonal) {
                // The append is skipped when an entry's accessCode already equals the profile's
                // accessToken, so repeated saves don't add duplicates.
                if (tokens.find { it.accessCode == profile.accessToken } == null) {
                    tokens.add(BiometricTokens(profile.loginToken, profile.accessToken))
                    EncryptedSharedPrefUtil.setTokens(tokens)
                }
            } else {
                // A personal profile keeps a single token, overwritten on every save.
                EncryptedSharedPrefUtil.setPersonalToken(profile.loginToken)
            }
        }
    }

    /**
     * Built during construction from context strings and read only by methods after that. With
     * BIOMETRIC_STRONG alone the negative button text is required, and pressing that button
     * produces ERROR_NEGATIVE_BUTTON.
     */
    private val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(context.getString(R.string.pin_biometric_prompt_title))
        .setSubtitle(context.getString(R.string.pin_biometric_prompt_description))
        .setNegativeButtonText(context.getString(android.R.string.cancel))
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .build()
}
