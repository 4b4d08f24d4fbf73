/*
 * Inflates a screenshot card and, on bind, shows the given drawable resource with the description
 * set as its accessibility content description.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R

class PremiumScreenshotViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_premium_screenshot, parent, false)) {

    private val screenshotImage: ImageView = itemView.findViewById(R.id.screenshot_image)

    /**
     * Both values are replaced on every bind, so a recycled holder keeps nothing from its previous
     * item.
     */
    fun bind(imageResource: Int, description: String) {
        screenshotImage.setImageResource(imageResource)
        screenshotImage.contentDescription = description
    }
}
