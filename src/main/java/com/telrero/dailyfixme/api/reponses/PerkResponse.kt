/*
 * Response holding a non-null list of Perk items; Moshi reads it through a requested adapter.
 */
package com.telrero.dailyfixme.api.reponses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Perk
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PerkResponse(
	val perks: List<Perk>
) : DfmApiResponse
