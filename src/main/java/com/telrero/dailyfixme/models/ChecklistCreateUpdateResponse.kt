/*
 * API response carrying an optional checklist, which defaults to null when the JSON omits it.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChecklistCreateUpdateResponse(
    val checklist: Checklist? = null,
) : DfmApiResponse
