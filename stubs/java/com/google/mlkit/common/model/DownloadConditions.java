// Stand-in for ML Kit's DownloadConditions (com.google.mlkit:common): the app uses the default (no
// Wi-Fi or charging requirement), and nothing is fetched here.
package com.google.mlkit.common.model;

public final class DownloadConditions {
    private DownloadConditions() {}

    /**
     * No requireWifi or requireCharging here, unlike ML Kit.
     */
    public static final class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
