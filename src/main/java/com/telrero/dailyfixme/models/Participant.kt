/*
 * Holds one participant's identifiers, names and client flag as a JSON-mapped, serializable value
 * with defaults for every property, plus a selection flag.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class Participant(
    @Json(name = "employeeUuid") var employeeUuid: String = "",
    @Json(name = "employeeName") var employeeName: String = "",
    @Json(name = "firstName") var firstName: String = "",
    @Json(name = "lastName") var lastName: String = "",
    @Json(name = "isClient") var isClient: Boolean = false
): Serializable {
    @Transient var isCheck: Boolean = false
}
