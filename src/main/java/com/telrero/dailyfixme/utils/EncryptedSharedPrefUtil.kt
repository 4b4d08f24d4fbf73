/*
 * Keeps biometric token lists and a personal token in encrypted shared preferences. On first
 * access, the object builds an AES-256-GCM master key and an encrypted preferences file named
 * after the package plus "v1". ApplicationUtil.context must therefore be usable by then. Token
 * lists are stored as one serialized string under a single key.
 */
package com.telrero.dailyfixme.utils

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import com.telrero.dailyfixme.models.BiometricTokens

object EncryptedSharedPrefUtil {

    private val KEY_TOKEN = "KEY_TOKEN"
    private val KEY_PERSONAL_TOKEN = "KEY_PERSONAL_TOKEN"

    private val masterKeyAlias: MasterKey = MasterKey.Builder(
        ApplicationUtil.context,

        "_androidx_security_master_key_"
    )
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Key names are encrypted deterministically with AES256_SIV, so the same key can be looked up
     * again; values use AES256_GCM.
     */
    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        ApplicationUtil.context,
        ApplicationUtil.context.packageName + "v1",
        masterKeyAlias,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    var tokens: List<BiometricTokens>
        get() {
            // A missing entry, or one that deserializes to null, yields an empty list.
            return sharedPreferences.getString(KEY_TOKEN, null)?.let {
                ObjectSerializerHelper.stringToObjectList(it, BiometricTokens::class.java)
                    ?.toList()
            } ?: emptyList()
        }
        set(tokens) {
            // Writes the whole list and replaces what was stored; apply updates memory at once and
            // writes to disk in the background.
            val stringList = ObjectSerializerHelper.objectListToString(tokens, BiometricTokens::class.java)
            sharedPreferences.edit().putString(KEY_TOKEN, stringList).apply()
        }
    /**
     * The distinct JVM names keep these functions from clashing with the property's own getter and
     * setter.
     */
    @JvmName("tokensValue") fun getTokens() = tokens
    @JvmName("assignTokens") fun setTokens(value: List<BiometricTokens>) { tokens = value }

    val personalToken: String?
        get() = sharedPreferences.getString(KEY_PERSONAL_TOKEN, null)
    @JvmName("personalTokenValue") fun getPersonalToken() = personalToken

    fun setPersonalToken(token: String) {
        sharedPreferences.edit().putString(KEY_PERSONAL_TOKEN, token).apply()
    }

    /**
     * Removes only the token list; the personal token stays.
     */
    fun clearTokens() {
        sharedPreferences.edit().remove(KEY_TOKEN).apply()
    }

    fun clearPersonalToken() {
        sharedPreferences.edit().remove(KEY_PERSONAL_TOKEN).apply()
    }
}
