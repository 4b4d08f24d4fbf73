/*
 * Binds a reviewer name and review text into two labels of an inflated review card, whose width is
 * fixed once at construction from the width argument.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R

class PremiumReviewViewHolder(
    parent: ViewGroup,
    width: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_premium_review, parent, false)) {
    private val reviewerNameLabel: TextView = itemView.findViewById(R.id.reviewer_name)
    private val reviewTextLabel: TextView = itemView.findViewById(R.id.review_text)

    init {
        // Relies on the layout params created by inflating against the parent.
        itemView.layoutParams.width = width
    }

    fun bind(reviewerName: String, reviewText: String) {
        reviewerNameLabel.text = reviewerName
        reviewTextLabel.text = reviewText
    }
}
