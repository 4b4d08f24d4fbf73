/*
 * Checks DfmDatabase under Robolectric on a real SQLite file named DfmDb. The first test opens it
 * through DatabaseSingleton and round-trips a profile through profileDao. The second takes the
 * current schema from an in-memory Room database and rebuilds each older version from it using the
 * added map. It writes one row per table and lets DatabaseSingleton's Room instance migrate and
 * validate the file. resetSingleton runs before each test and again before each version, so no
 * open instance or leftover file carries between them.
 */
package com.telrero.dailyfixme.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.telrero.dailyfixme.models.Employee
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's database: it opens through DatabaseSingleton, its DAOs work, and every migration carries data to 13. */
@RunWith(RobolectricTestRunner::class)
class DfmDatabaseTest {
    /**
     * A getter, so the application is fetched each time it is used.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * What each migration adds, by the version it leads to (read from the SQL in
     * DfmDatabase.getMigrations): a table or index by name, a column as "Table.column".
     */
    private val added = mapOf(
        2 to listOf("index_DbTheme_profileId"),
        3 to listOf("DbTextQuote"),
        4 to listOf("DbProfile.canCreatePlaylist"),
        5 to listOf("DbTextQuote.quoteCategories"),
        6 to listOf("DbProfile.teamGoalTracker"),
        7 to listOf("DbProfile.profilePictureUrl", "DbProfile.department", "DbProfile.fullAccessBusinessChat",
            "DbProfile.messageEmployees", "DbProfile.messageClients", "DbProfile.createGroupChat"),
        8 to listOf("DbProfile.companyLogoUrl"),
        9 to listOf("DbProfile.leadershipRoles"),
        10 to listOf("DbPremiumQuote"),
        11 to listOf("DbTextQuote.isFavorite", "DbRecentTextQuote"),
        12 to listOf("DbProfile.hasSurveyPollPermission"),
        13 to listOf("DbChatReadReceipt"),
    )

    /** DatabaseSingleton keeps its instance in a static that outlives a test: close it and forget it. */
    @Before
    fun resetSingleton() {
        // Reads and clears the private static field instance by reflection. Closing first releases
        // the file before deleteDatabase removes it, so the next getInstance builds a new
        // database.
        val field = DatabaseSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as DfmDatabase?)?.close()
        field.set(null, null)
        context.deleteDatabase("DfmDb")
    }

    @Test
    fun opensThroughSingletonAndProfileDaoStoresAndReads() {
        // insertProfile returns the new row id as a Long, which is narrowed to Int for getProfile.
        val db = DatabaseSingleton.getInstance(context)
        runBlocking(Dispatchers.IO) {
            val id = db.profileDao().insertProfile(Employee(uuid = "u-1", firstName = "Ann", companyName = "Acme").toNewDbModel()).toInt()
            val stored = db.profileDao().getProfile(id)!!
            assertEquals(listOf("u-1", "Ann", "Acme"), stored.profile.run { listOf(uuid, firstName, companyName) })
            // A new profile has no themes, so the relation yields an empty list.
            assertEquals(emptyList<Any>(), stored.themes)
        }
    }

    @Test
    fun everyOlderVersionMigratesItsRowsTo13() {
        // Room's own version-13 schema, creation order
        val room = Room.inMemoryDatabaseBuilder(context, DfmDatabase::class.java).build()
        // Lists every table and index that has SQL text; SQLite's auto-indexes have none. The
        // sqlite_ internals, room_master_table and android_metadata are left out, since SQLite,
        // Room or Android create those themselves. For an index, name differs from tbl_name.
        val schema = room.openHelper.writableDatabase.query("SELECT name, tbl_name, sql FROM sqlite_master WHERE sql IS NOT NULL" +
                " AND name NOT LIKE 'sqlite_%' AND name NOT IN ('room_master_table', 'android_metadata')").use { c ->
            generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
        }
        // Only the SQL is kept; the in-memory database is not needed again.
        room.close()
        // Version 13 is current and needs no migration, so the old versions are 1 to 12.
        for (n in 1..12) {
            // Closes the previous round's instance and deletes its file.
            resetSingleton()
            // Version n: the version-13 schema without what the migrations after n add; one row per table
            val later = (n + 1..13).flatMap { added.getValue(it) }
            // Writes the file where Room looks for DfmDb; the directory is created since it may
            // not exist yet.
            val old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("DfmDb").apply { parentFile!!.mkdirs() }, null)
            val rows = mutableMapOf<String, ContentValues>()
            for ((name, table, sql) in schema) {
                // Tables and indexes added after version n are skipped entirely.
                if (name in later) continue
                // Each later column is cut from its table's CREATE statement. The regex removes
                // the comma, the quoted name and the type and constraints that follow, up to the
                // next comma or closing parenthesis.
                old.execSQL(later.filter { it.startsWith("$name.") }
                    .fold(sql) { s, column -> s.replace(Regex(", `${column.substringAfter('.')}` [^,)]*"), "") })
                // Indexes are created but get no row.
                if (name != table) continue
                val values = ContentValues()
                old.rawQuery("PRAGMA table_info(`$name`)", null).use { c ->
                    while (c.moveToNext()) if (c.getString(2) == "TEXT") values.put(c.getString(1), "v$n") else values.put(c.getString(1), 1)
                }
                // insertOrThrow turns a constraint failure into a test failure, where insert would
                // return -1.
                old.insertOrThrow(name, null, values)
                rows[name] = values
            }
            // user_version is where SQLite keeps the version Room reads, so Room migrates from n.
            old.execSQL("PRAGMA user_version = $n")
            old.close()

            // Room runs n→13 with the app's migrations and validates the schema as it opens
            val db = DatabaseSingleton.getInstance(context)
            // Each table still holds exactly its one row with every value as inserted. getString
            // reads the integer 1 as "1", which matches getAsString on the ContentValues.
            for ((table, values) in rows) db.openHelper.writableDatabase.query("SELECT * FROM `$table`").use { c ->
                assertEquals("v$n $table", 1, c.count)
                c.moveToFirst()
                for (key in values.keySet()) assertEquals("v$n $table.$key", values.getAsString(key), c.getString(c.getColumnIndexOrThrow(key)))
            }
            // The profile's firstName comes back through the DAO's relation query as the version's
            // TEXT value, and single requires exactly one profile.
            runBlocking(Dispatchers.IO) { assertEquals("v$n", db.profileDao().getProfilesWithThemes().single().profile.firstName) }
        }
    }
}
