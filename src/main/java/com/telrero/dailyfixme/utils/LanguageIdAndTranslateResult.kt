/*
 * Outcomes of identifying a text's language and translating it.
 */
package com.telrero.dailyfixme.utils

enum class LanguageIdAndTranslateResult {
  TRANSLATION_OK,
  TRANSLATION_FAILED_MODEL_NOT_AVAILABLE,
  FAILED_TO_IDENTIFY_LANGUAGE,
  IN_TARGET_LANGUAGE_DOES_NOT_NEED_TRANSLATION
}
