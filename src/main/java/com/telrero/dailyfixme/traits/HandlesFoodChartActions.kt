/*
 * A callback that opens the chosen food chart category.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.FoodChartList

interface HandlesFoodChartActions {
    fun openCategory(foodChartList: FoodChartList)
}
