/*
 * A Serializable model whose properties default to empty strings or false, except deletedAt, the
 * only nullable one, and image, which has no default and must always be supplied.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
class Donation(
    var uuid: String = "",
    var displayToEmployees: Boolean = false,
    var displayToClients: Boolean = false,
    var organisationName: String = "",
    var headline: String = "",
    var description: String = "",
    var donationPageUrl: String = "",
    var createdAt: String = "",
    var updatedAt: String = "",
    var deletedAt: String? = null,
    var image: Image,
) : Serializable
