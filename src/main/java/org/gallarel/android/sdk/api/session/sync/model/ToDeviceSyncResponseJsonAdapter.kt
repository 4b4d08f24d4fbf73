/*
 * Converts between a JSON object with an optional events array and ToDeviceSyncResponse, with the
 * List<Event> handled by an adapter obtained from Moshi. fromJson records in a one-bit mask
 * whether events appeared. When it did not, the object is built through a reflected defaults
 * constructor cached in constructorRef, so the declared default applies.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * A `JsonAdapter` for [ToDeviceSyncResponse].
 */
internal class ToDeviceSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ToDeviceSyncResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "events"
    )

    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "events")

    @Volatile
    private var constructorRef: Constructor<ToDeviceSyncResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(${"ToDeviceSyncResponse"})"

    override fun fromJson(reader: JsonReader): ToDeviceSyncResponse {
        var events: List<Event>? = null
        // Bit 0x1 stays set unless events is read, so 0xfffffffe means the key was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null also clears the bit. So "events": null and a missing
                    // key both end with null events, but through different constructors.
                    events = nullableListOfEventAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffe.toInt()) {
            ToDeviceSyncResponse(events)
        } else {
            val localConstructor: Constructor<ToDeviceSyncResponse> = constructorRef ?: ToDeviceSyncResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // With events absent, mask stays -1, and bit 0x1 tells the defaults constructor to use
            // the declared default. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    events,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ToDeviceSyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        nullableListOfEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
