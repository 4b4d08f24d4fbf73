// Stand-in for ML Kit's Translator (com.google.mlkit:translate): there is no translation engine
// here, so a translation is the text it is given.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translator {
    Translator() {}

    public Task<String> translate(String text) {
        // Returns the text untranslated; ML Kit's translates it.
        return Tasks.forResult(text);
    }

    public void close() {}
}
