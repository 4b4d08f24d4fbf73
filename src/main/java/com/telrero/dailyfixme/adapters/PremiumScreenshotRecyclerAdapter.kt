/*
 * Shows screenshots paired with descriptions, taken from two parallel resource arrays read at the
 * same index.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.PremiumScreenshotViewHolder

class PremiumScreenshotRecyclerAdapter(context: Context)
    : RecyclerView.Adapter<PremiumScreenshotViewHolder>() {

    private val images = context.resources.obtainTypedArray(R.array.buy_premium_screenshot_images)
    private val imageDescriptions = context.resources.getStringArray(R.array.buy_premium_screenshot_descriptions)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumScreenshotViewHolder {
        return PremiumScreenshotViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PremiumScreenshotViewHolder, position: Int) {
        // Returns 0 when the entry at this index is not a resource reference.
        val resourceId = images.getResourceId(position, 0)
        val description = imageDescriptions[position]
        holder.bind(resourceId, description)
    }

    override fun getItemCount(): Int {
        // The count follows the image array, so the description array needs at least as many
        // entries.
        return images.length()
    }

}
