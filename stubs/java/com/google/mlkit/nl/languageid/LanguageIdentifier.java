// Stand-in for ML Kit's LanguageIdentifier (com.google.mlkit:language-id, not served): hands the
// text on to Optimaize's language-detector (its built-in profiles) and answers the detected
// language's tag, or "und" (undetermined) when it can't tell.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

public final class LanguageIdentifier {
    private static final String UNDETERMINED_LANGUAGE_TAG = "und";
    private static LanguageDetector detector;

    LanguageIdentifier() {}

    public Task<String> identifyLanguage(String text) {
        try {
            Optional<LdLocale> language = detector().detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
            // Already complete when returned, unlike ML Kit's asynchronous task; only bare
            // language tags come back, never ML Kit's romanized ones with a Latn script part.
            return Tasks.forResult(language.isPresent() ? language.get().getLanguage() : UNDETERMINED_LANGUAGE_TAG);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The detector with every built-in language profile, read once. */
    private static synchronized LanguageDetector detector() throws java.io.IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                .build();
        }
        return detector;
    }

    public void close() {}
}
