/*
 * Holds file-level constants: an animation duration and two private preference keys.
 */
package com.telrero.dailyfixme.scenes.container

const val LIGHTS_OFF_ANIMATION_DURATION = 400L

private const val PREF_MONTHLY_BOUGHT_BEFORE = "bought-monthly-before"
private const val PREF_YEARLY_BOUGHT_BEFORE = "bought-yearly-before"
