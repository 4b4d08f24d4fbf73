/*
 * Holds a required token and access code, both non-null and serializable.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class BiometricTokens(val token: String, val accessCode: String) : Serializable
