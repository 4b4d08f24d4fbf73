package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.FoodChartList
import com.telrero.dailyfixme.traits.HandlesFoodChartActions

import de.hdodenhof.circleimageview.CircleImageView

class BodyAndMindFoodChartViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val container: ViewGroup = itemView.findViewById(R.id.category_container)
    private val title: TextView = itemView.findViewById(R.id.category_title)
    private val icon: CircleImageView = itemView.findViewById(R.id.category_icon)

    /**
     * Everything is set again on each bind, because a recycled holder still carries the click
     * listener, image and margins of its previous row.
     */
    fun setContent(category: FoodChartList, actionHandler: HandlesFoodChartActions, isFirst: Boolean, isLast: Boolean) {
        container.setOnClickListener {
            actionHandler.openCategory(category)
        }

        title.text = category.name

        Glide.with(icon)
            .load(category.imageUrl)
            .into(icon)

        /* Top margin for items after the first, bottom margin and side margins */
        val smallMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
            itemView.context.resources.displayMetrics).toInt()

        // Dip values are converted to pixels for the current display density, e.g. 8dp at density
        // 2.0 gives 16px; toInt drops any fraction.
        val endMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
            itemView.context.resources.displayMetrics).toInt()

        val startMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
            itemView.context.resources.displayMetrics).toInt()

        // Top margin is larger for the first item in the recycler view so we emulate margins here
        // using a more complex method
        val topMargin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,
            itemView.context.resources.displayMetrics).toInt()

        // Depending on where the item is in the adapter, we set margins accordingly.
        val params: ViewGroup.MarginLayoutParams = container.layoutParams as ViewGroup.MarginLayoutParams

        // Both sides use the 16dp start margin; only the first row gets the 24dp top margin, later
        // rows 6dp.
        params.setMargins(startMargin, if (isFirst) topMargin else smallMargin, startMargin, endMargin)

    }
}
