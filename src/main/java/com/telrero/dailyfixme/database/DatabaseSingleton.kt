/*
 * Lazily builds a single DfmDatabase file named DB_NAME, with every migration registered. It
 * caches the result in instance, and later calls return that same object.
 */
package com.telrero.dailyfixme.database

import android.content.Context

import androidx.room.Room

private const val DB_NAME = "DfmDb"

object DatabaseSingleton {

    private var instance: DfmDatabase? = null

    fun getInstance(appContext: Context): DfmDatabase =
        instance ?: Room.databaseBuilder(appContext, DfmDatabase::class.java, DB_NAME)
            .addMigrations(*DfmDatabase.DatabaseMigrations.getMigrations())
            .build()
            .also {
                // Caching the built database lets later calls skip the builder.
                instance = it
            }
}
