/*
 * Shows premium feature slides built from three parallel resource arrays, where image, title and
 * description share the same index. The count comes from titles, so the image and description
 * arrays need at least as many entries.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.getpremium.PremiumFeatureViewHolder

class PremiumFeatureRecyclerAdapter(context: Context)
    : RecyclerView.Adapter<PremiumFeatureViewHolder>() {

    private val images = context.resources.obtainTypedArray(R.array.buy_premium_slide_images)
    private val titles = context.resources.getStringArray(R.array.buy_premium_slide_titles)
    private val description = context.resources.getStringArray(R.array.buy_premium_slide_descriptions)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumFeatureViewHolder {
        return PremiumFeatureViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PremiumFeatureViewHolder, position: Int) {
        // Falls back to 0 when the entry at this index is not a resource reference.
        val resourceId = images.getResourceId(position, 0)
        val title = titles[position]
        val desc = description[position]
        holder.bind(resourceId, title, desc)
    }

    override fun getItemCount(): Int {
        return titles.size
    }

}
