/*
 * A list row that invites the user to upgrade to premium from the article list. init styles the
 * title and the button from a map of view ids to themes. A tap on the card or on the button pushes
 * the premium feature popup for the articles page with a cross-fade. The companion create inflates
 * the row layout and builds the holder around it.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.premiumFeature.PremiumFeaturePopupFragment
import com.telrero.dailyfixme.traits.Page
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmButton

class ArticleGoPremiumViewHolder private constructor(
    private val parentActivity: ContainerAbstract,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val card: LinearLayout = view.findViewById(R.id.go_premium_card)
    private val goPremium: DfmButton= view.findViewById(R.id.btn_go_premium)

    init {
        val themeMap = mapOf<Int, ViewTheme>(
            R.id.vh_go_premium_title to ViewTheme.TEXT_PRIMARY,
            R.id.btn_go_premium to ViewTheme.DFM_TEXT_BUTTON_PERSONAL_PRIMARY_WHITE_COMPANY_BLACK,
        )

        ThemeUtil.applyTheme(view, themeMap)

        card.setOnClickListener {
            parentActivity.pushFragment(PremiumFeaturePopupFragment.newInstance(Page.ARTICLES), FragmentTransition.withCrossFade())
        }

        // The button needs its own listener because a button with a click listener takes the tap
        // itself and does not pass it on to the card.
        goPremium.setOnClickListener {
            parentActivity.pushFragment(PremiumFeaturePopupFragment.newInstance(Page.ARTICLES), FragmentTransition.withCrossFade())
        }

    }

    companion object {
        fun create(parentActivity: ContainerAbstract, parentView: ViewGroup): ArticleGoPremiumViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; parentView is only
            // used to work out the layout params.
            val view = LayoutInflater.from(parentView.context).inflate(R.layout.article_go_premium_holder, parentView, false)
            return ArticleGoPremiumViewHolder(parentActivity, view)
        }
    }
}
