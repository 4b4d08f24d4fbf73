/*
 * Feeds a fixed array of AppIcon constants to a RecyclerView grid, inflating grid_app_icon for
 * each cell and giving each holder the click handler and the QR sign-up flag. The adapter keeps
 * one selected constant. Binding marks the cell whose constant equals it, and setSelectedAppIcon
 * moves the mark by redrawing only the old and new cells.
 */
package com.telrero.dailyfixme.scenes.changeappicon

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.HandlesAppIconActions

class AppIconAdapter(
    context: Context,
    private var selectedAppIcon: AppIcon,
    val appIcons: Array<AppIcon>,
    private val isQrSignUp: Boolean = false,
    private val actionHandler: HandlesAppIconActions
) : RecyclerView.Adapter<AppIconViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconViewHolder {
        val view = inflater.inflate(R.layout.grid_app_icon, parent, false)
        return AppIconViewHolder(view, actionHandler, isQrSignUp)
    }

    override fun onBindViewHolder(holder: AppIconViewHolder, position: Int) {
        appIcons[position].let {
            holder.setupContent(it, it == selectedAppIcon)
        }
    }

    override fun getItemCount() = appIcons.size

    fun setSelectedAppIcon(appIcon: AppIcon) {
        // Both indexes are read before the field changes, because the old index is needed to
        // redraw that cell unselected. indexOf returns -1 for a constant that is not in appIcons.
        // Selecting the current icon again gives two equal indexes, so the same cell is redrawn
        // twice.
        val previousIndex = appIcons.indexOf(selectedAppIcon)
        val newIndex = appIcons.indexOf(appIcon)
        selectedAppIcon = appIcon
        notifyItemChanged(previousIndex)
        notifyItemChanged(newIndex)
    }
}
