/*
 * Keeps an in-memory cache of every stored user profile, keyed by database row id, along with the
 * active row id, and stores that id and token-expiry timing in shared preferences.
 * initialiseProfileIfNeeded fills the cache from the profile DAO, and it must run, directly or
 * through forceLoadProfile, before getProfile returns anything. updateProfileFromResponse and
 * restoreOtherProfileToDb turn a registration response into an Employee, then either update the
 * active row or insert a new row with stock themes and reload the cache. clearAllLoginDataAsync
 * wipes the cache, the related preference keys and several tables on the IO dispatcher.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.PrefsBackupAgent
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.api.routes.RegistrationRoutes
import com.telrero.dailyfixme.database.DatabaseSingleton
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.database.entities.DbProfile
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.BiometricTokens
import com.telrero.dailyfixme.models.Employee
import com.telrero.dailyfixme.traits.AppUpdateChecker
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ProfileUtil {

    private const val LEGACY_PROFILE_SAVE_KEY = "profile"
    private const val ACTIVE_PROFILE_DB_ID_KEY = "ActiveProfileId"
    const val SAVE_EXPIRY_MILLIS_KEY = "expiryMillis"
    private const val LAST_TOKEN_VALIDATION_TIME = "lastTokenValidation"
    /**
     * Zero means no active profile; getProfile then looks up key 0, which yields null unless a row
     * really has id 0.
     */
    private const val DB_ID_NOT_SET = 0
    private const val EMPTY_STRING_ARRAY = "[]"

    /**
     * Holds every stored profile, not only the active one, so setActiveProfileDbId can switch
     * profiles without a reload. Clearing assigns a fresh map rather than emptying this one.
     */
    private var availableProfilesWithDbIds: MutableMap<Int, Employee> = mutableMapOf()
    /**
     * Mirrors the value saved under ACTIVE_PROFILE_DB_ID_KEY once it has been loaded or set;
     * clearCachedProfileData resets only this field and leaves the preference in place.
     */
    private var activeDbId: Int = DB_ID_NOT_SET

    val legacyProfile: Employee?
        get() {
            return SharedPrefUtil.loadObject(LEGACY_PROFILE_SAVE_KEY, Employee::class.java)
        }

    fun removeLegacyProfile() {
        SharedPrefUtil.remove(LEGACY_PROFILE_SAVE_KEY)
    }

    /**
     * Reads every profile row and keeps only its loginToken and accessToken, giving one
     * BiometricTokens pair per row in the order the DAO returns them.
     */
    fun getAllProfiles(context: CoroutineContext, dbInstance: DfmDatabase): List<BiometricTokens> {
        val profiles = dbInstance.profileDao().getProfiles()
        return profiles.map { BiometricTokens(it.loginToken, it.accessToken) }
    }

    fun initialiseProfileIfNeeded(context: CoroutineContext, database: DfmDatabase) {
        // The check uses the in-memory activeDbId before it is reloaded from preferences, so the
        // method does nothing while the current id resolves to a cached profile.
        if (getProfile() != null) {
            // The profile has already been initialised
            return
        }

        val dbProfileWithThemes = database.profileDao().getProfilesWithThemes()
        // A missing preference falls back to 0, the not-set id.
        activeDbId = SharedPrefUtil.loadInteger(ACTIVE_PROFILE_DB_ID_KEY) ?: DB_ID_NOT_SET

        val availableProfilesWithDbIds = mutableMapOf<Int, Employee>()
        for (profileWithThemes in dbProfileWithThemes) {
            val dbProfile = profileWithThemes.profile
            val profile = Employee.fromDbModel(dbProfile)
            availableProfilesWithDbIds[dbProfile.id] = profile
        }

        // Themes are loaded for the active id only; the themes returned with each profile row are
        // not kept in the map.
        ThemeUtil.initialiseThemesForProfile(context, database, activeDbId)
        // The map is swapped in only after the loop and theme loading finish, so getProfile keeps
        // seeing the previous map until then.
        this.availableProfilesWithDbIds = availableProfilesWithDbIds
    }

    /**
     * The id is stored before memory is updated, and it is not checked against the cache: an
     * unknown id makes getProfile return null.
     */
    fun setActiveProfileDbId(dbId: Int) {
        SharedPrefUtil.save(dbId, ACTIVE_PROFILE_DB_ID_KEY)
        activeDbId = dbId
    }

    fun setProfileActiveThemeId(context: CoroutineContext, themeId: Int, db: DfmDatabase) {
        // Works on the in-memory active id; when no row matches, the whole call does nothing.
        val profileWithThemes = db.profileDao().getProfile(activeDbId)
        val dbProfile = profileWithThemes?.profile
        dbProfile?.selectedThemeId = themeId
        dbProfile?.let { db.profileDao().updateProfile(it)}
    }

    fun getActiveProfileId(): Int {
        return activeDbId
    }
    /**
     * The explicit JvmName keeps this property's getter from clashing on the JVM with the
     * getActiveProfileId function; the same applies to the other two properties.
     */
    val activeProfileId: Int @JvmName("activeProfileIdValue") get() = getActiveProfileId()

    fun getProfile(): Employee? {
        return availableProfilesWithDbIds[activeDbId]
    }
    val profile: Employee? @JvmName("profileValue") get() = getProfile()

    /**
     * Returns the cached profile when present; otherwise loads on the IO dispatcher and reads the
     * cache again, which still gives null when the active id has no row.
     */
    suspend fun forceLoadProfile(applicationContext: Context): Employee? {
        if (getProfile() != null) {
            return getProfile()
        }

        withContext(Dispatchers.IO) {
            val database = DatabaseSingleton.getInstance(applicationContext)
            initialiseProfileIfNeeded(coroutineContext, database)
        }

        return getProfile()
    }

    /**
     * Touches memory only; preferences and the database stay, so the next initialise rebuilds the
     * cache from the stored active id.
     */
    fun clearCachedProfileData() {
        availableProfilesWithDbIds = mutableMapOf()
        activeDbId = DB_ID_NOT_SET
    }

    fun shouldShowAds(): Boolean {
        // A missing profile counts as no ads.
        return getProfile()?.isPersonalSignupUser() == true
    }

    fun updateProfileFromResponse(context: CoroutineContext, dbInstance: DfmDatabase, response: RegisterResponse, shouldOverwriteProfile: Boolean = false, biometricToken: String? = null) {
        // With no cached profile this starts from a blank Employee; otherwise it mutates the
        // cached object in place.
        val profile = getProfile() ?: Employee()

        // An empty or null token keeps the existing login token.
        if (!response.token.isNullOrEmpty()) {
            profile.loginToken = response.token!!
        }
        profile.uuid = response.uuid
        profile.companyName = response.companyName
        profile.firstName = response.firstName
        profile.email = response.email
        profile.lastName = response.lastName
        profile.isClient = response.isClient
        profile.isPersonal = response.isPersonal
        profile.companyUuid = response.companyUuid ?: ""
        profile.companyLogoUrl = response.companyLogoUrl ?: ""
        profile.profilePictureUrl = response.profilePictureUrl
        profile.department = response.department ?: ""
        profile.employmentPosition = response.employmentPosition ?: ""

        setPermissions(response, profile)

        profile.leadershipRoles = response.leadershipRoles

        profile.shouldHideNames = response.shouldHideNames
        profile.createdAt = response.createdAt

        response.expirationDate?.let {
            if (it.isNotEmpty()) {
                saveExpiryTime(it)
            }
        }

        // Overwriting happens only when it is requested and the active row exists with a theme id.
        // For example, with shouldOverwriteProfile true but activeDbId 0 and no such row, the else
        // branch inserts a new profile.
        val existingProfile = dbInstance.profileDao().getProfile(activeDbId)
        val oldSelectedThemeId = existingProfile?.profile?.selectedThemeId

        if (shouldOverwriteProfile && oldSelectedThemeId != null) {
            // Carries the old selected theme into the upserted row, then replaces the cache entry
            // for the active id.
            val dbProfile = profile.toDbModelUpdate(activeDbId, oldSelectedThemeId)
            dbInstance.profileDao().upsertProfile(dbProfile)
            availableProfilesWithDbIds[activeDbId] = profile
        } else {
            // New-row path: the access token comes from biometricToken, or is empty when none is
            // given.
            profile.accessToken = biometricToken ?: ""
            val dbProfile = profile.toNewDbModel()
            val newProfileId = dbInstance.profileDao().insertProfile(dbProfile).toInt()

            dbInstance.insertStockThemesForNewProfile(newProfileId)
            setActiveProfileDbId(newProfileId)

            // Clearing first makes initialiseProfileIfNeeded rebuild the whole map from the
            // database, so the new row is included and themes load for the new active id.
            clearCachedProfileData()
            ThemeUtil.clearCachedThemeData()
            initialiseProfileIfNeeded(context, dbInstance)
        }

        PrefsBackupAgent.clearForcingRestorePromptOnLaunch()
    }

    private fun setPermissions(response: RegisterResponse, profile: Employee) {
        // Only the exact string "[]" resets every permission to false. A null roleAndPermissions
        // compares unequal, takes the first branch, yields null permissions and leaves the
        // profile's permissions unchanged.
        if (response.roleAndPermissions?.permissionIds != EMPTY_STRING_ARRAY) {
            val permissions = response.roleAndPermissions?.permissionIds?.let {
                ObjectSerializerHelper.stringToObjectList(it, String::class.java)
            }
            permissions?.let {
                profile.setPermissions(permissions)
            }
        } else {
            profile.resetPermissionsToFalse()
        }
    }

    /**
     * Always inserts a new row and makes it active. Both tokens come from the supplied pair rather
     * than the response. The expiry preferences are single keys, so each call replaces the values
     * saved for earlier profiles.
     */
    fun restoreOtherProfileToDb(context: CoroutineContext, dbInstance: DfmDatabase, response: RegisterResponse, tokens: BiometricTokens) {
        val uuid = response.uuid
        val loginToken = tokens.token
        val accessToken = tokens.accessCode
        val companyName = response.companyName
        val firstName = response.firstName
        val email = response.email
        val lastName = response.lastName
        val isClient = response.isClient
        val isPersonalSignupUser = response.isPersonal
        val companyUuid = response.companyUuid ?: ""
        val companyLogoUrl = response.companyLogoUrl ?: ""
        val profilePictureUrl = response.profilePictureUrl
        val department = response.department ?: ""
        val employmentPosition = response.employmentPosition ?: ""
        val leadershipRoles = response.leadershipRoles
        val shouldHideNames = response.shouldHideNames
        val createdAt = response.createdAt

        // These fields are not in the response and start empty.
        val expireDate = ""
        val isUserTrained = ""
        val userExperience = ""
        val latestVideoUrl = ""

        val newProfile = Employee(uuid, firstName, lastName, email, userExperience, employmentPosition, accessToken,
            loginToken, latestVideoUrl, isUserTrained, createdAt, expireDate, companyName,
            companyLogoUrl, profilePictureUrl, department, isPersonalSignupUser,
            isClient, shouldHideNames = shouldHideNames, companyUuid = companyUuid, leadershipRoles = leadershipRoles)

        setPermissions(response, newProfile)

        response.expirationDate?.let {
            if (it.isNotEmpty()) {
                saveExpiryTime(it)
            }
        }

        val dbProfile = newProfile.toNewDbModel()
        val newProfileId = dbInstance.profileDao().insertProfile(dbProfile).toInt()

        dbInstance.insertStockThemesForNewProfile(newProfileId)
        setActiveProfileDbId(newProfileId)
        // The new id is not yet in the map, so getProfile returns null, the early return is
        // skipped, and the map is rebuilt.
        initialiseProfileIfNeeded(context, dbInstance)
    }

    /**
     * Returns the Job so callers can wait for the wipe. Because it runs in the activity's
     * lifecycleScope, the work is cancelled if that scope ends first.
     */
    fun clearAllLoginDataAsync(activity: AppCompatActivity, unregisterFirebaseToken: Boolean): Job {
        return activity.lifecycleScope.launch(Dispatchers.IO) {
            availableProfilesWithDbIds = mutableMapOf()
            activeDbId = 0

            ThemeUtil.clearCachedThemeData()

            SharedPrefUtil.remove(SAVE_EXPIRY_MILLIS_KEY)
            SharedPrefUtil.remove(LAST_TOKEN_VALIDATION_TIME)
            SharedPrefUtil.remove(ACTIVE_PROFILE_DB_ID_KEY)
            SharedPrefUtil.remove("HABIT_MAIN_PAGE_HAVE_PROMPTED")
            SharedPrefUtil.remove("NumberQuotes")
            SharedPrefUtil.remove("StartTimeQuotes")
            SharedPrefUtil.remove("EndTimeQuotes")
            SharedPrefUtil.remove("DaysOfWeek")

            AppUpdateChecker.clearLastAppUpdateCheck()

            if (unregisterFirebaseToken) {
                RegistrationRoutes.unregisterDeviceToken(activity.lifecycleScope)
            }

            // Clear saved data from database
            val context = activity.applicationContext
            val dao = DatabaseSingleton.getInstance(context).profileDao()
            // Only the profile part of each row is passed to deleteProfileData.
            val dbProfiles: List<DbProfile> = dao.getProfilesWithThemes().map { it.profile }
            dao.deleteProfileData(dbProfiles)
            clearPremiumQuoteDao()
            DatabaseSingleton.getInstance(ApplicationUtil.getContext()).recentTextQuoteDao().clearTable()
            clearChatReadReceipts()
        }
    }

    fun clearChatReadReceipts() {
        val dao = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).chatReadReceiptsDao()
        dao.clearTable()
    }

    fun clearPremiumQuoteDao() {
        val dao = DatabaseSingleton.getInstance(ApplicationUtil.getContext()).premiumQuoteDao()
        dao.clearTable()
    }

    fun isTokenValidationDue(): Boolean {
        // A missing timestamp counts as 0, so validation is due at once.
        val lastValidatedTime = SharedPrefUtil.loadLong(LAST_TOKEN_VALIDATION_TIME) ?: 0L
        val now = Date().time

        // Validate at most once per day
        return now > lastValidatedTime + 86400000L
    }

    fun saveExpiryTime(expiryTime: String) {
        val now = Date().time
        // Saving an expiry also records now as the last validation time, which restarts the
        // one-day window in isTokenValidationDue.
        SharedPrefUtil.save(now, LAST_TOKEN_VALIDATION_TIME)

        val expiryMillis = DateUtil.dateInMillis(expiryTime)
        Lg.d("Now: $now, Expires: $expiryMillis")
        SharedPrefUtil.save(expiryMillis, SAVE_EXPIRY_MILLIS_KEY)
    }

    fun getExpiryTime(): Long? {
        return SharedPrefUtil.loadLong(SAVE_EXPIRY_MILLIS_KEY)
    }

    /**
     * Reads the preference directly and gives null when it was never saved, so after
     * clearCachedProfileData it can differ from getActiveProfileId, which returns 0.
     */
    fun getActiveProfileDbId(): Int? {
        return SharedPrefUtil.loadInteger(ACTIVE_PROFILE_DB_ID_KEY)
    }
    val activeProfileDbId: Int? @JvmName("activeProfileDbIdValue") get() = getActiveProfileDbId()
}
