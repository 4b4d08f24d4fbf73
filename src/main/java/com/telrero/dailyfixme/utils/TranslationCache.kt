package com.telrero.dailyfixme.utils

/**
 * Holds the translations for one screen and type of TranslationCacheManager.
 */
data class TranslationCache(
    // key (unique id or original text) -> translations of that text into the various target languages
    val translations: MutableMap<String, List<TranslationData>> = mutableMapOf()
)
