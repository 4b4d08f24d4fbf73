package com.telrero.dailyfixme.scenes.drawer

/**
 * Key whose value equals its name; writers and readers must share it.
 */
const val DRAWER_POSITION = "DRAWER_POSITION"
