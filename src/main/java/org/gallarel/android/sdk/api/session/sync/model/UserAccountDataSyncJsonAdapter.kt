/*
 * Converts between a JSON object holding an events array and UserAccountDataSync, mapping the JSON
 * key events to the Kotlin property list. The property is non-nullable, so fromJson rejects an
 * explicit null. When the key is absent, fromJson builds the object through a cached reflected
 * defaults constructor so the emptyList default applies. toJson always writes the events key.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/**
 * A `JsonAdapter` for [UserAccountDataSync].
 */
internal class UserAccountDataSyncJsonAdapter(moshi: Moshi) : JsonAdapter<UserAccountDataSync>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "events"
    )

    private val listOfUserAccountDataEventAdapter: JsonAdapter<List<UserAccountDataEvent>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, UserAccountDataEvent::class.java),
                    emptySet(), "list"
            )

    @Volatile
    private var constructorRef: Constructor<UserAccountDataSync>? = null

    override fun toString() = "GeneratedJsonAdapter(${"UserAccountDataSync"})"

    override fun fromJson(reader: JsonReader): UserAccountDataSync {
        var list: List<UserAccountDataEvent>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for events throws a JsonDataException naming both the property
                    // list and the key events, because the property cannot hold null.
                    list = listOfUserAccountDataEventAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "events", reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            // The cast holds because bit 0x1 is cleared only after a non-null list has been
            // assigned.
            UserAccountDataSync(list as List<UserAccountDataEvent>)
        } else {
            val localConstructor: Constructor<UserAccountDataSync> = constructorRef ?: UserAccountDataSync::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // For example, {} leaves mask at -1, so bit 0x1 makes the defaults constructor ignore
            // the passed null and use emptyList() instead.
            localConstructor.newInstance(
                    list,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAccountDataSync?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The list is never null here, so events is always written, as an empty array when there
        // are no events.
        writer.name("events")
        listOfUserAccountDataEventAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
