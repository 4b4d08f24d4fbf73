/*
 * Binds one selectable language row in a RecyclerView list, colouring the card, label and check
 * marks by whether the row is checked and whether the screen is a QR sign-up. The constructor
 * inflates the row layout. For QR sign-up it also swaps in the theme's primary colour, hides the
 * card stroke and themes the label, once per holder. bind then applies per-row state each time the
 * holder is reused. Taps go to the adapter's changeSelection through a weak reference, so the
 * holder does not keep the adapter alive.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.LanguageListAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.utils.ThemeUtil
import java.lang.ref.WeakReference

class LanguageSignupViewHolder(parentView: ViewGroup,
                               adapter: LanguageListAdapter,
                               private val isQrSignUp: Boolean): RecyclerView.ViewHolder(LayoutInflater
    .from(parentView.context)
    .inflate(R.layout.vh_language, parentView, false)) {

    /**
     * If the adapter has been garbage collected, get() returns null and taps set up in bind do
     * nothing.
     */
    private val adapter: WeakReference<LanguageListAdapter> = WeakReference(adapter)

    private val cardView: MaterialCardView = itemView.findViewById(R.id.button_card)
    private val textLabel: TextView = itemView.findViewById(R.id.language_label)
    private val outline: View = itemView.findViewById(R.id.check_outline)
    private val checkedIcon: View = itemView.findViewById(R.id.checked_icon)

    /**
     * Starts as the sign-up indicator colour from resources. When isQrSignUp is true, init
     * replaces it with the theme's primary colour before any bind reads it.
     */
    private var checkedColor: Int = ResourcesCompat.getColor(itemView.resources,
        R.color.background_signup_indicator_active, null)

    init {
        if (isQrSignUp) {
            // adjust the background colour for the Checked background
            checkedColor = ThemeUtil.getTheme().toTheme().primaryColour

            // remove the outline on the unselected
            cardView.strokeColor = Color.TRANSPARENT

            // theme the language label
            ThemeUtil.applyTheme(itemView, mapOf(R.id.language_label
                to ViewTheme.TEXT_PRIMARY_WITH_COMPANY_BG));
        }
    }

    fun bind(adapterPosition: Int, languageLabel: String, isChecked: Boolean) {

        // checked rows, and every row on QR sign up, use the checked colour
        val backgroundColor = if (isChecked)
            checkedColor
        else if (!isQrSignUp)
            Color.WHITE
        else
            checkedColor

        cardView.setCardBackgroundColor(ColorStateList.valueOf(backgroundColor))
        textLabel.text = languageLabel
        // The outline and the checked icon are set opposite ways, so exactly one of them is
        // visible on each bound row.
        outline.visibility = if (isChecked) View.GONE else View.VISIBLE
        checkedIcon.visibility = if (isChecked) View.VISIBLE else View.GONE

        itemView.setOnClickListener {
            adapter.get()?.changeSelection(adapterPosition)
        }
    }
}
