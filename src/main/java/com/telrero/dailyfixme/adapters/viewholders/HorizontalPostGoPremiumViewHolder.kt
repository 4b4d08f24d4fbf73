/*
 * Shows a premium upsell card in a horizontal list. It themes the trial text and the button, sets
 * the card width, and sends any tap on the card to the action handler's premium popups.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.utils.ThemeUtil

class HorizontalPostGoPremiumViewHolder(parent: ViewGroup, actionHandler: HandlesBodyAndMindPostsActions, maxContentLines: Int) :
    HorizontalPostAbstractViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_notice_go_premium, parent, false),
        actionHandler
    ) {
    /* Properties overriding superclass properties */
    override var alwaysAllowExpand: Boolean = false

    private val card: MaterialCardView = itemView.findViewById(R.id.notice_card)

    init {
        ThemeUtil.applyTheme(
            itemView, mapOf(
                R.id.tv_start_your_free_trial to ViewTheme.TEXT_PRIMARY,
                R.id.btn_go_premium to ViewTheme.DFM_WIDGET
            )
        )

        // The width is the x component of calculateNoticeCellHeight, called here with
        // maxContentLines.
        itemView.layoutParams.width = calculateNoticeCellHeight(maxContentLines).x
        (itemView as? ViewGroup)?.setClipChildren(false)

        // The listener is set on the whole card view, so a tap anywhere on it opens the premium
        // popups.
        card.setOnClickListener {
            actionHandler.openPremiumFeaturePopups()
        }
    }
}
