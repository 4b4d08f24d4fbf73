/*
 * Lists selectable themes in one of two styles. The vertical style shows every stock theme
 * followed by the promo themes; the radio style shows the promo themes ending with the transient
 * DFM theme. At most one entry is flagged in selectionFlags, and selectedPosition mirrors it.
 * selectPosition rewrites the flags and visible holders, records the choice in ThemeUtil as a
 * temporary selection, asks the activity to animate the change in the vertical style, and tells
 * the fragment the user changed the theme. Host, fragment and RecyclerView are held through weak
 * references.
 */
package com.telrero.dailyfixme.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.adapters.viewholders.ThemeListStyleViewHolder
import com.telrero.dailyfixme.adapters.viewholders.ThemeRadioStyleViewHolder
import com.telrero.dailyfixme.adapters.viewholders.ThemeViewHolder
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.scenes.aboutus.ThemeSelectorFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.IntoTheme
import com.telrero.dailyfixme.utils.ThemeUtil

import java.lang.ref.WeakReference

class ThemeSelectorAdapter(host: ContainerAbstract,
                           fragment: ThemeSelectorFragment?,
                           rv: RecyclerView,
                           private val verticalStyle: Boolean,
                           promoThemes: List<PromoTheme>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val activityHost = WeakReference(host)
    private val fragmentHost = WeakReference(fragment)
    private val recyclerView = WeakReference(rv)

    /**
     * The order is fixed in init, and each position indexes selectionFlags one for one.
     */
    private val themeSet = ArrayList<IntoTheme>()
    private var selectedPosition = 0
    /**
     * Sized once in init to match themeSet; at most one flag is true.
     */
    private val selectionFlags: BooleanArray


    /**
     * Clears any temporary selection left from earlier before this adapter works out its own
     * initial selection.
     */
    init { ThemeUtil.setTemporaryThemeSelection(null)  // reset any pending theme selection.
        if (verticalStyle) {
            // Start with stock themes
            themeSet.addAll(StockTheme.values())
            // Follow with promo themes
            themeSet.addAll(promoThemes)
        }
        else {
            themeSet.addAll(promoThemes)
            themeSet.add(StockTheme.DFM_TRANSIENT)
        }

        val size = themeSet.size
        selectionFlags = BooleanArray(size) { false }

        if (verticalStyle) {
            markCurrentThemeAsSelected()
        }
        else {
            markDfmThemeAsSelected()
        }
    }


    /**
     * Flags the first entry whose identifier matches the active theme's identifier. If none
     * matches, every flag stays false and selectedPosition stays 0.
     */
    private fun markCurrentThemeAsSelected() {
        val identifier = ThemeUtil.theme.makeIdentifier()

        // Find and flag it
        themeSet.forEachIndexed { index, theme ->
            if (theme.makeIdentifier() == identifier) {
                selectionFlags[index] = true
                selectedPosition = index
                return
            }
        }
    }


    /**
     * In the radio style init appends DFM_TRANSIENT last, so size minus one is its index. With no
     * promo themes that index is 0.
     */
    private fun markDfmThemeAsSelected() {
        // Guarantee a selection: the last entry is the DFM theme
        selectedPosition = (selectionFlags.size - 1)
        selectionFlags[selectedPosition] = true
    }


    override fun getItemCount(): Int {
        return themeSet.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (verticalStyle) ThemeListStyleViewHolder(this, parent)
        else ThemeRadioStyleViewHolder(this, parent)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing to bind against once the activity is gone.
        val activity = activityHost.get() ?: return
        val theme = themeSet[position]
        // Premium status is read at every bind, so a rebind reflects its current value.
        val currentUserIsPremium = activity.currentUserIsPremium
        (holder as ThemeViewHolder).bindThemeData(position, theme, selectionFlags[position], currentUserIsPremium)
    }


    /**
     * Restyles the row's view and rebinds it each time it comes on screen, so an attached row
     * shows the current theme styling and selection flag.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val vh = holder as? ThemeViewHolder
        if (vh != null) {
            val container = holder.itemView
            vh.applyTheme(container)
        }
        onBindViewHolder(holder, holder.adapterPosition)
    }


    fun selectPosition(newPosition: Int) {
        // Choosing the row that is already selected does nothing: no flag update, no temporary
        // selection, no animation and no fragment call.
        if (selectedPosition == newPosition) return
        selectedPosition = newPosition

        // Without the recycler there is nothing to update.
        val rv = recyclerView.get() ?: return
        val size = themeSet.size
        // Theme active before this selection.
        val priorDfmTheme = ThemeUtil.theme

        // Rewrites every flag and updates only the holders currently laid out; other rows pick up
        // the new state when they are bound.
        for (i in 0 until size) {
            val checkState = (i == newPosition)
            selectionFlags[i] = checkState
            val vb = rv.findViewHolderForAdapterPosition(i)
            (vb as? ThemeViewHolder)?.setCheckedState(checkState)
        }

        // from and wasStockTheme come from the theme read before the temporary selection is
        // recorded on the following lines.
        val from = priorDfmTheme.toTheme()
        val wasStockTheme = (priorDfmTheme is StockTheme)
        val newTheme = themeSet[newPosition]
        ThemeUtil.setTemporaryThemeSelection(newTheme)

        if (verticalStyle) {
            // Null for promo themes, so only a stock theme passes a day period to the animation.
            val dayPeriod = (newTheme as? StockTheme)?.dayPeriod
            // The host may be gone
            activityHost.get()?.animateThemeFrom(from, wasStockTheme, dayPeriod)
        }

        fragmentHost.get()?.setUserDidChangeTheme()
    }

}
