/*
 * One translation of originalText into the language named by translateLanguageCode.
 */
package com.telrero.dailyfixme.utils

data class TranslationData(
    val translateLanguageCode: String,
    val originalText: String,
    val translatedText: String
)
