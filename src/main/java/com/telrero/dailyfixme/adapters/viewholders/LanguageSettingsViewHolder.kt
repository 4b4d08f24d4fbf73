/*
 * Draws one row of the language settings list: the language name, a selection state, and a delete
 * button for a downloaded language model. bind asks LanguageLoader for availability each time it
 * runs, so a row shows a finished download only after the adapter rebinds it. Taps on the row go
 * to the adapter's changeSelection, and taps on the trash button go to deleteLanguageModel.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.SettingsLanguageListAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.visibleIf

import java.lang.ref.WeakReference
import java.util.Locale

class LanguageSettingsViewHolder(parentView: ViewGroup, adapter: SettingsLanguageListAdapter)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parentView.context).inflate(R.layout.vh_language_settings, parentView, false)
) {
    /**
     * Held weakly so the row does not keep the adapter alive; once the adapter is collected,
     * clicks do nothing.
     */
    private val adapter = WeakReference(adapter)
    private val textLabel = itemView.findViewById<TextView>(R.id.language_label)
    private val outline = itemView.findViewById<View>(R.id.check_outline)
    private val checkedIcon = itemView.findViewById<View>(R.id.checked_icon)
    private val loading = itemView.findViewById<ProgressBar>(R.id.loading)
    private val trashButton = itemView.findViewById<View>(R.id.trash_button)

    private val checkedColor = ResourcesCompat.getColor(itemView.resources, R.color.getPremiumRowBackground, null)

    init {
        ThemeUtil.applyTheme(itemView, mapOf(
                R.id.trash_button to ViewTheme.DFM_IMAGE_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK
        ))
    }

    fun bind(position: Int, languageTag: String, isSelected: Boolean) {
        // Row backgrounds alternate: even positions (0, 2, 4) get the tinted colour and odd
        // positions get white.
        itemView.setBackgroundColor(if (position % 2 == 0) checkedColor else Color.WHITE)

        // The display name is given in the device's default locale, so the tag "de" reads as
        // German on an English device.
        val languageDisplayName = Locale(languageTag).displayLanguage
        textLabel.text = languageDisplayName
        itemView.setOnClickListener {
            // The position is captured at bind time, so a row must be rebound if its position
            // changes.
            adapter.get()?.changeSelection(position)
        }

        // English is treated as the default language, so its trash button is never shown.
        val isDefaultLanguage = languageTag == "en"
        val languageModelAvailable = LanguageLoader.isAvailable(languageTag)
        outline.visibleIf(!isSelected)
        checkedIcon.visibleIf(isSelected && languageModelAvailable)

        // The progress bar is shown while a selected language is not yet available.
        loading.visibleIf(isSelected && !languageModelAvailable)

        // The listener is cleared when no model is downloaded, so the button cannot start a delete
        // for a model that is not there.
        trashButton.setOnClickListener(if (languageModelAvailable) View.OnClickListener {
            adapter.get()?.deleteLanguageModel(languageTag)
        } else {null})
        trashButton.visibleIf(!isDefaultLanguage && languageModelAvailable)
    }
}
