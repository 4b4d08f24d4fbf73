/*
 * Response holding a single optional article, which defaults to null when the JSON omits it.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Article
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ArticleResponse(
    val article: Article? = null,
): DfmApiResponse
