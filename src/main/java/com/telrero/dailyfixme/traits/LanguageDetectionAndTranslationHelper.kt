package com.telrero.dailyfixme.traits

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.telrero.dailyfixme.extensions.setLinkifiedText
import com.telrero.dailyfixme.utils.LanguageIdAndTranslateResult
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.TranslationCacheManager
import com.telrero.dailyfixme.utils.TranslationData

interface LanguageDetectionAndTranslationHelper {
    val screenOnView: TranslationCacheManager.Screen

    /**
     * A missing cached code always needs work: (null, "fr") gives true, ("fr", "fr") gives false.
     */
    fun isNeedingIdAndTranslation(currentTranslationLanguageCode: String?, targetLanguageCode: String): Boolean {
        return (currentTranslationLanguageCode == null || currentTranslationLanguageCode != targetLanguageCode)
    }

    fun getCachedTranslation(
        id: String?,
        originalText: String,
        targetLanguage: String,
        type: TranslationCacheManager.Type = TranslationCacheManager.Type.DATA_WITH_UUID
    ): TranslationData? {
        // Looks up the cache under the screen this host is currently showing.
        return getCachedTranslation(screenOnView, type, id, originalText, targetLanguage)
    }

    fun getCachedTranslation(
        screen: TranslationCacheManager.Screen,
        type: TranslationCacheManager.Type,
        id: String?,
        originalText: String,
        targetLanguage: String
    ): TranslationData? {
        return TranslationCacheManager.getTranslation(screen, type, id, originalText, targetLanguage)
    }

    fun addToCachedTranslation(
        idText: String?,
        data: TranslationData,
        type: TranslationCacheManager.Type = TranslationCacheManager.Type.DATA_WITH_UUID
    ) {
        TranslationCacheManager.putTranslation(
            screen = screenOnView,
            type = type,
            uniqueId = idText,
            translationData = data
        )
    }

    fun renderTranslatedText(
        userLanguage: String?,
        uuid: String?,
        value: String,
        view: TextView?,
        lifecycle: Lifecycle,
        type: TranslationCacheManager.Type = TranslationCacheManager.Type.DATA_WITH_UUID
    ) {
        // Falls back to English when no user language is known.
        val targetLanguage = userLanguage ?: "en"

        detectLanguageAndTranslateIfNeeded(
            lifecycle = lifecycle,
            sourceString = value,
            info = getCachedTranslation(uuid, value, targetLanguage, type),
            targetTextView = view,
            targetLanguageTag = targetLanguage
        ) { languageTag, outputText, resultCode ->
            if (resultCode == LanguageIdAndTranslateResult.TRANSLATION_OK) {
                // Only successful translations are cached, keyed by the target language. Failures
                // are not cached, so they are detected again next time.
                addToCachedTranslation(
                    uuid,
                    TranslationData(
                        translateLanguageCode = targetLanguage,
                        originalText = value,
                        translatedText = outputText
                    ),
                    type
                )
            }
        }
    }

    /**
     * This function will check if the sourceString is in the current language that we want, if so then
     * it will simply place it in the view and move on, otherwise it will take the info to see if the language
     * tag exists for the original text language, if it does then it will place that text in the view and pass it to
     * the action callback, otherwise it will identify the language and then translate it.
     * This will also pass the translation to the action callback.
     * This function will pass various failures for different points, if the tag is null then the language
     * identification failed.  If the foundText and tag are equal then it is in the local language and does not
     * need a translation.  If the find text is that same as the original text and the tag is not the local language
     * tag then it was unable to find a translation.
     * After a failed language identification or a translation the action callback will only be called if
     * lifecycle is in a RESUMED state. This means your state will not update for example.
     *
     * @param lifecycle     The lifecycle from the view (i.e. viewLifeCycle) with the view that requires the translation
     * @param sourceString  The original text to get a translation if needed
     * @param info          The TranslationInfo object with the information of the original language if already checked
     * @param targetTextView The TextView to apply the translation to (or original if no translation is needed)
     * @param targetLanguageTag The language tag that we want for the output Text
     * @param linkifyText   If this is set then it will set the translatedText (or sourceString) with links made text
     * @param action        This is the callback for the translation
     *                  The String? paramters is the found language tag for the sourceString
     *                  The String parameter is the translatedText (or the sourceString)
     *                  The LanguageIdAndTranslateResult parameter gives you the status/progress of the language
     *                  identification and translation if needed.
     */
    fun detectLanguageAndTranslateIfNeeded(
        lifecycle: Lifecycle,
        sourceString: String,
        info: TranslationData?,
        targetTextView: TextView?,
        targetLanguageTag: String,
        linkifyText: Boolean = false,
        action: (String?, String, LanguageIdAndTranslateResult) -> Unit
    ) {
        // A cached entry already in the target language skips detection and translation entirely.
        if (isNeedingIdAndTranslation(info?.translateLanguageCode, targetLanguageTag)) {
            LanguageLoader.queueLanguageIdentification(
                lifecycle = lifecycle,
                text = sourceString
            ) { languageTag ->
                // Check if we did not get the tag, if so we must of failed the language ID, we should just apply the text
                // and report the failure
                if (languageTag.isNullOrEmpty()) {
                    // The source text is always shown, but the failure is only reported while the
                    // lifecycle is RESUMED.
                    targetTextView?.setText(sourceString, linkifyText)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        action(
                            null,
                            sourceString,
                            LanguageIdAndTranslateResult.FAILED_TO_IDENTIFY_LANGUAGE
                        )
                    }
                } else if (languageTag == targetLanguageTag) {
                    targetTextView?.setText(sourceString, linkifyText)
                    // Unlike the failure and translation branches, this action runs whatever the
                    // lifecycle state.
                    action(
                        languageTag,
                        sourceString,
                        LanguageIdAndTranslateResult.IN_TARGET_LANGUAGE_DOES_NOT_NEED_TRANSLATION
                    )
                } else {
                    // Translates from the detected language, which is known here to differ from
                    // the target.
                    LanguageLoader.queueTranslation(
                        lifecycle = lifecycle,
                        sourceLanguageTag = languageTag,
                        languageTag = targetLanguageTag,
                        originalText = sourceString
                    ) { foundText, translateResult ->
                        targetTextView?.setText(foundText, linkifyText)
                        // The view still gets foundText above. Only the callback is skipped when
                        // not RESUMED.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            action(languageTag, foundText, translateResult)
                        }
                    }
                }
            }
        } else {
            // Reached only with a non-null info, since a null one always needs identification. The
            // action reports the target tag rather than a detected source language.
            var foundText = info?.translatedText ?: sourceString
            targetTextView?.setText(foundText, linkifyText)
            action(
                targetLanguageTag,
                foundText,
                LanguageIdAndTranslateResult.IN_TARGET_LANGUAGE_DOES_NOT_NEED_TRANSLATION
            )
        }
    }

    /**
     * Private overload taking a flag; a null view is silently ignored.
     */
    private fun TextView?.setText(text: String, linkUriStrings: Boolean) {
        if (this != null) {
            if (linkUriStrings) {
                this.setLinkifiedText(text)
            } else {
                // Resolves to the member TextView.setText(CharSequence), not this extension, so it
                // does not recurse.
                setText(text)
            }
        }
    }
}
