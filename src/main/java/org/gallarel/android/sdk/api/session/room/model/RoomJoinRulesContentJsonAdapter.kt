/*
 * Converts RoomJoinRulesContent to and from JSON objects with the keys "join_rule" and "allow",
 * handing each value to a nested Moshi adapter. fromJson records in a bit mask which keys were
 * read. If both were read, it calls the normal constructor. Otherwise it uses the defaults
 * constructor, looked up by reflection and cached in constructorRef, so missing fields take their
 * Kotlin defaults.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomJoinRulesContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomJoinRulesContent>() {
    /**
     * selectName returns each name's index here, 0 for "join_rule" and 1 for "allow", which the
     * branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("join_rule", "allow")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "joinRulesStr")
    private val nullableListOfRoomJoinRulesAllowEntryAdapter:
            JsonAdapter<List<RoomJoinRulesAllowEntry>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RoomJoinRulesAllowEntry::class.java), emptySet(), "allowList")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoomJoinRulesContent>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RoomJoinRulesContent").append(')')
    }

    override fun fromJson(reader: JsonReader): RoomJoinRulesContent {
        var joinRulesStr: String? = null
        var allowList: List<RoomJoinRulesAllowEntry>? = null
        // A set bit means that parameter was not read; starting at -1 marks every parameter as
        // missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // joinRulesStr
                    joinRulesStr = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes -2; an explicit JSON null still counts as
                    // present.
                    mask0 = mask0 and -2
                }
                1 -> {
                    // allowList
                    allowList = nullableListOfRoomJoinRulesAllowEntryAdapter.fromJson(reader)
                    // Clears bit 1, so -2 becomes -4 once both keys were seen.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys appeared, so no defaults are needed.
        if (mask0 == -4) {
            return RoomJoinRulesContent(
                joinRulesStr = joinRulesStr,
                allowList = allowList
            )
        } else {
            // With only "join_rule" present, mask0 is -3 and the defaults constructor fills
            // allowList with its default; the trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RoomJoinRulesContent> =
                constructorRef
                    ?: RoomJoinRulesContent::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                joinRulesStr,
                allowList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoomJoinRulesContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("join_rule")
        nullableStringAdapter.toJson(writer, value_.joinRulesStr)
        writer.name("allow")
        nullableListOfRoomJoinRulesAllowEntryAdapter.toJson(writer, value_.allowList)
        writer.endObject()
    }
}
