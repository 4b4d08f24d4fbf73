/*
 * Shows one selectable theme row. The constructor inflates the radio-style layout, maps child ids
 * to theme roles and styles the row. bindThemeData fills the icon and label for the theme kind it
 * receives and sends taps to the adapter's selectPosition. setCheckedState changes only the
 * checkbox.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ThemeSelectorAdapter
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.traits.IntoTheme

class ThemeRadioStyleViewHolder(adapter: ThemeSelectorAdapter, parent: ViewGroup) : ThemeViewHolder(adapter, LayoutInflater
        .from(parent.context)
        .inflate(R.layout.vh_theme_radio_style, parent, false)) {

    val image: ImageView = itemView.findViewById(R.id.ts_icon)
    private val label: TextView = itemView.findViewById(R.id.ts_label)
    private val checkBox: CheckBox = itemView.findViewById(R.id.ts_check)

    init {
        // Assigned before applyTheme below because themingMap is lateinit and the theming override
        // reads it; the icon has no theme role.
        themingMap = mapOf(Pair(R.id.ts_label, ViewTheme.TEXT_PRIMARY),
                Pair(R.id.ts_check, ViewTheme.CHECKBOX))
        applyTheme(itemView)
    }

    override fun bindThemeData(position: Int, theme: IntoTheme, checked: Boolean, isAllUnlocked: Boolean) {
        // Any other theme kind leaves the icon and label from an earlier bind, yet the checkbox
        // and click listener are still reset.
        when (theme) {
            is PromoTheme -> {
                loadRoundedImage(image, theme.iconImage)
                label.text = theme.companyName
            }
            is StockTheme -> {
                Glide.with(image).load(theme.iconResource).into(image)
                label.text = itemView.context.getString(theme.labelResource)
            }
        }
        checkBox.isChecked = checked
        itemView.setOnClickListener { adapter.get()?.selectPosition(position) }
    }

    override fun setCheckedState(checked: Boolean) {
        checkBox.isChecked = checked
    }
}
