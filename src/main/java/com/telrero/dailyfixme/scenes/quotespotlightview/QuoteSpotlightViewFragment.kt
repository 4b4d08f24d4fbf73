/*
 * Shows a screen with a single Lottie toggle that flips the boolean preference
 * PREF_QUOTE_SPOTLIGHT_VIEW_ENABLED. onCreateView inflates the data binding before the base class
 * runs. setupUI places the animation on the frame that matches the stored value. The toggle's
 * click handler animates toward the other state and saves the inverted value.
 */
package com.telrero.dailyfixme.scenes.quotespotlightview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentQuoteSpotlightViewBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.settings.SettingsFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil

const val PREF_QUOTE_SPOTLIGHT_VIEW_ENABLED = "quoteSpotLightViewIsEnabled"

class QuoteSpotlightViewFragment : ContainableFragment() {

    private lateinit var binding: FragmentQuoteSpotlightViewBinding

    override val layoutId = R.layout.fragment_quote_spotlight_view
    override val rootLayoutId = R.id.fragment_quote_spotlight_view

    override val isRootFragment = false
    override val showsNavbar = false

    /**
     * Frames for the off and on states: setupUI jumps straight to one of them, while a tap
     * animates toward it.
     */
    private val dayModeFrame = 45
    private val nightModeFrame = 164

    override var themedElements = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    override fun setupUI() {
        // Returns before touching the view when SettingsFragment has no preloaded composition,
        // leaving the toggle without an animation.
        val composition = SettingsFragment.getPreLoadedSpotlightViewLottieComposition() ?: return
        val nightModeEnabled =
            SharedPrefUtil.loadBoolean(PREF_QUOTE_SPOTLIGHT_VIEW_ENABLED)

        binding.lottieSpotlightToggle.setComposition(composition)

        if (nightModeEnabled) {
            binding.lottieSpotlightToggle.frame = nightModeFrame
        } else {
            binding.lottieSpotlightToggle.frame = dayModeFrame
        }
    }

    override fun setupButtons(view: View) {
        binding.buttonBack.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }

        binding.lottieSpotlightToggle.setOnClickListener {
            // The stored value is read before the save below, so the branch acts on the old state
            // and the save writes its inverse.
            val nightModeEnabled =
                SharedPrefUtil.loadBoolean(PREF_QUOTE_SPOTLIGHT_VIEW_ENABLED)
            if (nightModeEnabled) {
                binding.lottieSpotlightToggle.setMaxFrame(dayModeFrame)
                binding.lottieSpotlightToggle.playAnimation()
            } else {
                // If an earlier turn-off left the cap at dayModeFrame, it is raised back to
                // nightModeFrame; playback then resumes from progress 0.5 up to that cap.
                if (binding.lottieSpotlightToggle.maxFrame.toInt() == dayModeFrame) {
                    binding.lottieSpotlightToggle.setMaxFrame(nightModeFrame)
                }
                binding.lottieSpotlightToggle.progress = 0.5F
                binding.lottieSpotlightToggle.resumeAnimation()
            }

            SharedPrefUtil.save(
                !nightModeEnabled,
                PREF_QUOTE_SPOTLIGHT_VIEW_ENABLED
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned before the base onCreateView is called; setupUI and setupButtons
        // read this lateinit property and would throw if run before it is set.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                layoutId,
                container,
                attachToRoot
            )
        val view = binding.root
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }
}
