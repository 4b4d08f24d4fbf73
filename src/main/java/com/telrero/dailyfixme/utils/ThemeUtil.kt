package com.telrero.dailyfixme.utils

import android.view.View
import android.widget.Toast
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.database.DfmDatabase
import com.telrero.dailyfixme.database.entities.DbTheme
import com.telrero.dailyfixme.enums.DayPeriod
import com.telrero.dailyfixme.enums.StockTheme
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.IntoTheme
import com.telrero.dailyfixme.traits.LoginActivityCoupling
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

object ThemeUtil : LoginActivityCoupling {
    override var authorisedActivity: WeakReference<ContainerAbstract?>? = null

    /**
     * When this value is active within our system, it means that no promo or business theme is
     * active.
     */
    private const val DB_ID_NOT_SET = 0

    private const val LEGACY_BUSINESS_THEME_KEY = "theme"
    private const val LEGACY_PROMO_THEMES_KEY = "promoThemes"
    private const val LEGACY_SELECTED_THEME_ID_KEY = "themeSelection"

    val legacyBusinessTheme: Theme?
        get() = SharedPrefUtil.loadObject(
            LEGACY_BUSINESS_THEME_KEY,
            Theme::class.java
        )

    val legacyPromoThemes: List<PromoTheme>?
        get() = SharedPrefUtil.loadObjectList(
            LEGACY_PROMO_THEMES_KEY,
            PromoTheme::class.java
        )

    /**
     * The selection key is removed too, though no getter here reads it.
     */
    fun removeLegacyThemeData() {
        SharedPrefUtil.run {
            remove(LEGACY_BUSINESS_THEME_KEY)
            remove(LEGACY_PROMO_THEMES_KEY)
            remove(LEGACY_SELECTED_THEME_ID_KEY)
        }
    }

    /*
     *     ██████╗██╗      █████╗ ███████╗███████╗
     *    ██╔════╝██║     ██╔══██╗██╔════╝██╔════╝
     *    ██║     ██║     ███████║███████╗███████╗
     *    ██║     ██║     ██╔══██║╚════██║╚════██║
     *    ╚██████╗███████╗██║  ██║███████║███████║
     *     ╚═════╝╚══════╝╚═╝  ╚═╝╚══════╝╚══════╝
     */

    //SHOULD ALWAYS REFLECT WHAT IS IN THE DB!
    // THIS DICTIONARY USES THE THEME ID :)
    private var availableThemesWithDbIds: Map<Int, IntoTheme> = emptyMap()
    /**
     * DB_ID_NOT_SET means no theme row is active.
     */
    private var activeDbId: Int = DB_ID_NOT_SET
    private var activeThemeInstance: Theme? = null
    private var restorableThemeDbId: Int = DB_ID_NOT_SET

    fun initialiseThemesForProfile(
        coroutineContext: CoroutineContext,
        dbInstance: DfmDatabase,
        profileId: Int
    ) {
        // With no stored profile, the previously loaded theme state is kept.
        val themes = dbInstance.profileDao().getProfile(profileId) ?: return

        // Promo uuid is checked before stock id, so a row with both becomes a PromoTheme. An
        // unknown stock id falls back to DFM_TRANSIENT. With duplicate ids, the last row wins.
        this.availableThemesWithDbIds = themes.themes.associate {
            it.id to when {
                !it.promoUuid.isNullOrEmpty() -> PromoTheme.fromDbModel(it)
                !it.stockThemeId.isNullOrEmpty() -> StockTheme.fromId(it.stockThemeId)
                    ?: StockTheme.DFM_TRANSIENT

                else -> Theme.fromDbModel(it)
            }
        }

        // If we have no stored theme id, let's get the default dfm theme for persons and business default for business
        if (themes.profile.selectedThemeId == DB_ID_NOT_SET) {
            // Personal profiles default to the DFM_TRANSIENT stock row. Business profiles default
            // to the first row with neither a stock id nor a promo uuid. If no row qualifies,
            // nothing is activated.
            val defaultForProfile: DbTheme? = if(themes.profile.isPersonal) {
                themes.themes.firstOrNull() { it.stockThemeId == StockTheme.DFM_TRANSIENT.makeIdentifier()}
            } else {
                themes.themes.firstOrNull { it.stockThemeId.isNullOrEmpty() && it.promoUuid.isNullOrEmpty()}
            }

            defaultForProfile?.run{
                activateThemeByDbId(coroutineContext, dbInstance, this.id)
            }

        } else {
            // We need to activate the stored theme
            this.activateThemeByDbId(
                coroutineContext,
                dbInstance,
                themes.profile.selectedThemeId
            )

        }
    }

    private fun activateThemeByDbId(
        coroutineContext: CoroutineContext,
        database: DfmDatabase,
        dbId: Int
    ) {
        // Ids not in the map are ignored, so the map must be built first. An unknown id leaves
        // both the active id and the stored selection unchanged.
        if (!this.availableThemesWithDbIds.containsKey(dbId)) return

        this.activeDbId = dbId
        this.activeThemeInstance = this.availableThemesWithDbIds[dbId]?.toTheme()
        ProfileUtil.setProfileActiveThemeId(coroutineContext, dbId, database)
    }

    fun getTheme(): IntoTheme {
        // The temporary selection wins. If activeDbId is DB_ID_NOT_SET or not in the map,
        // DFM_TRANSIENT is used.
        return temporaryThemeSelectionInstance ?: availableThemesWithDbIds[this.activeDbId] ?: StockTheme.DFM_TRANSIENT
    }
    val theme: IntoTheme @JvmName("themeValue") get() = getTheme()

    fun getPromoThemes(): List<PromoTheme> = this.availableThemesWithDbIds.values.filterIsInstance<PromoTheme>()
    val promoThemes: List<PromoTheme> @JvmName("promoThemesValue") get() = getPromoThemes()


    //TEMPORARY THEME HANDLING//

    //TODO:This cannot be global, BUT the random dropdown has to remove their own temporary selection before leaving. Please sort this out
    private var temporaryThemeSelectionInstance: IntoTheme? = null
    var temporaryThemeSelection : IntoTheme?
        get(){ return temporaryThemeSelectionInstance }
        set(value) {
            // Only the first temporary selection records the id to restore, so chained selections
            // still revert to the theme active before any of them. Assigning null with nothing
            // pending also copies activeDbId here.
            if (temporaryThemeSelectionInstance == null)
            // If we are trying to set a new selection and there's no
            // pending selection we can still possibly yet revert to the currently active theme
            // once the temporary selection is removed. So save it for that purpose.
                this.restorableThemeDbId = this.activeDbId

            // Assigning null leaves activeThemeInstance as it was.
            if(value != null){
                activeThemeInstance = value?.toTheme()
            }

            temporaryThemeSelectionInstance = value
        }
    @JvmName("temporaryThemeSelectionValue") fun getTemporaryThemeSelection() = temporaryThemeSelection
    @JvmName("assignTemporaryThemeSelection") fun setTemporaryThemeSelection(value: IntoTheme?) { temporaryThemeSelection = value }
    fun revertThemeSelection(){
        this.activeDbId = this.restorableThemeDbId

        // This reads temporaryThemeSelection before the next line clears it.
        this.activeThemeInstance = this.temporaryThemeSelection?.toTheme()

        // This goes through the setter while a selection is still pending, so restorableThemeDbId
        // is not overwritten. The next line then resets it.
        this.temporaryThemeSelection = null
        this.restorableThemeDbId = DB_ID_NOT_SET
    }

    override fun onLoginInvalidated(activity: ContainerAbstract) {
        Toast.makeText(activity, R.string.login_info_corrupt, Toast.LENGTH_LONG).show()
    }

    /*
     *     ██████╗ ███████╗███████╗██████╗
     *     ██╔══██╗██╔════╝██╔════╝██╔══██╗
     *     ██║  ██║███████╗█████╗  ██████╔╝
     *     ██║  ██║╚════██║██╔══╝  ██╔══██╗
     *     ██████╔╝███████║███████╗██║  ██║
     *     ╚═════╝╚══════╝╚═╝  ╚═╝╚══════╝
     */

    // Sync updated profile data to instance vars, and the DB.
    fun updateThemeDataFromResponse(
        coroutineContext: CoroutineContext,
        dbInstance: DfmDatabase,
        profileResponse: RegisterResponse
    ) {
        val activeProfileId = ProfileUtil.activeProfileId
        if (activeProfileId == DB_ID_NOT_SET) return

        // Snapshot taken before any sync, so changes to the active theme can be detected
        // afterwards.
        val
                preOpActiveDbId = this.activeDbId

        val businessFromResponse: Theme? =
            if (profileResponse.isPersonal)
                null
            else
                Theme.forBusiness(profileResponse)

        // If the business theme has changed, handle it here.
        // If the active theme ID has changed...
        val businessThemeChanged =
                syncCompanyTheme(coroutineContext, dbInstance, businessFromResponse)
        // syncCompanyTheme sets activeDbId to DB_ID_NOT_SET when it deletes an active business
        // row, so a difference from the snapshot means that reset happened. Without braces, this
        // if governs only the nested if below.
        if (this.activeDbId != preOpActiveDbId)
        // If this was caused by the theme being deleted...
            if (businessFromResponse != null) {
                // The active theme is the freshly added business theme.
                val activeBusinessThemeId = dbInstance.profileDao().getProfile(activeProfileId)
                    ?.themes?.firstOrNull {
                        // The business row just inserted is found by matching identifiers, because
                        // its new row id is not returned here. If nothing matches, no theme is
                        // selected.
                        Theme.fromDbModel(it).makeIdentifier() ==
                                businessFromResponse.makeIdentifier()
                    }?.id ?: DB_ID_NOT_SET
                this.activeDbId = activeBusinessThemeId
                this.activeThemeInstance = null
            }

        // If the promo theme has changed, handle it here.
        val personaliseThemeChanged = syncPromoThemes(
            coroutineContext,
            dbInstance,
            profileResponse.promoThemes ?: emptyList()
        )

        /*
        If the theme database has changed in any way, update this object in-memory, too.
         */
        if (personaliseThemeChanged || businessThemeChanged) {
            // This rebuilds the map from the database, which now holds the inserted and deleted
            // rows.
            this.initialiseThemesForProfile(coroutineContext, dbInstance, activeProfileId)
        }

        // If the active theme has changed and there is a theme to animate from, prepare the animation.
        val themeHasChanged = (activeDbId != preOpActiveDbId)
        // The animation is flagged only when a start theme was captured first.
        if (pendingAnimationStartTheme != null && themeHasChanged) {
            pendingThemeHasUpdated = true
        }
    }

    /*
    *  Handles syncing of promo themes between remote and local.
    *  If the theme has changed, handle active theme.
     */
    fun syncPromoThemes(
        coroutineContext: CoroutineContext,
        dbInstance: DfmDatabase,
        themesFromServer: List<PromoTheme>
    ): Boolean {
        // Don't force anything to happen if we don't know the local profile.
        val activeProfileId = ProfileUtil.activeProfileId
        if (activeProfileId == DB_ID_NOT_SET) return false
        // Don't do it without a local profile. How would we attach the themes?
        val localProfile = dbInstance.profileDao().getProfile(activeProfileId) ?: return false
        // If the profile has a null theme list, nothing is synced and false is returned.
        val localPromoThemes = localProfile.themes?.filter {
            !it.promoUuid.isNullOrEmpty()
        } ?: return false

        /*  Themes which are locally stored but not from remote
        can be deleted.
        (Local themes without promo uuid are ignored.)  */
        val outdatedThemes = localPromoThemes.filter { localTheme ->
            themesFromServer.none { it.uuid == localTheme.promoUuid }
        }
        /* Themes which didn't previously exist will need to be
        downloaded because it's not in db
         */
        val newThemes = themesFromServer.filter { remoteTheme ->
            localPromoThemes.none { remoteTheme.uuid == it.promoUuid }
        }

        if (outdatedThemes.isEmpty() && newThemes.isEmpty()) return false

        // This is true only when a deleted row is the active theme.
        val activeDbIdRemoved = outdatedThemes.any { it.id == this.activeDbId }
        // Remove the oudated local theme data
        dbInstance.profileDao().deleteThemes(outdatedThemes)

        // If the active theme was the one removed, reset the active theme.
        if (activeDbIdRemoved) {
            // Until the map is rebuilt, getTheme falls back to DFM_TRANSIENT.
            this.activeDbId = DB_ID_NOT_SET
            this.activeThemeInstance = null
        }

        // Store any new promo themes we need.
        for (newTheme in newThemes) {
            dbInstance.profileDao().insertTheme(newTheme.toNewDbModel(activeProfileId))
        }

        // This is always true here because of the early return above.
        return outdatedThemes.isNotEmpty() || newThemes.isNotEmpty()
    }

    /*
    *  Handles syncing of the business theme between remote and local.
    *  If the theme has changed, handle active theme.
     */
    fun syncCompanyTheme(
        coroutineContext: CoroutineContext,
        dbInstance: DfmDatabase,
        companyFromServer: Theme?
    ): Boolean {
        // Don't force anything to happen if we don't know the local profile.
        val activeProfileId = ProfileUtil.activeProfileId
        if (activeProfileId == DB_ID_NOT_SET) return false
        // Don't do it without a local profile. How would we attach the themes?
        val localProfile = dbInstance.profileDao().getProfile(activeProfileId) ?: return false

        val localBusinessThemes = localProfile.themes?.filter {
            it.promoUuid.isNullOrEmpty() && it.stockThemeId.isNullOrEmpty()
        } ?: return false

        /* If there's a theme and if one doesn't already exist, insert it
        Business deleted/changed? Remove it!
         */
        val newBusinessTheme: Theme? = if (companyFromServer != null &&
            localBusinessThemes.none { companyFromServer.makeIdentifier() == Theme.fromDbModel(it).makeIdentifier()}) {
            companyFromServer
        } else null

        // Sync removes local business themes that no longer match the one from the server.
        val outdatedThemes = localBusinessThemes.filter {
            // A null server theme, as for personal profiles, marks every local business row as
            // outdated.
            companyFromServer == null ||
            companyFromServer.makeIdentifier() != Theme.fromDbModel(it).makeIdentifier()
        }

        // Handle changes to the theme.
        if(newBusinessTheme != null || outdatedThemes.isNotEmpty()) {
            // If the active theme was deleted, reset the active theme.
            val activeDbIdRemoved = outdatedThemes.any { it.id == this.activeDbId }
            dbInstance.profileDao().deleteThemes(outdatedThemes)
            if (activeDbIdRemoved) {
                this.activeDbId = DB_ID_NOT_SET
                this.activeThemeInstance = null
            }
            // If there's a new theme to add, add it :)
            if (newBusinessTheme != null) {
                // insertTheme returns the new row id as a Long, and it is narrowed to Int to match
                // the map keys.
                val newThemeId = dbInstance.profileDao()
                    .insertTheme(newBusinessTheme.toNewDbModel(activeProfileId, null))
                    .toInt()

                // If the active theme was deleted then selection should be wiped, and we can then revert to the new theme.
                if (activeDbIdRemoved)
                    // Storing the new row as the profile selection lets the later
                    // initialiseThemesForProfile activate it instead of falling back to the
                    // default.
                    ProfileUtil.setProfileActiveThemeId(
                        coroutineContext,
                        newThemeId,
                        dbInstance
                    )
            }
            return true
        }
        return false
    }

    //Set the Active theme according to the temporary selection.
    fun activateTemporarySelection(coroutineContext: CoroutineContext, dbInstance: DfmDatabase){
        if(temporaryThemeSelection == null) return
        val typeId = temporaryThemeSelection?.makeIdentifier() ?: return

        // Cleared before the lookup so getTheme stops returning the temporary theme. The setter
        // stores activeDbId as restorable, which the next line undoes.
        this.temporaryThemeSelection = null
        this.restorableThemeDbId = DB_ID_NOT_SET

        // Themes are matched by identifier, not row id, and the first match wins. With no match,
        // the active theme stays as it was.
        this.availableThemesWithDbIds.forEach {
            if(it.value.makeIdentifier() == typeId) {
                this.activateThemeByDbId(coroutineContext, dbInstance, it.key)
                return
            }
        }
    }

    /*
     *     VVVVVVVVVVVVVVVVVVVVVVVVVVVVVV
     *      V                          V
     *       V     OLD               V
     *        V    ANIMATION STUFF  V
     *         VVVVVVVVVVVVVVVVVVVVVV
     */

    private var pendingAnimationStartTheme: IntoTheme? = null
    private var pendingThemeHasUpdated: Boolean = false
    private var pendingAnimationWasUsingGradients: Boolean = false

    /**
     * Remember the current theme as the starting point for a later theme animation.
     */
    fun captureThemeForLaterAnimation() {
        this.pendingAnimationStartTheme = getTheme()
        this.pendingThemeHasUpdated = false
        // Non-stock themes are treated as using gradients.
        this.pendingAnimationWasUsingGradients = getTheme() !is StockTheme
    }

    /**
     * Marks the captured start theme as updated, so that the pending animation is returned
     * by [getPendingAnimationStartAndGradient].
     */
    fun manuallyMarkPendingThemeAsUpdated() {
        if (this.pendingAnimationStartTheme != null)
            this.pendingThemeHasUpdated = true
    }

    /**
     * Returns the Pair<theme, useGradients> captured as the animation starting point if the
     * theme has since been updated, otherwise null. Clears the pending state either way.
     */
    fun getPendingAnimationStartAndGradient(): Pair<IntoTheme, Boolean>? {
        // Read-once: the pending state is cleared whether or not a pair is returned.
        val theme = if (this.pendingAnimationStartTheme != null
            && this.pendingThemeHasUpdated
        ) Pair(
            this.pendingAnimationStartTheme!!,
            this.pendingAnimationWasUsingGradients
        ) else null
        this.pendingAnimationStartTheme = null
        this.pendingThemeHasUpdated = false
        this.pendingAnimationWasUsingGradients = false

        return theme
    }
    val pendingAnimationStartAndGradient: Pair<IntoTheme, Boolean>? @JvmName("pendingAnimationStartAndGradientValue") get() = getPendingAnimationStartAndGradient()

    /*
     *     ██╗   ██╗████████╗██╗██╗
     *     ██║   ██║╚══██╔══╝██║██║
     *     ██║   ██║   ██║   ██║██║
     *     ██║   ██║   ██║   ██║██║
     *     ╚██████╔╝   ██║   ██║███████╗
     *      ╚═════╝    ╚═╝   ╚═╝╚══════╝
     */

    fun getTimeOfDay(): DayPeriod {
        // DFM_TRANSIENT and non-stock themes follow the clock. Other stock themes carry a fixed
        // period.
        return (getTheme() as? StockTheme).let {
            if (it == null || it == StockTheme.DFM_TRANSIENT) DayPeriod.getCurrent()
            else it.getDayPeriod()
        }
    }
    val timeOfDay: DayPeriod @JvmName("timeOfDayValue") get() = getTimeOfDay()

    /*
     *        ███████╗
     *        ██╔════╝
     *        █████╗
     *        ██╔══╝
     *        ███████╗
     *        ╚══════╝
     */

    /**
     * Clears the cached theme state.
     */
    fun clearCachedThemeData() {
        // The temporary selection, the restorable id and the pending animation state are not
        // cleared here.
        this.activeThemeInstance = null
        this.availableThemesWithDbIds = emptyMap()
        this.activeDbId = DB_ID_NOT_SET
    }

    fun applyTheme(
        view: View,
        elements: Map<Int, ViewTheme>,
        theme: Theme = this.getTheme().toTheme()
    ) {
        if (elements.isEmpty()) {
            return
        }

        for ((key, value) in elements) {
            try {
                // An unknown id makes findViewById return null. The exception is logged and
                // rethrown.
                value.applyTheme(view.findViewById(key), theme)
            } catch (e: Exception) {
                Lg.e("Error applying theme. Is there a themedElements ID that doesn't exist?")
                throw e
            }
        }
    }
}
