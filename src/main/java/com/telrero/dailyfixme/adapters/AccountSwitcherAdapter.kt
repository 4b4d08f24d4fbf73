/*
 * Shows one row per stored profile for switching accounts, with that profile's unread count, and
 * sends row taps back to the owning fragment. Rows come from a caller-supplied mutable list that
 * this adapter also edits on removal, and unread counts come from a map keyed by profile database
 * id that can be swapped at any time. The fragment is held only weakly, so a tap after it is gone
 * does nothing. The row for the profile that is currently logged in is left without a click
 * listener.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.adapters.viewholders.AccountSwitcherViewHolder
import com.telrero.dailyfixme.database.entities.DbProfileWithThemes
import com.telrero.dailyfixme.scenes.quotes.AccountSwitcherFragment
import com.telrero.dailyfixme.utils.ProfileUtil
import java.lang.ref.WeakReference

class AccountSwitcherAdapter(view: AccountSwitcherFragment,
                        private val profilesAndThemes: MutableList<DbProfileWithThemes>,
                        private var unreadsPerDbId: Map<Int, Int>) :
    RecyclerView.Adapter<AccountSwitcherViewHolder>() {

    /**
     * Weak so the adapter does not keep the fragment alive; taps call get() and are dropped once
     * it has been collected.
     */
    val view = WeakReference(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSwitcherViewHolder {
        return AccountSwitcherViewHolder(parent)
    }

    override fun onBindViewHolder(holder: AccountSwitcherViewHolder, position: Int) {
        val dbProfileTheme = profilesAndThemes[position]
        val dbProfile = dbProfileTheme.profile
        // Profiles missing from the map show 0 unread.
        val unreadCount = unreadsPerDbId[dbProfile.id] ?: 0
        // Uses the first theme with neither a stock theme id nor a promo uuid; if a profile has no
        // such theme, the method returns before binding or setting any listener.
        val dbTheme = dbProfileTheme.themes.firstOrNull { it.stockThemeId.isNullOrEmpty() && it.promoUuid.isNullOrEmpty() } ?: return
        holder.bind(dbProfile, dbTheme, unreadCount)
        // With no current profile the row is bound but its click listener is left as it was.
        val profile = ProfileUtil.profile ?: return
        // Profiles are matched by login token, so the active account's row cannot be tapped to
        // switch to itself.
        if (profile.loginToken == dbProfile.loginToken) {
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener {
                view.get()?.swapProfiles(dbProfile, true)
            }
        }
    }

    override fun getItemCount() = profilesAndThemes.size

    fun getItemAt(position: Int) = profilesAndThemes[position].profile

    fun removeItemAt(position: Int) {
        // This removes from the same list object the caller passed in, so the caller's list
        // shrinks too.
        profilesAndThemes.removeAt(position)
        notifyItemRemoved(position)
    }

    fun onAllProfileUnreadsUpdated(unreadsMap: Map<Int, Int>) {
        unreadsPerDbId = unreadsMap
        // Every row is rebound so each one reads its count from the new map.
        notifyItemRangeChanged(0, profilesAndThemes.size)
    }
}
