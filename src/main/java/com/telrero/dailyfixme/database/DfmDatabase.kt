/*
 * Defines the app's Room database at schema version 13 over six entity tables, along with its DAO
 * accessors. The companion holds hand-written migrations that take an older on-device schema
 * forward one version at a time, and the builder receives all of them through getMigrations.
 * migrateLegacyData runs separately: it moves a legacy profile and its themes, held by ProfileUtil
 * and ThemeUtil, into Room. It then records which theme the migrated profile should use.
 */
package com.telrero.dailyfixme.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telrero.dailyfixme.database.entities.DbChatReadReceipt
import com.telrero.dailyfixme.database.entities.DbPremiumQuote
import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.database.entities.DbTextQuote
import com.telrero.dailyfixme.database.entities.DbTheme
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.ThemeUtil

import kotlin.coroutines.CoroutineContext

/**
 * The version must equal the end of the last migration (12→13). Raising it needs a new Migration
 * in getMigrations, or Room cannot open databases created at an older version.
 */
@Database(
    entities = [
        DbProfile::class,
        DbTheme::class,
        DbTextQuote::class,
        DbPremiumQuote::class,
        DbRecentTextQuote::class,
        DbChatReadReceipt::class
    ],
    version = 13
)




abstract class DfmDatabase : RoomDatabase() {
    /**
     * The companion is named DatabaseMigrations, and DatabaseSingleton calls it by that name. The
     * SQL in each step must yield exactly the schema Room expects from the entity classes, because
     * Room checks the schema after migrating.
     */
    companion object DatabaseMigrations {
        private val migrate1to2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The index name follows Room's index_<table>_<column> pattern, so schema
                // validation can match it to the entity's index.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DbTheme_profileId`" +
                            " ON `DbTheme` (`profileId`)"
                )
            }
        }

        private val migrate2to3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps this step from failing if the table is already present.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DbTextQuote` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                            "NOT NULL, `quote` TEXT NOT NULL, `uuid` TEXT NOT NULL, `author` TEXT," +
                            " `hasShown` INTEGER NOT NULL)"
                )
            }
        }

        private val migrate3to4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a DEFAULT when ALTER TABLE adds a NOT NULL column, so existing
                // profiles get 0 (false).
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `canCreatePlaylist` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        private val migrate4to5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing quotes start with an empty category string, which
                // getAllQuotesWithCategories treats as having no categories.
                database.execSQL(
                    "ALTER TABLE DbTextQuote ADD COLUMN quoteCategories TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        private val migrate5to6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `teamGoalTracker` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        private val migrate6to7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This step uses six statements because SQLite's ALTER TABLE adds only one column
                // per statement. Existing rows get '' or 0.
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `profilePictureUrl` TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `department` TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `fullAccessBusinessChat` INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `messageEmployees` INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `messageClients` INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `createGroupChat` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        private val migrate7to8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `companyLogoUrl` TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        private val migrate8to9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with no other default, so existing profiles hold NULL
                // here.
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `leadershipRoles` TEXT DEFAULT NULL"
                )
            }
        }

        private val migrate9to10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // favourite, articleUuid, author and quoteCategories are nullable. publishDate is
                // an INTEGER, which getPremiumQuotes sorts by.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DbPremiumQuote` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "`imageUrl` TEXT NOT NULL," +
                            "`quoteText` TEXT NOT NULL," +
                            "`uuid` TEXT NOT NULL," +
                            "`createdAt` TEXT NOT NULL," +
                            "`publishDate` INTEGER NOT NULL," +
                            "`favourite` INTEGER," +
                            "`articleUuid` TEXT," +
                            "`author` TEXT," +
                            "`quoteCategories` TEXT" +
                            ")"
                )
            }
        }
        private val migrate10to11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing quotes become non-favourites. This same version step also creates the
                // recent-quotes table below.
                database.execSQL(
                    "ALTER TABLE DbTextQuote ADD COLUMN `isFavorite` INTEGER NOT NULL DEFAULT 0"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DbRecentTextQuote` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "`uuid` TEXT NOT NULL," +
                            "`quote` TEXT NOT NULL," +
                            "`author` TEXT NOT NULL," +
                            "`isFavorite` INTEGER NOT NULL," +
                            "`publishDate` INTEGER NOT NULL" +
                            ")"
                )
            }
        }
        private val migrate11to12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `DbProfile` ADD COLUMN `hasSurveyPollPermission` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }
        private val migrate12to13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // roomId is the primary key, so ChatReadReceiptDao's REPLACE insert overwrites a
                // room's previous receipts row.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DbChatReadReceipt` (" +
                            "`roomId` TEXT PRIMARY KEY NOT NULL," +
                            "`receipts` TEXT)"
                )
            }
        }

        /**
         * Room chains steps by their start and end versions. Every consecutive step from 1 to 13
         * must be present, or upgrading from the version at a gap fails.
         */
        fun getMigrations(): Array<Migration> {
            return arrayOf(
                migrate1to2, migrate2to3, migrate3to4, migrate4to5, migrate5to6,
                migrate6to7, migrate7to8, migrate8to9, migrate9to10, migrate10to11, migrate11to12,
                migrate12to13
            )
        }
    }

    abstract fun chatReadReceiptsDao(): ChatReadReceiptDao

    abstract fun profileDao(): ProfileDao

    abstract fun textQuoteDao(): TextQuoteDao

    abstract fun premiumQuoteDao(): PremiumQuoteDao

    abstract fun recentTextQuoteDao(): RecentTextQuoteDao

    /**
     * Checks for legacy user profile data. If any exists, converts it to the newer model and
     * saves it to the Room database. Upon successful save, removes the legacy data.
     */
    fun migrateLegacyData(coroutineContext: CoroutineContext) {
        // Returns at once when ProfileUtil holds no legacy profile.
        val legacyProfile = ProfileUtil.legacyProfile ?: return
        // Order matters: the themes need the new profile id as their owner, and the id of the
        // chosen theme then becomes the active theme.
        val migratedId = migrateProfile(legacyProfile)
        val themeId = migrateThemes(migratedId)
        // Passes this database so ProfileUtil can store the active theme id within the given
        // coroutine context.
        ProfileUtil.setProfileActiveThemeId(coroutineContext, themeId, this)
    }

    private fun migrateProfile(legacyProfile: Employee): Int {
        // Room's @Insert returns the new rowid as a Long, which is narrowed to Int to serve as the
        // profile id.
        val id = profileDao().insertProfile(legacyProfile.toNewDbModel()).toInt()
        // Legacy data is removed only after the insert returns. An insert that throws therefore
        // leaves the legacy profile in place.
        ProfileUtil.setActiveProfileDbId(id)
        ProfileUtil.removeLegacyProfile()
        return id
    }

    private fun migrateThemes(migratedProfileId: Int): Int {
        // Stock themes go in first, so the transient stock theme exists as a fallback below.
        insertStockThemesForNewProfile(migratedProfileId)
        val legacyBusiness = ThemeUtil.legacyBusinessTheme
        val legacyPromos = ThemeUtil.legacyPromoThemes.orEmpty()
        // Holds the rowid of the inserted legacy business theme, or 0 when there is none; 0 means
        // no theme has been picked yet. For example, if the insert returns 7, themeId is 7 and the
        // fallback below is skipped.
        var themeId = legacyBusiness
            ?.let { theme -> profileDao().insertTheme(theme.toNewDbModel(migratedProfileId, null)) }
            ?.toInt()
            ?: 0
        // Promo themes are stored under the profile but are never picked as the selected theme.
        if (legacyPromos.isNotEmpty()) profileDao().insertThemes(legacyPromos.map { it.toNewDbModel(migratedProfileId) })
        // Re-reads the profile so the stock theme rows carry their generated ids. If the profile
        // is not found, no selection is saved, but themeId is still returned.
        profileDao().getProfile(migratedProfileId)?.let { migrated ->
            // Without a legacy business theme, fall back to the transient stock theme
            if (themeId == 0) {
                // If no DFM_TRANSIENT theme is found, themeId stays 0.
                migrated.themes.find { theme ->
                    theme.stockThemeId == StockTheme.DFM_TRANSIENT.makeIdentifier()
                }?.let { themeId = it.id }
            }
            migrated.profile.selectedThemeId = themeId
            profileDao().updateProfile(migrated.profile)
        }
        // Legacy theme data is cleared whether or not the profile row was found.
        ThemeUtil.removeLegacyThemeData()
        return themeId
    }

    /**
     * Inserts the set of stock-theme rows that StockTheme builds for the profile. It can also be
     * called for profiles created outside migration.
     */
    fun insertStockThemesForNewProfile(profileId: Int) {
        val themes = StockTheme.newDbRecordSet(profileId)
        profileDao().insertThemes(themes)
    }
}
