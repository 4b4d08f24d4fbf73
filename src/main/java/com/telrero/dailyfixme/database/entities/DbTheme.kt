/*
 * Room table that holds one profile's theme: three colour ints, optional stock-theme, promo and
 * company strings, and a creation-time string.
 */
package com.telrero.dailyfixme.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a profile deletes its themes; changing a referenced profile id is refused. The
 * profileId index serves these checks.
 */
@Entity(
        foreignKeys = [ForeignKey(
                entity = DbProfile::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("profileId"),
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.RESTRICT
        )],
        indices = [Index (value =  ["profileId"])]
)
data class DbTheme (
        @PrimaryKey(autoGenerate = true)
        val id : Int,
        val profileId: Int,
        val stockThemeId : String?,
        val promoUuid : String?,
        val backgroundColour : Int,
        val primaryColour: Int,
        val secondaryColour: Int,
        val companyName: String?,
        val companyLogo: String?,
        val iconImage: String?,
        val created_at : String?
)
