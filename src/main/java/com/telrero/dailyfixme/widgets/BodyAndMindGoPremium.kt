/*
 * Inflates a premium upsell layout into this frame, themes its title and button, and pushes a
 * premium feature popup with a cross-fade when the button is tapped. The tap only does something
 * after initialize has supplied a container.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ThemeUtil

class BodyAndMindGoPremium(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs)
{
    private val btnGoPremium: DfmButton
    /**
     * Stays null until initialize receives a non-null container; until then the click listener's
     * safe call skips the push, so taps are ignored.
     */
    private var containerAbstract: ContainerAbstract? = null

    init {
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.widget_body_and_mind_go_premium, this)

        btnGoPremium = findViewById(R.id.btn_go_premium)
        btnGoPremium.setOnClickListener {
            containerAbstract?.pushFragment(
                    PremiumFeaturePopupFragment.newInstance(Page.NOTICEBOARD),
                    FragmentTransition.Factory.withCrossFade()
            )
        }

        // Themes are applied to the inflated view, keyed by child id, so both ids must exist in
        // the layout.
        ThemeUtil.applyTheme(
                inflatedView,
                mapOf(
                        Pair(R.id.go_premium_title, ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK),
                        Pair(R.id.btn_go_premium, ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_WHITE_COMPANY_BLACK),
                )
        )
    }

    fun initialize(containerAbstract: ContainerAbstract?)
    {
        // A null argument leaves any earlier container in place, so this method cannot clear it.
        if (containerAbstract != null)
        {
            this.containerAbstract = containerAbstract
        }
    }
}
