package com.telrero.dailyfixme.utils

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.HashMap

@JsonClass(generateAdapter = true)
class FeatureFlags {

    /**
     * Starts as a mutable HashMap so decodes merge into it. A new decode overwrites same-named
     * flags and keeps the rest.
     */
    @Json(name = "android") internal var featureFlags: Map<String, Boolean> = HashMap<String, Boolean>()

    /**
     * Build the flags from the json
     * @param json The json string value
     */
    fun decodeFromJson(json: String)
    {
        // Malformed JSON is printed and ignored, leaving the current flags unchanged.
        try {

            // Only 1 thread can access
            synchronized (featureFlags) {

                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(FeatureFlags::class.java)
                // A null parse result returns early with no change.
                val featureFlags = jsonAdapter.fromJson(json) ?: return

                (this.featureFlags as? HashMap)?.putAll(featureFlags.featureFlags)
            }
        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }

    /**
     * Get the flag with the given name, false if not found
     * @param name The name of the flag
     * @return The flag value
     */
    fun getFlag(name: String): Boolean
    {
        synchronized (featureFlags) {
            // Unknown flag names read as false.
            return featureFlags[name] ?: false
        }
    }
}
