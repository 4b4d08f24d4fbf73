/*
 * Runs the sign-up language list, which starts with "en" selected and handles selection locally.
 * changeSelection redraws the old row and the new row. Each row is labelled with the language's
 * display name.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.LanguageSignupViewHolder
import java.util.Locale

class SignupLanguageListAdapter(private val isQrSignUp: Boolean) : LanguageListAdapter("en", true) {

    override fun changeSelection(position: Int) {
        // The old row is notified before selectedIndex changes, so on rebind it no longer matches
        // and draws as unselected.
        notifyItemRangeChanged(selectedIndex, 1)
        selectedIndex = position
        notifyItemRangeChanged(position, 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageSignupViewHolder {
        return LanguageSignupViewHolder(parent, this, isQrSignUp)
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = baseHolder as LanguageSignupViewHolder
        val tag = languageTags[position]
        val item = Locale(tag)

        // The name comes from getDisplayLanguage, so it is shown in the device's default locale;
        // English gets the language_default string formatted with that name.
        val label = item.getDisplayLanguage()
        val formattedLabel = if (tag == "en") {
            holder.itemView.resources.getString(R.string.language_default, label)
        } else {
            label
        }
        holder.bind(position, formattedLabel, selectedIndex == position)
    }
}
