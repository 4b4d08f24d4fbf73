/*
 * Manages ML Kit translation models, and runs translations and language identification. Two lists
 * track model state: loadedLanguageTags holds tags whose models are known to be on the device, and
 * pendingLanguageTags holds tags whose download requests are in flight. loadLanguageModel and
 * refreshLanguageModel add a tag to the pending list, and both their success and failure callbacks
 * call onFinishedLoading. Once the pending list empties, onFinishedLoading resumes the coroutines
 * parked by awaitPendingDownloads. queueTranslation swaps anchor links for placeholders before
 * translating and restores them afterwards, and it delivers results only while the lifecycle is
 * resumed.
 */
package com.telrero.dailyfixme.utils

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.telrero.dailyfixme.R
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object LanguageLoader {
    private val modelManager = RemoteModelManager.getInstance()
    private var hasInitialisedLanguages = false
    /**
     * Filled by refreshDownloadedModelsList and by successful loadLanguageModel downloads, and
     * trimmed by deleteLanguageModel.
     */
    internal val loadedLanguageTags: MutableList<String> = mutableListOf()
    /**
     * A tag is added before its download request starts and removed in onFinishedLoading, whether
     * the request succeeds or fails.
     */
    private val pendingLanguageTags: MutableList<String> = mutableListOf()
    /**
     * Coroutines suspended in awaitPendingDownloads; all are resumed together and the list is then
     * cleared.
     */
    private val continuationsWaitingDownload: MutableList<CancellableContinuation<Unit>> = mutableListOf()

    /**
     * Posted true after each loadLanguageModel download ends, even on failure, so observers
     * re-check isAvailable or isDownloading rather than reading the value.
     */
    val downloadStatusLiveData = MutableLiveData<Boolean>()

    suspend fun awaitPendingDownloads() {
        // Nothing to wait for when no download is pending
        if (pendingLanguageTags.isEmpty()) return

        // Suspends until onFinishedLoading empties the pending list; a cancelled waiter stays
        // listed but is skipped by the isActive check.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuationsWaitingDownload.add(continuation)
        }
    }

    suspend fun refreshDownloadedModelsList(clearExisting: Boolean = true): Boolean {
        if (clearExisting) loadedLanguageTags.clear()
        // Bridges the Task callbacks into a suspend result: true once the list is read, false on
        // failure, which leaves the tags as they were after the optional clear.
        return suspendCancellableCoroutine<Boolean> { continuation ->
            modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
                .addOnSuccessListener { models ->
                    val allTags = models.map { it.language }
                    // With clearExisting false this avoids duplicates: if the list holds "fr" and
                    // the device has fr and de, only "de" is appended.
                    val uniqueTags = allTags.filter { !loadedLanguageTags.contains(it) }
                    loadedLanguageTags.addAll(uniqueTags)
                    continuation.resume(true)
                }
                .addOnFailureListener {
                    continuation.resume(false)
                }
        }
    }

    fun isAvailable(languageTag: String): Boolean {
        // Model is downloaded, and ready for use
        return loadedLanguageTags.contains(languageTag)
    }

    fun isDownloading(languageTag: String): Boolean {
        // Model is in download queue
        return pendingLanguageTags.contains(languageTag)
    }

    fun isDownloadingAny(): Boolean {
        return pendingLanguageTags.isNotEmpty()
    }

    fun mustInitialiseLanguages(): Boolean {
        return !hasInitialisedLanguages
    }

    internal fun onFinishedLoading(languageTag: String) {
        // This will work regardless of success/failure of download
        pendingLanguageTags.remove(languageTag)
        // Waiters resume only when every download has finished, not after each one.
        if (pendingLanguageTags.isEmpty()) {
            continuationsWaitingDownload.forEach { continuation ->
                if (continuation.isActive && !continuation.isCompleted) {
                    continuation.resume(Unit)
                }
            }
            // Clearing prevents later calls from touching continuations that were already resumed.
            continuationsWaitingDownload.clear()
        }
    }

    fun loadLanguageModel(languageTag: String) {
        if (loadedLanguageTags.contains(languageTag)) return // Already downloaded
        if (pendingLanguageTags.contains(languageTag)) return // Download already in progress [LiveData will notify onChange]

        // Mark as pending
        pendingLanguageTags.add(languageTag)

        // Start download
        val languageName = Locale(languageTag).displayName
        val model = TranslateRemoteModel.Builder(languageTag).build()
        // Built with no conditions set, so no network or charging requirement is added.
        val conditions = DownloadConditions.Builder().build()
        modelManager.download(model, conditions)
            .addOnSuccessListener {
                onFinishedLoading(languageTag)
                // The guard avoids a duplicate when refreshDownloadedModelsList has already listed
                // the tag.
                if (!loadedLanguageTags.contains(languageTag)) loadedLanguageTags.add(languageTag)
                downloadStatusLiveData.postValue(true)
                // Toast
                toastOutcome(R.string.language_download_succeeded, languageName)
            }
            .addOnFailureListener { ex ->
                Lg.e(ex)
                onFinishedLoading(languageTag)
                downloadStatusLiveData.postValue(true)
                toastOutcome(R.string.language_download_failed, languageName)
            }
    }

    /**
     * Re-requests the model through the pending mechanism so awaitPendingDownloads waits on it; it
     * leaves loadedLanguageTags untouched, posts nothing and shows no toast.
     */
    fun refreshLanguageModel(languageTag: String) {
        if (pendingLanguageTags.contains(languageTag)) return  // Already being checked

        // Mark as pending
        pendingLanguageTags.add(languageTag)

        // Refresh status
        val model = TranslateRemoteModel.Builder(languageTag).build()
        val conditions = DownloadConditions.Builder().build()
        modelManager.download(model, conditions)
            .addOnSuccessListener { onFinishedLoading(languageTag) }
            .addOnFailureListener { ex ->
                Lg.e(ex)
                onFinishedLoading(languageTag)
            }
    }

    fun deleteLanguageModel(languageTag: String) {
        // The tag is dropped before deletion completes, so isAvailable reports false even if the
        // deletion then fails.
        loadedLanguageTags.remove(languageTag)
        val languageName = Locale(languageTag).displayName

        val model = TranslateRemoteModel.Builder(languageTag).build()
        modelManager.deleteDownloadedModel(model)
            .addOnSuccessListener {
                // Success
                toastOutcome(R.string.language_delete_succeeded, languageName)
            }
            .addOnFailureListener { ex ->
                Lg.e(ex)
                toastOutcome(R.string.language_delete_failed, languageName)
            }
    }

    internal fun toastOutcome(@StringRes messageId: Int, languageName: String) {
        // The string resource is formatted with the language name as its argument and shown with
        // the application context.
        Toast.makeText(ApplicationUtil.getContext(), ApplicationUtil.getContext().getString(messageId, languageName), Toast.LENGTH_LONG).show()
    }

    fun queueTranslation(
        lifecycle: Lifecycle,
        languageTag: String,
        sourceLanguageTag: String,
        originalText: String,
        action: (String, LanguageIdAndTranslateResult) -> Unit,
    ) {
        val extractedUrls = extractUrls(originalText)
        // Links are hidden behind "[URL]" placeholders so the translator cannot alter them.
        val withUrlsReplaced = if (extractedUrls.isNotEmpty()) replaceUrlsWithPlaceholders(originalText) else originalText
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(sourceLanguageTag)
            .setTargetLanguage(languageTag)
            .build()
        val translator = Translation.getClient(options)
        translator.translate(withUrlsReplaced)
            .addOnSuccessListener { translatedText ->
                val withUrlsReinserted = if (extractedUrls.isNotEmpty()) { reinsertUrls(translatedText, extractedUrls) } else translatedText
                // If the lifecycle is not resumed, the result is dropped and action is not called.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) action(withUrlsReinserted, LanguageIdAndTranslateResult.TRANSLATION_OK)
            }
            .addOnFailureListener {
                // On failure the caller receives the untranslated original text.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) action(originalText, LanguageIdAndTranslateResult.TRANSLATION_FAILED_MODEL_NOT_AVAILABLE)
            }
            .addOnCompleteListener { translator.close() }
    }

    fun queueTranslation(
        lifecycle: Lifecycle,
        languageTag: String,
        originalText: String,
        action: (String) -> Unit,
    ) {
        // Uses "en" as the source language and discards the result kind.
        queueTranslation(lifecycle, languageTag, "en", originalText) { t, _ -> action(t) }
    }

    private fun extractUrls(text: String): List<String>  {
        val matcher = Pattern.compile("<a(.*?)http[s]?://\\S+</a>").matcher(text)
        // Each call to find advances the matcher, so the URLs come out in document order.
        return generateSequence { if (matcher.find()) matcher.group() else null }.toList()
    }

    private fun replaceUrlsWithPlaceholders(text: String): String {
        // Uses the same pattern as extractUrls, so the nth placeholder stands for the nth
        // extracted URL.
        return Pattern.compile("<a(.*?)http[s]?://\\S+</a>").matcher(text).replaceAll("[URL]")
    }

    internal fun reinsertUrls(withUrls: String, urls: List<String>): String {
        val separateStrings = withUrls.split("[URL]")
        val urlsWithEmptyString = urls.plus("")  // Splitting yields one more part than there are URLs
        // "See [URL] and [URL]." splits into three parts; zipped with [u1, u2, ""], they join into
        // "See u1 and u2.". zip stops at the shorter list if the placeholder count changes.
        val zipped = separateStrings.zip(urlsWithEmptyString)
        return zipped.joinToString(separator = "") { pair -> pair.first + pair.second }
    }

    fun queueLanguageIdentification(
        lifecycle: Lifecycle,
        text: String,
        action: (String?) -> Unit,
    ) {
        val languageIdentifier = LanguageIdentification.getClient()
        languageIdentifier.identifyLanguage(text)
            .addOnSuccessListener { languageTag ->
                val actualLanguageTag = if (languageTag == "und") null else languageTag
                if (lifecycle.currentState == Lifecycle.State.RESUMED) action(actualLanguageTag)
            }
            .addOnFailureListener { if (lifecycle.currentState == Lifecycle.State.RESUMED) action(null) }
            .addOnCompleteListener { languageIdentifier.close() }
    }
}
