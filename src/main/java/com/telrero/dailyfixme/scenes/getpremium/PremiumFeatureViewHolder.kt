/*
 * Holds one page of a premium-features RecyclerView. The constructor inflates the feature layout
 * into the parent without attaching it and looks up the image and two labels once, and bind fills
 * them for each position.
 */
package com.telrero.dailyfixme.scenes.getpremium

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R

class PremiumFeatureViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
        R.layout.vh_premium_feature, parent, false)) {

    private val backgroundImage: ImageView = itemView.findViewById(R.id.page_image)
    private val titleLabel: TextView = itemView.findViewById(R.id.page_title)
    private val descriptionLabel: TextView = itemView.findViewById(R.id.page_description)

    fun bind(imageRes: Int, title: String, description: String) {

        backgroundImage.setImageResource(imageRes)
        // The title doubles as the image's accessibility description, so screen readers announce
        // the same text as the label.
        backgroundImage.contentDescription = title
        titleLabel.text = title
        descriptionLabel.text = description
    }
}
