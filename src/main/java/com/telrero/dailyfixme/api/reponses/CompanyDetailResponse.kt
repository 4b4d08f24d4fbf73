/*
 * Company branding data: a name, a logo URL, an optional icon URL and three colour strings;
 * Serializable, and kept by @Keep.
 */
package com.telrero.dailyfixme.api.reponses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
class CompanyDetailResponse(
	val companyName: String,
	val logoUrl: String,
	val iconUrl: String?,
	val backgroundColor: String,
	val primaryColor: String,
	val secondaryColor: String
) : DfmApiResponse, Serializable
