/*
 * Screen that offers biometric sign-in setup for the current profile. On view creation it inflates
 * the binding, applies the theme and wires the buttons. setContent picks the wording from the
 * profile type, and when a stored token matches the profile it hides the setup buttons. Tapping
 * configure builds a BiometricHandler. Its first callback opens the system enrollment screen
 * through biometricEnrollLauncher, and its second redraws the content. When enrollment returns,
 * tokens are saved on success or a toast is shown on failure, and the screen then navigates back
 * either way.
 */
package com.telrero.dailyfixme.scenes.biometric

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.SettingBiometricFragmentBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.EncryptedSharedPrefUtil
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone

class BiometricFragment : ContainableFragment() {
    override val isRootFragment: Boolean = false
    override val showsNavbar: Boolean = false
    override val layoutId: Int = R.layout.setting_biometric_fragment
    override val rootLayoutId: Int = R.id.setting_biometric_fragment

    private lateinit var binding : SettingBiometricFragmentBinding
    private lateinit var biometricHandler: BiometricHandler

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.content_layout to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    /**
     * Registered in a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is started. The callback reads biometricHandler, which is
     * assigned only in the configure click handler, the only place this launcher is launched.
     */
    internal val biometricEnrollLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Tokens are stored only when the settings screen reports RESULT_OK.
            biometricHandler.saveTokens()
        } else {
            LayoutUtil.simpleToast(getString(R.string.pin_biometric_registration_failed), requireActivity())

        }

        (activity as? ContainerAbstract)?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)

        val view = binding.root
        applyTheme(view)
        setupButtons(view)
        return view
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // Runs before the listeners are set, so an already-enrolled profile sees its setup buttons
        // hidden straight away.
        setContent()
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.remindLaterBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.configureBtn.setOnClickListener {
            // Each tap builds a new handler and replaces the previous one, so the enrollment
            // result is handled by the handler from the latest tap.
            biometricHandler = BiometricHandler(requireContext(), this, {
                // ACTION_BIOMETRIC_ENROLL exists from API 30 and accepts the
                // allowed-authenticators extra, here limited to BIOMETRIC_STRONG. Older versions
                // open the general security settings instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                        putExtra(
                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BIOMETRIC_STRONG
                        )
                    }
                    biometricEnrollLauncher.launch(enrollIntent)
                } else {
                    val enrollIntent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    biometricEnrollLauncher.launch(enrollIntent)
                }
            }, {
                setContent()
            }) {}

            // The flag is true for a business profile and also when there is no profile: for null,
            // (null ?: false) is false, and negating it gives true.
            biometricHandler.showBiometricLoginOption(
                !(ProfileUtil.profile?.isPersonal() ?: false)
            )
        }
    }

    internal fun setContent() {
        val profile = ProfileUtil.profile
        // A null profile falls to the personal name, because null == false evaluates to false.
        val nonApp = if (profile?.isPersonal() == false) {
            binding.root.context.getString(R.string.non_app_split_app_name_business)
        } else {
            binding.root.context.getString(R.string.non_app_split_app_name_personal)
        }

        var content = getString(R.string.biometric_content_desc, nonApp)
        if (profile != null) {
            if (profile.isPersonal()) {
                // A personal profile counts as enrolled when the stored personal token equals its
                // loginToken. A business profile counts as enrolled when any stored token's
                // accessCode equals its accessToken.
                val isPersonalEnrolled = EncryptedSharedPrefUtil.getPersonalToken() == profile.loginToken
                if (isPersonalEnrolled) {
                    biometricAlreadyEnrolled()
                    content = getString(R.string.biometric_content_desc_enabled, nonApp)
                }
            } else if (EncryptedSharedPrefUtil.tokens.any { it.accessCode == profile.accessToken }) {
                biometricAlreadyEnrolled()
                content = getString(R.string.biometric_content_desc_enabled, nonApp)
            }
        }


        binding.about.text = content
    }

    private fun biometricAlreadyEnrolled() {
        binding.apply {
            biometricHeader.text = getString(R.string.biometric_already_enabled)
            remindLaterBtn.gone()
            configureBtn.gone()
        }
    }

}
