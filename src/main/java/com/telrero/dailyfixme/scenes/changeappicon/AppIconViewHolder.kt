/*
 * Draws one grid cell for an AppIcon. The card background, the icon image, the visibility of the
 * selected marker and the click behaviour are all set in setupContent, which the adapter calls on
 * every bind.
 */
package com.telrero.dailyfixme.scenes.changeappicon

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.HandlesAppIconActions

class AppIconViewHolder(
    itemView: View,
    private val actionHandler: HandlesAppIconActions,
    private val isQrSignUp: Boolean
) : RecyclerView.ViewHolder(itemView) {
    private val container = itemView.findViewById<MaterialCardView>(R.id.container)
    private val icon = itemView.findViewById<ImageView>(R.id.icon)
    private val selected = itemView.findViewById<ImageView>(R.id.selected)

    fun setupContent(appIcon: AppIcon, isSelected: Boolean) {
        itemView.context.let {
            container.setCardBackgroundColor(
                ContextCompat.getColor(
                    it,
                    when {
                        // Order matters here: a selected cell gets the highlight colour even
                        // during QR sign-up. Otherwise QR sign-up gives a transparent card, and
                        // every other case gives white.
                        isSelected -> R.color.background_selected_app_icon
                        isQrSignUp -> android.R.color.transparent
                        else -> android.R.color.white
                    }
                )
            )
        }
        // Only unselected cells pass taps to actionHandler. The listener is cleared on a selected
        // cell because holders are reused, and a listener left over from an earlier bind would
        // otherwise fire for the icon now shown.
        if (!isSelected) {
            container.setOnClickListener {
                actionHandler.onAppIconSelected(appIcon)
            }
        } else {
            container.setOnClickListener(null)
        }
        icon.setImageResource(appIcon.icon)
        selected.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
