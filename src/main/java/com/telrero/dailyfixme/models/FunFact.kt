/*
 * Holds one fun fact with its subject, message, category and flags for free content and
 * favourites, all of which are required.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FunFact (
    var categoryName:String,
    var isFavourite: Boolean,
    var isFreeContent:Boolean,
    var message:String,
    var subject:String,
    var uuid: String
    ) {}
