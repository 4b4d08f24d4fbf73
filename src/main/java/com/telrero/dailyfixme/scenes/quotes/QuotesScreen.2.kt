package com.telrero.dailyfixme.scenes.quotes

private val logTag = QuotesScreen::class.java.name
// key for the categories the user has selected
const val SELECTED_CATEGORIES = "SELECTED_CATEGORIES"
/**
 * These are stored preference keys, so changing their text orphans values already saved.
 */
private const val PREF_LAST_AD_FREQUENCY = "lastAdFrequency"
private const val PREF_LAST_TEXT_QUOTE_CHANGED = "lastTextQuoteChanged"
private const val PREF_NEXT_PREMIUM_QUOTE_SCHEDULE = "nextPremiumQuoteSchedule"
/**
 * Number of articles requested in the first fetch.
 */
const val ARTICLE_INITIAL_FETCH_SIZE = 10
const val ARTICLE_FETCH_ALL = false
const val ARTICLE_FETCH_THRESHOLD = 200
