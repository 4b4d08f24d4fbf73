/*
 * Holds a placeholder goal row. The private constructor forces creation through Factory.create,
 * which inflates vh_loading_goal against the parent without attaching it and leaves the attaching
 * to RecyclerView.
 */
package com.telrero.dailyfixme.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R

class LoadingGoalViewHolder private constructor(view: View): RecyclerView.ViewHolder(view) {

    companion object Factory {

        fun create(parent: ViewGroup): LoadingGoalViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.vh_loading_goal, parent, false)
            return LoadingGoalViewHolder(view)
        }
    }
}
