/*
 * Keeps an in-memory cache of translations, split first by screen and then by kind of text, so
 * fetched translations can be reused. DATA_WITH_UUID entries are keyed by the item's unique id,
 * and their lookups also compare the original text. DATE and LABEL entries are keyed by the
 * original text itself. Under each key, putTranslation stores one entry per original text and
 * target language pair.
 */
package com.telrero.dailyfixme.utils

object TranslationCacheManager {
    enum class Screen { NOTICEBOARD, HABITS, TEAM_GOALS, CHECKLIST, SETTINGS_VOICE }
    enum class Type { DATA_WITH_UUID, DATE, LABEL }

    /**
     * putTranslation fills this map lazily; it is a plain mutable map with no locking.
     */
    private val cache: MutableMap<Screen, MutableMap<Type, TranslationCache>> = mutableMapOf()

    fun getTranslation(
        screen: Screen,
        type: Type,
        uniqueId: String?,
        originalText: String,
        targetTranslationCode: String
    ): TranslationData? {
        val translationCache = cache[screen]?.get(type)

        return when (type) {
            Type.DATA_WITH_UUID -> {
                translationCache?.translations?.get(uniqueId)?.find { it.originalText == originalText && it.translateLanguageCode == targetTranslationCode }
            }
            else -> {
                translationCache?.translations?.get(originalText)?.find { it.translateLanguageCode == targetTranslationCode }
            }
        }
    }

    fun putTranslation(
        screen: Screen,
        type: Type,
        uniqueId: String?,
        translationData: TranslationData
    ) {
        val screenCache = cache.getOrPut(screen) { mutableMapOf() }
        val translationCache = screenCache.getOrPut(type) { TranslationCache() }

        val existingTranslations = when (type) {
            Type.DATA_WITH_UUID -> translationCache.translations[uniqueId]
            else -> translationCache.translations[translationData.originalText]
        }

        // DATA_WITH_UUID always takes the append path, and a null uniqueId falls back to keying by
        // original text. Other types append only when a non-empty list already exists; otherwise
        // they store a new single-item list.
        if (existingTranslations != null && existingTranslations.isNotEmpty() || type == Type.DATA_WITH_UUID) {
            val isAlreadyTranslated = existingTranslations?.any {
                it.originalText == translationData.originalText && it.translateLanguageCode == translationData.translateLanguageCode
            } ?: false

            if (!isAlreadyTranslated) {
                val key = if (type == Type.DATA_WITH_UUID) uniqueId ?: translationData.originalText else translationData.originalText
                // Builds a new list and replaces the map value instead of changing the stored list
                // in place.
                val updatedTranslations = existingTranslations?.toMutableList() ?: mutableListOf()
                updatedTranslations.add(translationData)
                translationCache.translations[key] = updatedTranslations
            }
        } else {
            translationCache.translations[translationData.originalText] = listOf(translationData)
        }
    }
}
