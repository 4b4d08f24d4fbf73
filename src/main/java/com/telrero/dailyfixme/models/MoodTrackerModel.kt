/*
 * Declares no properties, so its JSON form is always an empty object.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class MoodTrackerModel
