/*
 * Holds a non-null list of category strings under the categories key.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UpdateQuoteCategoriesRequest(
    val categories: List<String>,
): Serializable
