/*
 * Holds the active and completed checklist lists of an API response; either list may be absent,
 * and it then defaults to null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ChecklistsResponse(
    val checklistsActive: List<Checklist>? = null,
    val checklistsCompleted: List<Checklist>? = null
) : Serializable, DfmApiResponse
