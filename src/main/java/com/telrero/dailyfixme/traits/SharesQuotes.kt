package com.telrero.dailyfixme.traits

/**
 * This is a stored preference key, so renaming it loses the value already saved.
 */
private const val PREF_PRESSED_SHARE_BEFORE = "pressed-share-before"
private const val DEFAULT_FILE_NAME = "MeQuote.png"
