/*
 * Carries the email and password sent to create a company account, both required.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class CompanyCreateAccountRequest(
    val email: String,
    val password: String
) : Serializable
