package com.telrero.dailyfixme.widgets

/**
 * Preference key; private to this file, so only code here uses it.
 */
private const val PREF_PRESSED_CONTINUE_BEFORE: String = "pressed-continue-before"
