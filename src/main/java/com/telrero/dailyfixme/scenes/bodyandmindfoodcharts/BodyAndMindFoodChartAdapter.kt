package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.FoodChartList
import com.telrero.dailyfixme.traits.HandlesFoodChartActions

/**
 * Recycler adapter to handle display items for food item charts list of Body & Mind.
 */
class BodyAndMindFoodChartAdapter(context: Context, private val actionHandler: HandlesFoodChartActions) : RecyclerView.Adapter<BodyAndMindFoodChartViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private val data = mutableListOf<FoodChartList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyAndMindFoodChartViewHolder {
        val rowView = inflater.inflate(R.layout.row_food_chart_list, parent, false)

        return BodyAndMindFoodChartViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: BodyAndMindFoodChartViewHolder, position: Int) {
        // The first and last flags let the row style the edges of the list differently.
        holder.setContent(data[position], actionHandler, position == 0, position == itemCount - 1)
    }

    override fun getItemCount() = data.size

    /**
     * Inserts data into the adapter and notifies the recycler.
     *
     * @param foodChartList List of new items to be appended to the existing list.
     */
    fun insertData(foodChartList: List<FoodChartList>) {
        // Read before addAll so it is the start of the new range. With 3 rows and 2 new items,
        // positions 3 and 4 are notified.
        val itemCount = itemCount

        data.addAll(foodChartList)

        notifyItemRangeInserted(itemCount, foodChartList.size)
    }

    fun clearAll() {
        // Read before clear: once the list is emptied itemCount is 0 and the removal would cover
        // no rows.
        val itemCount = itemCount

        data.clear()

        notifyItemRangeRemoved(0, itemCount)
    }
}
