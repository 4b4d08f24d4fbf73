/*
 * Converts single objects, object lists and integer lists to and from JSON strings with Moshi,
 * building a new Moshi instance and adapter on every call. stringToObject and stringToObjectList
 * try JSON first and, when that yields null, fall back to reading a Base64 string of
 * Java-serialized bytes. Each failure is caught, logged through SafeLogger with a short tag and
 * turned into a null result. Read callers may pass an array whose first slot receives the caught
 * exception.
 */
package com.telrero.dailyfixme.helpers

import android.os.Parcelable
import android.util.Base64
import android.util.Log

import com.telrero.dailyfixme.utils.safelogger.SafeLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.Serializable

object ObjectSerializerHelper {

	// Fallback for values stored with Java serialization instead of JSON
	@Deprecated(message = "Used prior to version 1.4.1 - causes problems when backing up SharedPreferencs")
	private fun stringToObjectBase64(string: String, exception: Array<Exception>? = null) : java.io.Serializable? {
		var ret : java.io.Serializable? = null
		try {
			val bytes = Base64.decode(string, Base64.DEFAULT)
			val ois = java.io.ObjectInputStream(java.io.ByteArrayInputStream(bytes))
			ret = ois.readObject() as java.io.Serializable
		} catch (e: Exception) {
			exception?.set(0, e)
			SafeLogger.safeLog(Log.INFO, "S64_TO_O", e.message)
		}
		return ret
	}

	private fun <T> stringToObjectMoshi(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : T? {
		var ret : T? = null
		try {
			val jsonAdapter = Moshi.Builder().build().adapter(clazz)
			ret = jsonAdapter.fromJson(string)
		} catch (e: Exception) {
			exception?.set(0, e)
			SafeLogger.safeLog(Log.INFO, "S_TO_O", e.message)
		}
		return ret
	}

	fun <T : java.io.Serializable> stringToObjectListMoshi(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : List<T>? {
		var ret : List<T>? = null
		try {
			// Types.newParameterizedType builds the List<T> type so Moshi picks its collection
			// adapter and converts each element with T's own adapter.
			val jsonAdapter = Moshi.Builder().build().adapter<List<T>>(Types.newParameterizedType(MutableList::class.java, clazz))
			ret = jsonAdapter.fromJson(string)
		} catch (e: Exception) {
			exception?.set(0, e)
			SafeLogger.safeLog(Log.INFO, "S_TO_OL", e.message)
		}
		return ret
	}

	fun stringToIntListMoshi(string: String, exception: Array<Exception>? = null) : ArrayList<Int>? {
		var ret : ArrayList<Int>? = null
		try {
			// Int::class.javaObjectType is java.lang.Integer, since generic lists hold boxed
			// values; nonNull() makes a JSON null literal throw, so it comes back as a null result
			// with a logged exception.
			val jsonAdapter = Moshi.Builder().build().adapter<ArrayList<Int>>(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType)).nonNull()
			ret = jsonAdapter.fromJson(string)
		} catch (e: Exception) {
			exception?.set(0, e)
			SafeLogger.safeLog(Log.INFO, "S_TO_OL", e.message)
		}
		return ret
	}


	fun <T : Serializable> stringToObject(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : T? {
		return stringToObjectAny(string, clazz, exception)
	}

	fun <T : Parcelable> stringToObject(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : T? {
		return stringToObjectAny(string, clazz, exception)
	}

	private fun <T> stringToObjectAny(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : T? {
		// A null here means either a Moshi failure or a JSON null literal; both lead to the Base64
		// fallback, and if that fails too its exception overwrites the one Moshi stored.
		val ret : T? = stringToObjectMoshi(string, clazz, exception)

		if (ret != null)
			return ret

		@Suppress("DEPRECATION")
		return stringToObjectBase64(string, exception) as T?
	}

	fun <T : Serializable> stringToObjectList(string: String, clazz: Class<T>, exception: Array<Exception>? = null) : ArrayList<T>? {
		val ret : List<T>? = stringToObjectListMoshi(string, clazz, exception)

		if (ret != null) {
			// The adapter's declared result is only a List, so it is copied into a new ArrayList
			// when it is not already one.
			return ret as? ArrayList<T> ?: ArrayList(ret)
		}

		@Suppress("DEPRECATION")
		return stringToObjectBase64(string, exception) as ArrayList<T>?
	}

	fun <T : Serializable> objectToString(obj: T, clazz: Class<T>) : String? {
		return objectToStringAny(obj, clazz)
	}

	fun <T : Parcelable> objectToString(obj: T, clazz: Class<T>) : String? {
		return objectToStringAny(obj, clazz)
	}

	/**
	 * Write errors are only logged; there is no exception array on this side, so a null result is
	 * the only sign of failure.
	 */
	private fun <T> objectToStringAny(obj: T, clazz: Class<T>) : String? {
		var ret : String? = null
		try {
			val jsonAdapter = Moshi.Builder().build().adapter(clazz)
			ret = jsonAdapter.toJson(obj)
		} catch (e: Exception) {
			SafeLogger.safeLog(Log.INFO, "O_TO_S", e.message)
		}
		return ret
	}

	fun <T : java.io.Serializable> objectListToString(list: List<T>, clazz: Class<T>) : String? {
		var ret : String? = null
		try {
			val jsonAdapter = Moshi.Builder().build().adapter<List<T>>(Types.newParameterizedType(MutableList::class.java, clazz))
			ret = jsonAdapter.toJson(list)
		} catch (e: Exception) {
			SafeLogger.safeLog(Log.INFO, "OL_TO_S", e.message)
		}
		return ret
	}

	fun intListToString(list: List<Int>) : String? {
		var ret : String? = null
		try {
			val jsonAdapter = Moshi.Builder().build().adapter<List<Int>>(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType)).nonNull()
			ret = jsonAdapter.toJson(list)
		} catch (e: Exception) {
			SafeLogger.safeLog(Log.INFO, "OL_TO_S", e.message)
		}
		return ret
	}
}
