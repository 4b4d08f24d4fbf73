/*
 * Callbacks a presenter receives as its screen is created, resumed, paused and destroyed.
 */
package com.telrero.dailyfixme.scenes

interface Presenter {
    fun onCreate()
    fun onDestroy()
    fun onResume()
    fun onPause()
}
