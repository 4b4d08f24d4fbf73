/*
 * Holds one food chart entry: an id, name, calories, benefits, image URL, creation time and linked
 * recipe, all optional. It can be passed between Android components as a Parcelable and read from
 * or written to JSON through Moshi.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class FoodChartList(
    var uuid: String?=null,
    var name: String?=null,
    var calories:String?=null,
    var benefits: String?=null,
    var imageUrl: String?=null,
    var createAt: String?= null,
    var linkedRecipe: LinkedRecipe? = null
): Parcelable
