/*
 * Binds one row of the account switcher. The company name comes from the theme, or from the
 * profile when the theme has none. The unread badge carries the count. ThemeUtil then paints the
 * logo, name and badge in the roles that themingMap assigns them.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.database.entities.DbTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.utils.visibleIf

/**
 * One stored account in the account switcher, drawn in that account's own company theme.
 */
class AccountSwitcherViewHolder(parentView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context).inflate(R.layout.vh_account_switcher, parentView, false)
) {
    private val companyName = itemView.findViewById<TextView>(R.id.account_switcher_company_name)
    private val unreadCount = itemView.findViewById<TextView>(R.id.account_switcher_unread_count)

    /**
     * Keys are view ids inside itemView, so applyTheme can find each view under this row; values
     * are the theming role each view gets.
     */
    private val themingMap = mapOf(
        R.id.account_switcher_logo to ViewTheme.IMAGE_COMPANY_LOGO,
        R.id.account_switcher_company_name to ViewTheme.TEXT_PRIMARY,
        R.id.account_switcher_unread_count to ViewTheme.BG_SHAPE_COLOUR_REPAINT_PRIMARY
    )

    fun bind(profile: DbProfile, theme: DbTheme, unreads: Int) {
        // A null company name on the theme falls back to the one stored on the profile.
        companyName.text = theme.companyName ?: profile.companyName
        // The unread badge shows only while the account has unread notices.
        unreadCount.text = unreads.toString()
        unreadCount.visibleIf(unreads > 0)
        // Theming runs after the text and badge visibility are set. The stored DbTheme is first
        // converted to the Theme model that applyTheme takes.
        ThemeUtil.applyTheme(itemView, themingMap, Theme.fromDbModel(theme))
    }
}
