package com.telrero.dailyfixme.scenes.premiumFeature

/**
 * Argument key under which the popup fragment stores and reads its Page.
 */
const val EXTRA_KEY_PAGE = "Page"
