// Stand-in for Google's User Messaging Platform ConsentDebugSettings (com.google.android.ump:user-messaging-platform).
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    /**
     * Kept but never read; ConsentInformation here answers NOT_REQUIRED whatever geography is set.
     */
    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {}
    }

    public static final class Builder {
        private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {}

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
