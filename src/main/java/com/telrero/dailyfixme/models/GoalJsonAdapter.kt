/*
 * Converts Goal objects to and from JSON objects with Moshi's reader and writer. fromJson reads
 * names in any order, storing each value in a local and clearing one bit of a mask per property
 * seen. If all eleven properties appear it calls the Goal constructor directly; otherwise it
 * calls, through a cached reflective constructor, Kotlin's constructor that takes a defaults
 * bitmask. toJson writes all eleven properties in a fixed order. The two @Transient fields are
 * never read or written here.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoalJsonAdapter(moshi: Moshi) : JsonAdapter<Goal>() {
    /**
     * selectName returns a name's index in this list, or -1 if the name is not in it, so the order
     * here must match the numbered branches in fromJson and the bit positions in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "categoryUuid",
        "presetUuid", "title", "description", "body", "startDate", "finishDate",
        "completedDate", "durationDays", "reward")

    /**
     * One adapter serves every non-null String property; the last argument only names the property
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "presetUuid")

    /**
     * Uses the boxed Integer type so a JSON null can come back as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "durationDays")

    /**
     * Caches the reflective constructor lookup; two threads racing here at worst both look it up
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Goal>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Goal").append(')') }

    override fun fromJson(reader: JsonReader): Goal {
        var uuid: String? = null
        var categoryUuid: String? = null
        var presetUuid: String? = null
        var title: String? = null
        var description: String? = null
        var body: String? = null
        var startDate: String? = null
        var finishDate: String? = null
        var completedDate: String? = null
        var durationDays: Int? = null
        var reward: String? = null
        // Starts with all bits set; bit n is cleared once property n has been read, so any bit
        // left set marks a property that was absent from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For non-null properties an explicit JSON null throws instead of falling back to
                // the default.
                0 -> {
                    // uuid
                    uuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("uuid", "uuid", reader)
                    mask = mask and (1 shl 0).inv()
                    continue
                }
                1 -> {
                    // categoryUuid
                    categoryUuid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("categoryUuid", "categoryUuid", reader)
                    mask = mask and (1 shl 1).inv()
                    continue
                }
                // An explicit null on a nullable property still clears its bit, so null is passed
                // rather than the default.
                2 -> {
                    // presetUuid
                    presetUuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                    continue
                }
                3 -> {
                    // title
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask = mask and (1 shl 3).inv()
                    continue
                }
                4 -> {
                    // description
                    description = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                    mask = mask and (1 shl 4).inv()
                    continue
                }
                5 -> {
                    // body
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                    continue
                }
                6 -> {
                    // startDate
                    startDate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("startDate", "startDate", reader)
                    mask = mask and (1 shl 6).inv()
                    continue
                }
                7 -> {
                    // finishDate
                    finishDate = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("finishDate", "finishDate", reader)
                    mask = mask and (1 shl 7).inv()
                    continue
                }
                8 -> {
                    // completedDate
                    completedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                    continue
                }
                9 -> {
                    // durationDays
                    durationDays = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                    continue
                }
                10 -> {
                    // reward
                    reward = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                    continue
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // All eleven properties were present: call the primary constructor directly.
        if (mask == -2048) {
            return Goal(
                uuid = uuid as String,
                categoryUuid = categoryUuid as String,
                presetUuid = presetUuid,
                title = title as String,
                description = description as String,
                body = body,
                startDate = startDate as String,
                finishDate = finishDate as String,
                completedDate = completedDate,
                durationDays = durationDays,
                reward = reward,
            )
        } else {
            // Kotlin's defaults constructor takes the eleven values, an int mask and a marker;
            // each set bit makes it use that parameter's default. Example: JSON without "reward"
            // leaves bit 10 set, so mask is -1024 and reward becomes null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Goal> = this.constructorRef ?:
                    Goal::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent non-null properties are still null here, but their set mask bits make the
            // constructor ignore these nulls and use the defaults.
            return localConstructor.newInstance(
                uuid,
                categoryUuid,
                presetUuid,
                title,
                description,
                body,
                startDate,
                finishDate,
                completedDate,
                durationDays,
                reward,
                mask,
                null,
            )
        }
    }

    /**
     * A null Goal throws; null property values still go through their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Goal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("categoryUuid")
        stringAdapter.toJson(writer, value_.categoryUuid)
        writer.name("presetUuid")
        nullableStringAdapter.toJson(writer, value_.presetUuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("finishDate")
        stringAdapter.toJson(writer, value_.finishDate)
        writer.name("completedDate")
        nullableStringAdapter.toJson(writer, value_.completedDate)
        writer.name("durationDays")
        nullableIntAdapter.toJson(writer, value_.durationDays)
        writer.name("reward")
        nullableStringAdapter.toJson(writer, value_.reward)
        writer.endObject()
    }
}
