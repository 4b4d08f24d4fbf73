/*
 * Converts a Filter to and from a JSON object with the keys event_fields, event_format, presence,
 * account_data and room, passing the nested objects to the EventFilter and RoomFilter adapters
 * that the given Moshi instance supplies. fromJson records which keys it read in a bitmask, then
 * builds the Filter either with all five values or through the synthetic defaults constructor,
 * which is looked up by reflection and cached. toJson writes every key in a fixed order. Both
 * directions depend on the options order, the when branch indices and the mask bits staying in
 * step.
 */
package org.gallarel.android.sdk.internal.session.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
    /**
     * The name at index n selects branch n in fromJson and bit 1 shl n in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_fields",
            "event_format", "presence", "account_data", "room")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "eventFields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "eventFormat")

    /**
     * Used for both presence and account_data, since both hold an EventFilter.
     */
    private val nullableEventFilterAdapter: JsonAdapter<EventFilter?> =
            moshi.adapter<EventFilter?>(EventFilter::class.java, emptySet(), "presence")

    private val nullableRoomFilterAdapter: JsonAdapter<RoomFilter?> =
            moshi.adapter<RoomFilter?>(RoomFilter::class.java, emptySet(), "room")

    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "Filter" + ')'

    override fun fromJson(reader: JsonReader): Filter {
        var eventFields: List<String>? = null
        var eventFormat: String? = null
        var presence: EventFilter? = null
        var accountData: EventFilter? = null
        var room: RoomFilter? = null
        // Each bit is cleared once its property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    // Drops an unrecognized key and its value, however deeply nested, before the
                    // next name is read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventFields = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    eventFormat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    // The nested adapter consumes the whole presence object, so the outer loop
                    // resumes at the following key.
                    presence = nullableEventFilterAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    accountData = nullableEventFilterAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    room = nullableRoomFilterAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the defaults constructor
        if (mask0 == 0xffffffe0.toInt()) {
            // Every key was present, because mask0 == 0xffffffe0 means bits 0 to 4 are all
            // cleared; explicit JSON nulls count as present and are passed through as null.
            return Filter(
                eventFields,
                eventFormat,
                presence,
                accountData,
                room
            )
        } else {
            // Example: {"room":{}} clears only bit 4, leaving mask0 = 0xffffffef; the defaults
            // constructor then uses the declared defaults for eventFields, eventFormat, presence
            // and accountData, and receives null for the marker argument.
            val localConstructor: Constructor<Filter> = this.constructorRef ?:
                    Filter::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    EventFilter::class.java, EventFilter::class.java, RoomFilter::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                eventFields,
                eventFormat,
                presence,
                accountData,
                room,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Filter?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this method is
            // called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is passed to the writer even when its value is null, in the same order the
        // reader's options list them.
        writer.name("event_fields")
        nullableListOfStringAdapter.toJson(writer, value_.eventFields)
        writer.name("event_format")
        nullableStringAdapter.toJson(writer, value_.eventFormat)
        writer.name("presence")
        nullableEventFilterAdapter.toJson(writer, value_.presence)
        writer.name("account_data")
        nullableEventFilterAdapter.toJson(writer, value_.accountData)
        writer.name("room")
        nullableRoomFilterAdapter.toJson(writer, value_.room)
        writer.endObject()
    }
}
