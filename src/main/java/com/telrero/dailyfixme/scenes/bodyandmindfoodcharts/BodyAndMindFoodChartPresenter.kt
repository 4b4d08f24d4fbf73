package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

/**
 * Contract to handle body and mind food chart events from the view (fragment).
 */
interface BodyAndMindFoodChartPresenter {

    /**
     * Starts loading the chart list. Results reach the view only through its fetched and error
     * callbacks.
     */
    fun fetchFoodChartList()
}
