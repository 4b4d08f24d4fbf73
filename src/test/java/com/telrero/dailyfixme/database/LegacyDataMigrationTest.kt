/*
 * Tests DfmDatabase.migrateLegacyData against preferences written the way the old app stored them.
 * freshDatabase resets DatabaseSingleton, deletes the file, opens a new database and saves a
 * legacy Employee under "profile". Each test adds what it needs, runs migrate, and reads the
 * result back through profileDao, ProfileUtil, ThemeUtil and SharedPrefUtil. The first test stores
 * a business theme and a promo theme, then checks that everything moved, the legacy values are
 * cleared and a second run adds nothing. The second stores no business theme and checks which
 * theme is selected instead.
 */
package com.telrero.dailyfixme.database

import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import com.telrero.dailyfixme.utils.ThemeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DfmDatabase.migrateLegacyData (run at splash): the old app's profile and themes in preferences move into the database. */
@RunWith(RobolectricTestRunner::class)
class LegacyDataMigrationTest {
    /**
     * Opened fresh before each test.
     */
    private lateinit var db: DfmDatabase

    @Before
    fun freshDatabase() {
        // Closes and clears the private static instance by reflection and deletes the file, so
        // each test starts from an empty database.
        val field = DatabaseSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as DfmDatabase?)?.close()
        field.set(null, null)
        RuntimeEnvironment.getApplication().deleteDatabase("DfmDb")
        db = DatabaseSingleton.getInstance(RuntimeEnvironment.getApplication())
        // The old app's profile, under its legacy key
        SharedPrefUtil.saveObject(Employee(uuid = "e-1", firstName = "Ann", lastName = "Lee", companyName = "Acme"), Employee::class.java, "profile")
    }

    /**
     * Passes the runBlocking coroutine's context, on Dispatchers.IO, into migrateLegacyData and
     * blocks until it finishes.
     */
    private fun migrate() = runBlocking(Dispatchers.IO) { db.migrateLegacyData(coroutineContext) }

    @Test
    fun profileBusinessAndPromoThemesMoveIntoTheDatabase() {
        // The hex literals are Long values, and toInt keeps their low 32 bits, so 0xFF112233
        // becomes -15654349.
        val business = Theme().apply { primaryColour = 0xFF112233.toInt(); secondaryColour = 0xFF445566.toInt(); backgroundColour = 0xFF778899.toInt(); companyLogo = "logo.png" }
        SharedPrefUtil.saveObject(business, Theme::class.java, "theme")
        // The promo theme's colour is a hex string; the migration turns it into the Int 0xFF102030
        // checked below.
        SharedPrefUtil.saveObjectList(arrayListOf(PromoTheme(uuid = "promo-1", companyName = "Promo", primaryColour = "#102030")), PromoTheme::class.java, "promoThemes")

        migrate()

        val id = ProfileUtil.getActiveProfileId()
        // The new profile's id is also stored under ActiveProfileId.
        assertEquals(id, SharedPrefUtil.loadInteger("ActiveProfileId"))
        // All three legacy values are cleared once they have moved.
        assertNull(ProfileUtil.legacyProfile)
        assertNull(ThemeUtil.legacyBusinessTheme)
        assertNull(ThemeUtil.legacyPromoThemes)
        runBlocking(Dispatchers.IO) {
            val migrated = db.profileDao().getProfile(id)!!
            assertEquals(listOf("e-1", "Ann", "Lee", "Acme"), migrated.profile.run { listOf(uuid, firstName, lastName, companyName) })
            // One theme per StockTheme value, in the enum's order, since the lists are compared
            // whole.
            assertEquals(StockTheme.values().map { it.makeIdentifier() }, migrated.themes.mapNotNull { it.stockThemeId })
            // The business theme is the only one with neither a stock id nor a promo uuid.
            val stored = migrated.themes.single { it.stockThemeId == null && it.promoUuid == null }
            assertEquals(listOf(0xFF112233.toInt(), 0xFF445566.toInt(), 0xFF778899.toInt(), "logo.png"), stored.run { listOf(primaryColour, secondaryColour, backgroundColour, companyLogo) })
            assertEquals(0xFF102030.toInt(), migrated.themes.single { it.promoUuid == "promo-1" }.primaryColour)
            // When a business theme is present, it is the selected theme.
            assertEquals(stored.id, migrated.profile.selectedThemeId)
        }
        // The legacy profile is gone, so a second run does nothing
        migrate()
        // getProfiles counts every profile, so a duplicate from the second run would show as 2.
        runBlocking(Dispatchers.IO) { assertEquals(1, db.profileDao().getProfiles().size) }
    }

    @Test
    fun withoutABusinessThemeTheTransientStockThemeIsSelected() {
        // Only the legacy profile is in preferences here.
        migrate()
        runBlocking(Dispatchers.IO) {
            val migrated = db.profileDao().getProfile(ProfileUtil.getActiveProfileId())!!
            // The selected theme is found by id among the profile's themes and must be the
            // DFM_TRANSIENT stock theme.
            assertEquals(StockTheme.DFM_TRANSIENT.makeIdentifier(), migrated.themes.single { it.id == migrated.profile.selectedThemeId }.stockThemeId)
        }
    }
}
