/*
 * Shows reviewer names and review texts from two parallel string arrays, matched index for index.
 * Each holder is created with the fixed cellWidth given at construction.
 */
package com.telrero.dailyfixme.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.viewholders.PremiumReviewViewHolder

class PremiumReviewRecyclerAdapter(context: Context, private val cellWidth: Int)
    : RecyclerView.Adapter<PremiumReviewViewHolder>() {

    private val reviewerName = context.resources.getStringArray(R.array.buy_premium_reviewer_names)
    private val reviewText = context.resources.getStringArray(R.array.buy_premium_review_texts)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumReviewViewHolder {
        return PremiumReviewViewHolder(parent, cellWidth)
    }

    override fun onBindViewHolder(holder: PremiumReviewViewHolder, position: Int) {
        val reviewerName = reviewerName[position]
        val reviewText = reviewText[position]

        holder.bind(reviewerName, reviewText)
    }

    override fun getItemCount(): Int {
        // The count follows the name array, so the review text array needs at least as many
        // entries.
        return reviewerName.size
    }

}
