/*
 * Shows a fixed-width horizontal card that promotes premium features. It themes the go-premium
 * button, and a tap anywhere on the card asks the action handler to open the premium popups.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.utils.ThemeUtil

class HorizontalPostFunFactGoPremiumViewHolder(
    parent: ViewGroup,
    actionHandler: HandlesBodyAndMindPostsActions,
    width: Int
) : HorizontalPostAbstractViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.horizontal_notice_fun_fact_go_premium, parent, false),
    actionHandler
) {

    private var card: MaterialCardView

    init {
        val themedElements = mapOf(R.id.btn_go_premium to ViewTheme.DFM_WIDGET)
        ThemeUtil.applyTheme(itemView, themedElements)
        // Only the x of the computed cell size is used, so this card matches the width that the
        // sizing helper derives.
        itemView.layoutParams.width = calculateNoticeCellHeight(width).x
        (itemView as? ViewGroup)?.clipChildren = false
        card = itemView.findViewById(R.id.notice_card)
        card.setOnClickListener {
            actionHandler.openPremiumFeaturePopups()
        }
    }

    override var alwaysAllowExpand = false
}
