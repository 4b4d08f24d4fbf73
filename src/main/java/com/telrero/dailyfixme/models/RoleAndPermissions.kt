/*
 * Nullable role id and permission-id string, both defaulting to null, serialized by a
 * Moshi-generated adapter.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RoleAndPermissions(
	@Json(name = "roleId")
	var roleId: Int? = null,
	@Json(name = "permissionIds")
	var permissionIds: String ? = null
)
