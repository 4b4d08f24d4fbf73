package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.scenes.Presenter
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil

/**
 * Defines how a container can manage presenters to perform actions presented by that [Presenter].
 */
interface ContainerPresenter : Presenter {

    /**
     * Use [SharedPrefUtil] to save the personal member's [token] when member has logged out but its login token is not deleted
     */
    fun savePersonalUserToken(token: String) {
        // Saved under PREF_PERSONAL_LOGIN_TOKEN, the same key used by getPersonalUserToken and
        // deletePersonalUserToken, so all three act on one entry.
        SharedPrefUtil.save(token, PREF_PERSONAL_LOGIN_TOKEN)
    }

    /**
     * Gets the personal member's [String] login token from [SharedPreferences]
     */
    fun getPersonalUserToken(): String? =
        SharedPrefUtil.loadString(PREF_PERSONAL_LOGIN_TOKEN)

    /**
     * Removes the personal login token from [SharedPreferences].
     */
    fun deletePersonalUserToken() {
        SharedPrefUtil.remove(PREF_PERSONAL_LOGIN_TOKEN)
    }

    /**
     * Checks whether the user is logged out but still has a personal token saved
     * at [PREF_PERSONAL_LOGIN_TOKEN].
     */
    fun isUserLoggedOutButPersonalTokenAvailable(): Boolean =
        ProfileUtil.profile == null && getPersonalUserToken() != null

}
