/*
 * A function object taking translated text. Each call forwards it to the host's
 * playWhenReadyOrStop with the quote's uuid, the fragment's languageTag read at call time, and the
 * stored voice selection, which may be null.
 */
package com.telrero.dailyfixme.scenes.quotesplayback

import com.telrero.dailyfixme.models.Quote
import com.telrero.dailyfixme.traits.TextToSpeechHost

/**
 * Handed to LanguageLoader.queueTranslation: speaks the translated quote in the fragment's
 * language, with the voice chosen in the voice settings.
 */
class SpeakQuoteCallback(
    private val host: TextToSpeechHost,
    private val quote: Quote,
    private val fragment: QuotesPlaybackFullScreenFragment,
    private val voiceSelection: String?,
) : (String) -> Unit {

    override fun invoke(translatedText: String) {
        host.playWhenReadyOrStop(quote.uuid, translatedText, fragment.languageTag, voiceSelection)
    }
}
