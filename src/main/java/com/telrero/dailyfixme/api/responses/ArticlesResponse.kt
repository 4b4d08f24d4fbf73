/*
 * Response carrying a required article list and an ad frequency that may be null or absent.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Article
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ArticlesResponse(
    val articles: List<Article>,
    val adFrequency: Int?
): DfmApiResponse
