package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.MoodStats
import com.squareup.moshi.JsonClass

/**
 * moodStats is required; if it is missing or null, MoodStatsResponseJsonAdapter fails to parse the
 * response.
 */
@JsonClass(generateAdapter = true)
@Keep
/**
 * Response obj received after a successful mood stats request.
 */
public class MoodStatsResponse(
  val moodStats: MoodStats
) : DfmApiResponse
