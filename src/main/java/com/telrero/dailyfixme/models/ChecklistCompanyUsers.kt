/*
 * Holds a company's checklist users, split into employees and clients, both required lists.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChecklistCompanyUsers(
    val employees: List<ChecklistUser>,
    val clients: List<ChecklistUser>
)
