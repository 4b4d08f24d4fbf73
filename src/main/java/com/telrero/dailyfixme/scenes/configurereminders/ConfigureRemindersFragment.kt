package com.telrero.dailyfixme.scenes.configurereminders

/**
 * The presenter passes numberOfQuotes through without checking this bound.
 */
const val MAX_QUOTE_NUMBER = 10  // the maximum number of text quotes users are allowed
