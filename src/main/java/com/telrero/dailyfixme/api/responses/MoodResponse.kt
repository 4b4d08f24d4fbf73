/*
 * Mood response body implementing DfmApiResponse, with highlights, a mutable list of histories,
 * stats, a reminder time and a reminder flag, all non-null; Moshi generates its adapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.MoodHighlights
import com.telrero.dailyfixme.models.MoodHistories
import com.telrero.dailyfixme.models.MoodStats
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class MoodResponse(
    val moodHighlights: MoodHighlights,
    val moodHistories: MutableList<MoodHistories>,
    val moodStats: MoodStats,
    val reminderTime: String,
    val reminderEnabled: Boolean
) : DfmApiResponse
