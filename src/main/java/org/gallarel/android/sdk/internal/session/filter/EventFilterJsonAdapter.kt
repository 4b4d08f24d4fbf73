/*
 * Converts an EventFilter to and from a JSON object with the keys limit, senders, not_senders,
 * types and not_types. Reading walks the object once, storing each recognized value and clearing
 * one bit of a mask per key. After the object ends, the mask picks either the primary constructor
 * or Kotlin's synthetic defaults constructor, which is looked up by reflection once and cached.
 * Writing emits all five keys in a fixed order through the same two value adapters.
 */
package org.gallarel.android.sdk.internal.session.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventFilterJsonAdapter(moshi: Moshi) : JsonAdapter<EventFilter>() {
    /**
     * selectName returns the index of a matched name in this list, which the when branches in
     * fromJson rely on, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "limit", "senders",
      "not_senders", "types", "not_types"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "limit")

    /**
     * One adapter serves senders, not_senders, types and not_types.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "senders")

    /**
     * Holds the reflective constructor lookup; concurrent first calls may each perform it, which
     * only repeats equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<EventFilter>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "EventFilter" + ')'

    override fun fromJson(reader: JsonReader): EventFilter {
        var limit: Int? = null
        var senders: List<String>? = null
        var notSenders: List<String>? = null
        var types: List<String>? = null
        var notTypes: List<String>? = null
        // Each bit is cleared once its property has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    // Unknown keys are consumed along with their values so the loop stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so null is passed instead of the
                    // property's default; a repeated key overwrites the earlier value.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    senders = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    notSenders = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    types = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    notTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the defaults constructor
        if (mask0 == 0xffffffe0.toInt()) {
            // Reached only when mask0 equals 0xffffffe0, meaning the low five bits were all
            // cleared because every key appeared at least once.
            return EventFilter(
                limit,
                senders,
                notSenders,
                types,
                notTypes
            )
        } else {
            // Example: {"limit":10} leaves mask0 = 0xfffffffe, so the bits for senders through
            // notTypes stay set and the defaults constructor supplies their declared defaults; the
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<EventFilter> = this.constructorRef ?:
                    EventFilter::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            List::class.java, List::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                limit,
                senders,
                notSenders,
                types,
                notTypes,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventFilter?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this method
            // runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("senders")
        nullableListOfStringAdapter.toJson(writer, value_.senders)
        writer.name("not_senders")
        nullableListOfStringAdapter.toJson(writer, value_.notSenders)
        writer.name("types")
        nullableListOfStringAdapter.toJson(writer, value_.types)
        writer.name("not_types")
        nullableListOfStringAdapter.toJson(writer, value_.notTypes)
        writer.endObject()
    }
}
