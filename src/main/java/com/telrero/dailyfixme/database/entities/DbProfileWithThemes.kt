/*
 * Room query result that pairs one DbProfile with every DbTheme whose profileId equals that
 * profile's id.
 */
package com.telrero.dailyfixme.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class DbProfileWithThemes(
    @Embedded val profile: DbProfile,
    @Relation(
        parentColumn = "id",
        entityColumn = "profileId"
    )
    val themes: List<DbTheme>,
)
