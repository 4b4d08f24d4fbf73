// Stand-in for the chat SDK's homeserver (the Matrix homeserver behind org.gallarel): JSON round trip of event contents.
package org.gallarel.android.sdk.homeserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Contents cross the "network" as JSON, so what clients read is what a JSON parser gives: maps,
 * lists, strings, booleans and Double numbers.
 */
internal object Json {
    private val adapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    fun toJson(map: Map<String, Any?>): String = adapter.toJson(map)

    @Suppress("UNCHECKED_CAST")
    fun fromJson(json: String): Map<String, Any> = (adapter.fromJson(json) ?: emptyMap()) as Map<String, Any>

    fun normalize(map: Map<String, Any?>): Map<String, Any> = fromJson(toJson(map))
}
