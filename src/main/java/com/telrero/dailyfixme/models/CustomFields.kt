/*
 * Holds five string properties, each defaulting to an empty string and bound to a JSON key of the
 * same name; CustomFieldsJsonAdapter falls back to these defaults for absent keys.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.internal.Keep

@JsonClass(generateAdapter = true)
@Keep
class CustomFields(

    @Json(name = "uuid")
    var uuid: String = "",

    @Json(name = "contactUuid")
    var contactUuid: String = "",

    @Json(name = "name")
    var name: String = "",

    @Json(name = "value")
    var value: String = "",

    @Json(name = "createdAt")
    var createdAt: String = ""
)
