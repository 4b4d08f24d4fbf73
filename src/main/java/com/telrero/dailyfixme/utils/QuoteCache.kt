package com.telrero.dailyfixme.utils

// Minimum number of quotes needed for infinite scrolling
const val INFINITE_SCROLLING_MIN_QUOTES = 3

// No position has been set
const val POS_NOT_SET = -1
// The position is on an ad and cannot be translated into a quote position
const val POS_AD_NOT_TRANSLATABLE = -2
