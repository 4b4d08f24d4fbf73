// Stand-in for ML Kit's LanguageIdentification entry point (com.google.mlkit:language-id).
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
    private LanguageIdentification() {}

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
