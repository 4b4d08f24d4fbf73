/*
 * Holds the fields of a company account sign-up, turned to and from JSON by Moshi; only
 * deviceToken may be null.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class CompanyRegisterAppRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val deviceToken: String?,
    val platform: String
) : Serializable
