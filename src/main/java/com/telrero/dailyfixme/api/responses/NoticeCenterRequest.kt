/*
 * Carries an optional list of notification category ids as a serializable request body that Moshi
 * maps to JSON.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class NoticeCenterRequest (
    var notificationCategories: MutableList<Int>? = null
) : Serializable
