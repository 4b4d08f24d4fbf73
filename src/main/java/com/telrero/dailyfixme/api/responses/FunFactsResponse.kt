/*
 * Holds the list of fun facts returned by the API; Moshi maps it with FunFactsResponseJsonAdapter.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.FunFact
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class FunFactsResponse(
    val funFacts: List<FunFact>
) : DfmApiResponse
