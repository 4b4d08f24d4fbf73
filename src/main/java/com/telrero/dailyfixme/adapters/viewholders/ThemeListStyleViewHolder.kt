/*
 * Shows one theme option row in the theme selector list. bindThemeData loads the icon (a rounded
 * remote image for promo themes, a bundled resource for stock themes) and sets the label. It then
 * shows either a tick when the row is selected or a padlock when it is locked, and wires a click
 * to the adapter's selectPosition only for unlocked rows. setCheckedState updates just the tick,
 * and the init block registers and applies theming for the label and tick once.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.ThemeSelectorAdapter
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.traits.IntoTheme

class ThemeListStyleViewHolder(

    adapter: ThemeSelectorAdapter,

    parent: ViewGroup,

    ) : ThemeViewHolder(

    adapter = adapter,

    view = LayoutInflater
        .from(parent.context)
        .inflate(R.layout.vh_theme_list_style, parent, false),
) {

    override fun bindThemeData(
        pos: Int,
        theme: IntoTheme,
        selected: Boolean,
        isAllUnlocked: Boolean,
    ) {

        // Only stock themes other than DFM_TRANSIENT can be locked, and only when isAllUnlocked is
        // false; promo and other themes are never locked. For example, a stock theme with
        // isAllUnlocked false is locked.
        val isLocked: Boolean = when {
            theme is StockTheme && theme != StockTheme.DFM_TRANSIENT -> !isAllUnlocked
            else -> false
        }

        val label: String? = when (theme) {

            is PromoTheme -> {

                loadRoundedImage(
                    target = image,
                    url = theme.iconImage,
                )

                theme.companyName
            }

            is StockTheme -> {

                Glide.with(image)
                    .load(theme.iconResource)
                    .into(image)

                itemView.context.getString(theme.labelResource)
            }

            else -> null
        }

        // A null label, for a theme that is neither promo nor stock, leaves the text from the
        // row's previous binding.
        if (label != null) {
            this.label.text = label
        }

        // An unlocked row shows the tick only when selected and never the padlock, and its click
        // selects the bound position through the adapter reference.
        if (!isLocked) {
            tickMark.isInvisible = !selected
            padlock.isInvisible = true

            // ensure click is set up
            itemView.setOnClickListener { adapter.get()?.selectPosition(pos) }

        } else {
            tickMark.isInvisible = true
            padlock.isInvisible = false

            // Clearing the listener stops a holder recycled from an unlocked row from keeping its
            // old click handler.
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Changes only the tick; the padlock and click listener stay as the last bindThemeData left
     * them.
     */
    override fun setCheckedState(selected: Boolean) {
        tickMark.isInvisible = !selected
    }

    val image: ImageView = itemView.findViewById(R.id.ts_icon)

    private val label: TextView = itemView.findViewById(R.id.ts_label)

    private val tickMark: ImageView = itemView.findViewById(R.id.ts_tick)

    private val padlock: ImageView = itemView.findViewById(R.id.ts_padlock)

    init {

        // Maps the label and tick to their theme styles; applyTheme then applies them once, when
        // the holder is created.
        setThemingMap(
            mapOf(
                R.id.ts_label to ViewTheme.TEXT_PRIMARY,
                R.id.ts_tick to ViewTheme.IMAGE_TINT_PRIMARY,
            )
        )

        itemView.applyTheme()
    }
}
