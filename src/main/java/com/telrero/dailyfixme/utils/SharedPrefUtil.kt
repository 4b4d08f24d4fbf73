/*
 * Stores and reads settings and serialized objects in two key-value stores, both looked up through
 * ApplicationUtil.context, which must be set before any call. Each write to the default
 * preferences is followed by a BackupManager.dataChanged() request. Writes to the separate
 * "RestoreSet" file make no such request. On save, ObjectSerializerHelper turns objects and lists
 * into strings, and on load it parses them back, so a key must be read with the same type and
 * class it was written with.
 */
package com.telrero.dailyfixme.utils

import android.app.backup.BackupManager
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Parcelable
import androidx.preference.PreferenceManager
import com.telrero.dailyfixme.helpers.ObjectSerializerHelper
import java.io.Serializable

private const val NON_SYNCED_PREFS_NAME = "RestoreSet"

object SharedPrefUtil {

    /**
     * BE CAREFUL WHEN SAVING TO THIS PREFS HOWEVER AND FOR WHAT.
     * Shared prefs are saved in a BackUp the automatically restored with reinstallations
     */
    private val sharedPref: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ApplicationUtil.context)

    /**
     * Like the default store, this is fetched again on each access rather than held in a field.
     */
    private val nonSyncedPrefs: SharedPreferences
        get() = ApplicationUtil.context.getSharedPreferences(NON_SYNCED_PREFS_NAME, MODE_PRIVATE)

    /**
     * This only tells the backup service that data changed. The service decides when to copy it.
     */
    private fun requestBackup() = BackupManager(ApplicationUtil.context).dataChanged()

    /**
     * Both overloads pass the object to the private saveObject as a string. If the helper returns
     * null, putString is given null, which Android treats as removing the key.
     */
    fun <T : Serializable> saveObject(obj: T, clazz: Class<T>, saveKey: String) {
        saveObject(ObjectSerializerHelper.objectToString(obj, clazz), saveKey)
    }

    fun <T : Parcelable> saveObject(obj: T, clazz: Class<T>, saveKey: String) {
        saveObject(ObjectSerializerHelper.objectToString(obj, clazz), saveKey)
    }

    private fun saveObject(value: String?, key: String) {
        val editor = sharedPref.edit()
        editor.run {
            putString(key, value)
            apply()
        }
        requestBackup()
    }

    /**
     * The whole list is written as one string under saveKey, replacing any earlier value.
     */
    fun <T : Serializable> saveObjectList(list: ArrayList<T>, clazz: Class<T>, saveKey: String) {
        val editor = sharedPref.edit()
        editor.run {
            putString(saveKey, ObjectSerializerHelper.objectListToString(list, clazz))
            apply()
        }
        requestBackup()
    }

    fun saveIntList(list: ArrayList<Int>, saveKey: String) {
        val editor = sharedPref.edit()
        editor.run {
            putString(saveKey, ObjectSerializerHelper.intListToString(list))
            apply()
        }
        requestBackup()
    }

    fun save(value: String, saveKey: String) {
        val editor = sharedPref.edit()
        editor.run {
            putString(saveKey, value)
            apply()
        }
        requestBackup()
    }

    fun save(value: Int, key: String) {
        val editor = sharedPref.edit()
        editor.run {
            putInt(key, value)
            apply()
        }
        requestBackup()
    }

    fun save(value: Long, key: String) {
        val editor = sharedPref.edit()
        editor.run {
            putLong(key, value)
            apply()
        }
        requestBackup()
    }

    fun save(value: Boolean, key: String) {
        val editor = sharedPref.edit()
        editor.run {
            putBoolean(key, value)
            apply()
        }
        requestBackup()
    }

    /**
     * This uses commit() rather than apply(), so the removal is on disk before the backup request.
     * The save methods use apply(), which updates memory at once and writes to disk later.
     */
    fun remove(key: String) {
        val editor = sharedPref.edit()
        editor.run {
            remove(key)
            commit()
        }
        requestBackup()
    }

    fun loadString(saveKey: String): String? {
        return sharedPref.getString(saveKey, null)
    }

    /**
     * contains() is checked first so that a missing key gives null while a stored 0 gives 0.
     */
    fun loadInteger(key: String): Int? {
        return if (sharedPref.contains(key)) sharedPref.getInt(key, 0) else null
    }

    fun loadLong(key: String): Long? {
        return if (sharedPref.contains(key)) sharedPref.getLong(key, 0) else null
    }

    /**
     * A missing key reads as false, so this cannot tell a stored false from no entry; ifAbsent
     * can.
     */
    fun loadBoolean(saveKey: String): Boolean {
        return sharedPref.getBoolean(saveKey, false)
    }

    /**
     * Returns null when the key has no entry. Otherwise the stored string and es go unchanged to
     * ObjectSerializerHelper, which builds the result.
     */
    fun <T : Serializable> loadObject(saveKey: String, clazz: Class<T>, es: Array<Exception>? = null): T? {
        val json = loadObject(saveKey)
        return if (json != null) {
            ObjectSerializerHelper.stringToObject(json, clazz, es)
        } else {
            null
        }
    }

    fun <T : Parcelable> loadObject(
        saveKey: String,
        clazz: Class<T>,
        es: Array<Exception>? = null
    ): T? {
        val json = loadObject(saveKey)
        return if (json != null) {
            ObjectSerializerHelper.stringToObject(json, clazz, es)
        } else {
            null
        }
    }

    private fun loadObject(key: String): String? {
        return sharedPref.getString(key, null)
    }

    fun <T : Serializable> loadObjectList(
        saveKey: String,
        clazz: Class<T>,
        es: Array<Exception>? = null
    ): ArrayList<T>? {
        val json = sharedPref.getString(saveKey, null)
        // An empty string counts as absent here and gives null, whereas loadObject passes an empty
        // string on to the helper.
        return if (json == null || json.isEmpty()) {
            null
        } else {
            ObjectSerializerHelper.stringToObjectList(json, clazz, es)
        }
    }

    fun loadIntList(saveKey: String, es: Array<Exception>? = null): ArrayList<Int>? {
        val json = sharedPref.getString(saveKey, null)
        return if (json == null || json.isEmpty()) {
            null
        } else {
            ObjectSerializerHelper.stringToIntListMoshi(json, es)
        }
    }

    /**
     * Checks for an entry of any type. Because apply() updates memory at once, a value saved just
     * before this call already counts as present.
     */
    fun ifAbsent(key: String, action: () -> Unit) {
        if (!sharedPref.contains(key))
            action.invoke()
    }

    fun saveToNonSyncedPrefs(value: Boolean, key: String) {
        val editor = nonSyncedPrefs.edit()
        editor.run {
            putBoolean(key, value)
            apply()
        }
    }

    fun saveToNonSyncedPrefs(valueString: String, key: String) {
        val editor = nonSyncedPrefs.edit()
        editor.run {
            putString(key, valueString)
            apply()
        }
    }

    fun loadBooleanFromNonSyncedPrefs(saveKey: String): Boolean {
        return nonSyncedPrefs.getBoolean(saveKey, false)
    }

    fun loadStringFromNonSyncedPrefs(saveKey: String): String? {
        return nonSyncedPrefs.getString(saveKey, null)
    }

    /**
     * Unlike remove(), this uses apply() and makes no backup request.
     */
    fun removeFromNonSyncedPrefs(key: String) {
        nonSyncedPrefs.edit().run {
            remove(key)
            apply()
        }
    }
}
