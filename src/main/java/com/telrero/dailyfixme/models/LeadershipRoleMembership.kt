/*
 * Holds a role's uuid and name with flags for client and employee visibility, and is Serializable
 * for Java serialization.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class LeadershipRoleMembership(
    val uuid: String,
    val name: String,
    val isVisibleToClients: Boolean,
    val isVisibleToEmployees: Boolean
) : Serializable
