// Stand-in for ML Kit's LanguageIdentifier (com.google.mlkit:language-id): there is no
// identification model here, so every text is "und" (undetermined).
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentifier {
    private static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {}

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(UNDETERMINED_LANGUAGE_TAG);
    }
}
