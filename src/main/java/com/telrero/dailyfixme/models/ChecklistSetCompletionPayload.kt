/*
 * Carries an item's UUID and whether it is completed, for Moshi JSON and Java serialization.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ChecklistSetCompletionPayload(
  val itemUuid: String,
  val isCompleted: Boolean
) : Serializable
