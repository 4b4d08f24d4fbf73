// Stand-in for ML Kit's Translation entry point (com.google.mlkit:translate).
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {}

    public static Translator getClient(TranslatorOptions options) {
        // The options are ignored, unlike in ML Kit.
        return new Translator();
    }
}
