/*
 * Keeps layout sizes for the whole process (top and bottom insets, cutout, app navbar and its blur
 * height, soft keyboard height) and shows toasts and dialogs. Only setInsets and
 * setSoftKeyboardSize write these sizes; other code reads them. The dialog helpers do three jobs:
 * gate policy acceptance behind a switch, fetch a renewal link for the current profile, and send
 * the user back to the splash screen when the license has ended.
 */
package com.telrero.dailyfixme.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ComponentActivity
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.enums.PolicyType
import com.telrero.dailyfixme.api.responses.RenewalLinkResponse
import com.telrero.dailyfixme.api.routes.PoliciesRoute
import com.telrero.dailyfixme.api.routes.RenewalRoute
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenFragment
import com.telrero.dailyfixme.widgets.DfmButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LayoutUtil {
    var insetTop = 0
        private set
    @JvmName("insetTopValue") fun getInsetTop() = insetTop
    var insetBottom = 0
        private set
    @JvmName("insetBottomValue") fun getInsetBottom() = insetBottom
    var cutoutSize = 0
        private set
    var appNavbarHeight = 0
        private set
    @JvmName("appNavbarHeightValue") fun getAppNavbarHeight() = appNavbarHeight
    var appNavbarBlurHeight = 0
        private set
    var keyboardSize = 0
        private set
    @JvmName("keyboardSizeValue") fun getKeyboardSize() = keyboardSize

    fun simpleToast(message: String, activity: Activity) {
        // A Toast must be shown on the main looper thread, so a call from any other thread is
        // posted through runOnUiThread instead.
        if (Looper.getMainLooper().thread == Thread.currentThread())
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        else activity.runOnUiThread {
            Toast.makeText(
                activity,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The dialog uses the title and message resources from policyType. Two link spans are placed
     * in the message, the switch gates continue, and cancel finishes the activity.
     */
    fun showAgreementDialog(policyType: PolicyType, activity: ComponentActivity) {
        val loadingDialog = AlertDialogUtil.createLoading(activity)
        // The content view must be set before the findViewById calls below, which look up views in
        // this layout.
        loadingDialog.setContentView(R.layout.dialog_terms_and_condition)

        val title = activity.getString(policyType.title)
        val message = activity.getString(policyType.message)
        val termsAndCondition = activity.getString(R.string.terms_and_condition_tempo)
        val privacyPolicy = activity.getString(R.string.privacy_policy_tempo)

        val acceptSwitch: SwitchCompat =
            loadingDialog.findViewById(R.id.accept_switch)
        val continueButton = loadingDialog.findViewById<DfmButton>(R.id.btn_continue)
        val cancel = loadingDialog.findViewById<MaterialCardView>(R.id.btn_cancel)
        val termsText = loadingDialog.findViewById<TextView>(R.id.terms_subtitle)
        val termsTitle = loadingDialog.findViewById<TextView>(R.id.terms_title)



        // A SpannableString is used so that separate clickable spans can be attached to the terms
        // label and the privacy label inside the message.
        val spannableString = SpannableString(message)

        val termsAndConditions =
            CustomClickableSpan(
                activity,
                "https://www.policies.example/terms-conditions",
                Color.BLACK
            )
        val privacyPolicies =
            CustomClickableSpan(
                activity,
                "https://www.policies.example/privacy-policy",
                Color.BLACK
            )


        TextFormatter.applyClickableLinkStyle(
            spannableString, message, termsAndCondition, termsAndConditions,
            Color.BLACK
        )
        TextFormatter.applyClickableLinkStyle(
            spannableString, message, privacyPolicy, privacyPolicies,
            Color.BLACK
        )

        // This will disable the button after creation and will only be enabled
        // when the switch turns on
        continueButton.disable()


        // mutate() gives this switch its own drawable state, so recoloring the track does not
        // change other views that share the same drawable.
        val track = (acceptSwitch.trackDrawable.mutate()) as? StateListDrawable
        val trackState = (track?.constantState) as DrawableContainer.DrawableContainerState
        // Blending black and white at ratio 0.5 gives a mid gray, with each RGB channel near 128
        // of 255.
        val onColor = ColorUtils.blendARGB(Color.BLACK, Color.WHITE, 0.5f)

        (trackState.getChild(0) as GradientDrawable).setColor(Color.BLACK)

        (trackState.getChild(1) as GradientDrawable).setColor(onColor)

        // The continue button stays enabled only while the switch is checked; unchecking it
        // disables the button again.
        acceptSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                continueButton.enable()
            else
                continueButton.disable()

        }

        continueButton.setOnClickListener {
            // Accept the policies for every stored profile, then restart logged out
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val profileThemes =
                    DatabaseSingleton.getInstance(activity).profileDao().getProfilesWithThemes()
                val userCount = profileThemes.size
                // Counts acceptance callbacks. With 3 profiles, the third callback raises
                // userCompleted to 3, and since 3 >= 3 the logged-out restart runs once.
                var userCompleted = 0

                PoliciesRoute.acceptPolicies(
                    activity.lifecycleScope,
                    profileThemes.map { it.profile.loginToken }
                ) {
                    if (++userCompleted >= userCount) {
                        activity.startActivity(Intent(activity, LoggedOutContainerActivity::class.java))
                        // finishAffinity closes this activity and those below it in the task, so
                        // LoggedOutContainerActivity becomes the only screen.
                        activity.finishAffinity()
                    }

                }
            }
        }

        cancel.setOnClickListener { activity.finish() }
        termsTitle.text = title
        termsText.text = spannableString
        // Without LinkMovementMethod, the clickable spans in termsText would not receive taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.show()
    }


    /**
     * Renew dismisses the prompt, shows the loading dialog and requests a renewal link using the
     * current profile's login token. Cancel ends the whole task through finishAffinity.
     */
    fun showRenewLicenseDialog(error: String, activity: ComponentActivity) {
        val title = activity.getString(R.string.renew_license)
        val dialog = AlertDialogUtil.createLoading(activity)
        AlertDialogUtil.showSingleInstance(
            activity,
            title,
            error,
            activity.getString(R.string.renew),
            { dialogInterface, _: Int ->
                dialogInterface.dismiss()
                // If there is no profile or no login token, the prompt just closes and no request
                // is made.
                ProfileUtil.profile?.loginToken?.let {
                    dialog.show()
                    RenewalRoute.getRenewalLink(
                        activity.lifecycleScope,
                        it, { response ->
                            if (response !is RenewalLinkResponse)
                                // Only a RenewalLinkResponse carries renewalLink, so other
                                // response types return here.
                                return@getRenewalLink

                            ApplicationUtil.openInBrowser(response.renewalLink)
                            dialog.dismiss()
                        }, { errorResponse ->
                            simpleToast(errorResponse.errorMessage, activity)
                            dialog.dismiss()
                        })
                }
            },
            activity.getString(R.string.cancel_button),
            { _, _: Int ->
                activity.finishAffinity()
            })
    }

    /**
     * The dialog cannot be cancelled. OK pushes SplashScreenFragment(true) with a cross-fade, but
     * only when the activity is a ContainerAbstract.
     */
    fun showTerminatedLicenseDialog(error: String, activity: ComponentActivity) {
        val title = activity.getString(R.string.expired_license)
        AlertDialogUtil.show(
            activity,
            title,
            error,
            activity.getString(R.string.ok),
            { _, _: Int ->
                (activity as? ContainerAbstract)?.pushFragment(
                    SplashScreenFragment(true),
                    FragmentTransition.withCrossFade()
                )
            },
            cancelable = false
        )
    }

    /**
     * Each parameter defaults to the current value, so a caller changes only the fields it names.
     * For example, setInsets(insetBottom = 48) leaves the other four values as they were.
     */
    fun setInsets(
        insetTop: Int = LayoutUtil.insetTop,
        insetBottom: Int = LayoutUtil.insetBottom,
        cutoutSize: Int = LayoutUtil.cutoutSize,
        appNavbarHeight: Int = LayoutUtil.appNavbarHeight,
        appNavbarBlurHeight: Int = LayoutUtil.appNavbarBlurHeight,
    ) {
        // The LayoutUtil qualifier is required because the parameters shadow the properties of the
        // same name.
        LayoutUtil.insetTop = insetTop
        LayoutUtil.insetBottom = insetBottom
        LayoutUtil.cutoutSize = cutoutSize
        LayoutUtil.appNavbarHeight = appNavbarHeight
        LayoutUtil.appNavbarBlurHeight = appNavbarBlurHeight
    }

    fun setSoftKeyboardSize(keyboardSize: Int) {
        LayoutUtil.keyboardSize = keyboardSize
    }
}
