/*
 * A Room DAO for profiles and their themes. Reads return profiles either bare or joined with their
 * DbTheme rows. Inserts return rowids that callers use as ids, and upsertProfile chooses between
 * insert and update from the id.
 */
package com.telrero.dailyfixme.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.database.entities.DbProfileWithThemes
import com.telrero.dailyfixme.database.entities.DbTheme

@Dao
interface ProfileDao {
    @Query("SELECT * FROM DbProfile")
    @Transaction
    fun getProfilesWithThemes(): List<DbProfileWithThemes>

    @Query("SELECT * FROM DbProfile WHERE id = :profileId")
    @Transaction
    fun getProfile(profileId: Int): DbProfileWithThemes?

    @Query("SELECT * FROM DbProfile")
    @Transaction
    fun getProfiles(): List<DbProfile>

    /**
     * Returns the new row's rowid, which migrateProfile uses as the profile id.
     */
    @Insert
    fun insertProfile(profile: DbProfile): Long

    @Insert
    fun insertThemes(themes: List<DbTheme>)

    @Insert
    fun insertTheme(theme: DbTheme): Long

    @Update
    fun updateProfile(profile: DbProfile)

    /**
     * An id of 0 is treated as unsaved, so the row is inserted; any other id updates the existing
     * row. The rowid that insert returns is not passed back to the caller.
     */
    fun upsertProfile(profile: DbProfile) {
        if (profile.id == 0) insertProfile(profile) else updateProfile(profile)
    }

    @Delete
    fun deleteThemes(themes: List<DbTheme>)

    @Delete
    fun deleteProfileData(profileData: List<DbProfile>)
}
