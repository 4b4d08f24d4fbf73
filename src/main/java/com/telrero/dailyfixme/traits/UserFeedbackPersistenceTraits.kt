/*
 * Decides whether a review prompt may be shown, using the times it was shown before, stored as a
 * JSON array of epoch milliseconds in shared preferences. Each call loads that array, or starts
 * with an empty one when the key is missing or the JSON cannot be decoded. It then drops entries a
 * year old or older and compares the time since the latest entry against a wait that grows with
 * the count: 14 days after one prompt, 90 after two, 365 after three or more. Recording a prompt
 * appends the current time and writes the array back. Nothing is kept in memory between calls.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Preference key holding the JSON array of prompt times.
 */
private const val PREF_REVIEW_PROMPT_TIMESTAMPS = "reviewTimestamps"

interface UserFeedbackPersistenceTraits {

    /**
     * Created fresh on each check or record call by the companion and then discarded, so the array
     * here is a working copy of what is in preferences.
     */
    private class ReviewPromptTimestamps(private var timestamps: LongArray) {

        /**
         * Waits before the next prompt, chosen by how many prompts remain after pruning; the
         * 365-day value also sets the pruning cutoff.
         */
        private val throttleIntervalAfterFirstPrompt = millisForDays(14)
        private val throttleIntervalAfterSecondPrompt = millisForDays(90)
        private val throttleIntervalAfterThirdPrompt = millisForDays(365)

        private fun toJson(): String {
            val moshi: Moshi = Moshi.Builder().build()
            val jsonAdapter: JsonAdapter<LongArray> = moshi.adapter(LongArray::class.java)
            return jsonAdapter.toJson(timestamps)
        }

        /**
         * Keeps only entries later than 365 days before now. For example, once the oldest of three
         * entries passes a year, the count drops to 2 and the 90-day wait applies again.
         */
        private fun pruneOldTimestamps() {
            val oneYearAgo = System.currentTimeMillis() - throttleIntervalAfterThirdPrompt
            this.timestamps =
                timestamps.filter { it > oneYearAgo }.toTypedArray().toLongArray()
        }

        /**
         * Example: with one stored entry from 10 days ago, 10 days is under 14, so this returns
         * false; at 15 days it returns true.
         */
        private fun canShowReviews(): Boolean {

            val latest: Long = when {
                timestamps.isEmpty() -> 0
                else -> timestamps.maxOf { it }
            }

            val elapsedSinceLatestPrompt: Long = System.currentTimeMillis() - latest

            val isFirstPrompt = timestamps.isEmpty()
            if (isFirstPrompt) {
                return true
            }

            // The count used here is the one left after pruning, not every prompt ever shown.
            return when (timestamps.size) {
                1 -> elapsedSinceLatestPrompt > throttleIntervalAfterFirstPrompt
                2 -> elapsedSinceLatestPrompt > throttleIntervalAfterSecondPrompt
                else -> elapsedSinceLatestPrompt > throttleIntervalAfterThirdPrompt
            }
        }

        companion object Factory {

            /**
             * Returns null when decoding throws, with the raw JSON logged, or when the adapter
             * yields null.
             */
            private fun fromJson(json: String): ReviewPromptTimestamps? {

                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<LongArray> = moshi.adapter(LongArray::class.java)

                val data: LongArray? = try {
                    jsonAdapter.fromJson(json)
                } catch (e: Exception) {
                    Lg.e("Could not decode ReviewPromptTimestamps from JSON: $json")
                    null
                }

                if (null != data) {
                    return ReviewPromptTimestamps(data)
                }

                return null
            }

            /**
             * Null when nothing has been saved under the key yet.
             */
            private fun loadFromStorage(): ReviewPromptTimestamps? {
                val json: String? = SharedPrefUtil.loadString(PREF_REVIEW_PROMPT_TIMESTAMPS)
                return if (null != json) {
                    fromJson(json)
                } else {
                    null
                }
            }

            /**
             * The pruned array is not saved here, so storage only shrinks on the next record call.
             */
            fun canShowReviews(): Boolean {
                val timestamps =
                    loadFromStorage() ?: ReviewPromptTimestamps(longArrayOf())
                timestamps.pruneOldTimestamps()
                return timestamps.canShowReviews()
            }

            /**
             * Pruning before appending means the saved array holds only the last year's entries
             * plus the new one.
             */
            fun onReviewPromptWasShown() {
                val timestamps =
                    loadFromStorage() ?: ReviewPromptTimestamps(longArrayOf())
                timestamps.pruneOldTimestamps()
                timestamps.timestamps =
                    longArrayOf(*timestamps.timestamps, System.currentTimeMillis())
                SharedPrefUtil.save(timestamps.toJson(), PREF_REVIEW_PROMPT_TIMESTAMPS)
            }

            /**
             * 24 * 3600 * 1000 = 86,400,000 fits in an Int, and days is multiplied as a Long; 14
             * days gives 1,209,600,000.
             */
            private fun millisForDays(days: Long): Long {
                val millisInDay: Long = (24 * 3600 * 1000).toLong()
                return days * millisInDay
            }

            @Suppress("unused")
            private fun millisForMinutes(minutes: Long): Long {
                val millisInMinute: Long = (60 * 1000).toLong()
                return minutes * millisInMinute
            }

        }

    }

    /**
     * Default interface method, so implementing classes share the same stored state through the
     * companion.
     */
    fun saveDialogWasDisplayed() {
        ReviewPromptTimestamps.onReviewPromptWasShown()
    }

    fun shouldShowDialogs(): Boolean {
        return ReviewPromptTimestamps.canShowReviews()
    }
}
