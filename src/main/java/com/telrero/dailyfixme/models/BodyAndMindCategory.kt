/*
 * Holds one category as a Parcelable data class whose JSON form Moshi handles; virtualData is the
 * only nullable field.
 */
package com.telrero.dailyfixme.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class BodyAndMindCategory(
	var uuid: String,
	var order: Int,
	var name: String,
	var iconUrl: String,
	var headerVideoUrl: String,
	var virtualData: String?
): Parcelable
