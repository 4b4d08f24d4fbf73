/*
 * Holds a recipe reference as four nullable strings, each defaulting to null, which Moshi can read
 * from JSON and Android can pass as a Parcelable.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class LinkedRecipe(
    var uuid: String? = null,
    var title: String? = null,
    var category: String? = null,
    var imageUrl: String? = null,
) : Parcelable
