/*
 * Holds one business contact as exchanged in JSON; every constructor property has a default, so a
 * missing key becomes an empty string, null or an empty list.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class BusinessContact(
    @Json(name = "uuid") var uuid: String = "",
    @Json(name = "imageUrl") var imageUrl: String? = null,
    @Json(name = "position") var position: String? = null,
    @Json(name = "department") var department: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "phoneNumber") var phoneNumber: String? = null,
    @Json(name = "website") var website: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "title") var title: String = "",
    @Json(name = "expirationDate") var expirationDate: String = "",
    @Json(name = "customFields") var customFields: List<CustomFields> = emptyList()
) : Serializable {
    /**
     * These flags sit outside the constructor, so the adapter neither reads nor writes them,
     * equals and copy ignore them, and Java serialization skips them.
     */
    @Transient var isHeader: Boolean = false
    @Transient var hideBusinessContact: Boolean = false

}
