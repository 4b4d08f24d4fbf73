package com.telrero.dailyfixme.scenes.quotecategory

/**
 * Compared as one exact literal, so any code matching against it must use the same string.
 */
const val CATEGORY = "GENERAL_PREMIUM_FAVOURITE"
