package com.telrero.dailyfixme.utils

/**
 * Downloads the feature flags
 */
class FeatureFlagsLoader(private val onComplete: ((FeatureFlags?) -> Unit)) : FileDownloader() {
    companion object {
        /** Where the flags file is downloaded from: a setting, so that a host can serve it. */
        var url = "https://flags.content.example/features.json"
    }

    /** Run the task */
    fun runTask() {
        FeatureFlagsTask(onComplete).execute()
    }

    /**
     * Inner class for loading the feature flags
     */
    private class FeatureFlagsTask(private val onComplete: ((FeatureFlags?) -> Unit)) :
            BaseAsyncRequest<FeatureFlags>() {

        override fun inBackground(): FeatureFlags? {
            try {
                // Builds a fresh FeatureFlags, separate from the shared getInstance() object.
                return FeatureFlags().apply {

                    // A failed download gives null. A parse failure is swallowed in
                    // decodeFromJson, so it gives an object with no flags instead.
                    getRemoteFileTextContents(url)?.run {
                        decodeFromJson(this)
                    } ?: return null
                }

            } catch (ex: Exception) {

                Lg.e("Error $ex")
            }

            return null
        }

        @Deprecated("See AsyncTask")
        override fun onPostExecute(result: FeatureFlags?) {
            // AsyncTask runs this on the main thread, so onComplete can touch the UI.
            onComplete(result)
        }
    }
}
