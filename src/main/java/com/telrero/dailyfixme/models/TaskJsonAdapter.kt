/*
 * Converts Task objects to and from a JSON object with six keys, passing each value to a Moshi
 * adapter resolved once in the constructor. fromJson reads the keys in any order into nullable
 * locals and skips unknown keys. It rejects nulls and absences for required fields. It then builds
 * the Task through its plain constructor when isDone was present, or otherwise through a cached
 * reflective defaults constructor driven by a bitmask. toJson writes the same six keys back in a
 * fixed order, so other Task properties are never written.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {
    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson; for example, "isDone" is index 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uuid", "details", "priority", "isAllMembersActive", "itemMembers", "isDone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "details")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAllMembersActive")

    private val listOfChecklistTaskMemberAdapter: JsonAdapter<List<ChecklistTaskMember>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChecklistTaskMember::class.java),
            emptySet(), "itemMembers")

    /**
     * The defaults constructor is resolved lazily and reused across calls; volatile makes a stored
     * reference visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Task>? = null

    /**
     * Capacity 26 is the exact length of "GeneratedJsonAdapter(Task)": 21 prefix characters, 4 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Task").append(')')
    }

    override fun fromJson(reader: JsonReader): Task {
        var uuid: String? = null
        var details: String? = null
        var priority: String? = null
        var isAllMembersActive: Boolean? = null
        var itemMembers: List<ChecklistTaskMember>? = null
        // Starts as false rather than null; on the reflective path this value is ignored while its
        // mask bit stays set, so Task applies its own default.
        var isDone: Boolean? = false
        // Each set bit marks a constructor parameter that keeps its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its whole value, however nested, are
                    // skipped, so extra keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // uuid accepts JSON null or absence; in every branch, a repeated key overwrites
                // the earlier value.
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails here through unexpectedNull, while
                // an absent key fails only after endObject through missingProperty.
                1 -> details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                    "details", reader)
                2 -> priority = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                    "priority", reader)
                3 -> isAllMembersActive = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isAllMembersActive",
                    "isAllMembersActive", reader)
                4 -> itemMembers = listOfChecklistTaskMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemMembers",
                    "itemMembers", reader)
                5 -> {
                    isDone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDone",
                        "isDone", reader)
                    // isDone was present, so clear its default bit
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 is only ever -1 or this value; this value means isDone was read, so the plain
        // constructor suffices, while -1 means isDone was absent and the defaults path below is
        // needed.
        if (mask0 == 0xffffffdf.toInt()) {
            return Task(
                uuid = uuid,
                details = details ?: throw Util.missingProperty("details", "details", reader),
                priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
                isAllMembersActive = isAllMembersActive ?: throw Util.missingProperty("isAllMembersActive",
                    "isAllMembersActive", reader),
                itemMembers = itemMembers ?: throw Util.missingProperty("itemMembers", "itemMembers",
                    reader),
                isDone = isDone as Boolean
            )
        }
        // The parameter types mirror Task's Kotlin defaults constructor: eight declared
        // parameters, then the int bitmask and the marker type; if Task's parameters differ,
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Task> = this.constructorRef
            ?: Task::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                ViewType::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // null and false fill the ViewType and the last Boolean parameter; with mask0 at -1 their
        // bits and the isDone bit stay set, so Task uses its defaults for all three, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            uuid,
            details ?: throw Util.missingProperty("details", "details", reader),
            priority ?: throw Util.missingProperty("priority", "priority", reader),
            isAllMembersActive ?: throw Util.missingProperty("isAllMembersActive",
                "isAllMembersActive", reader),
            itemMembers ?: throw Util.missingProperty("itemMembers", "itemMembers", reader),
            isDone,
            null,
            false,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Task?) {
        // A null Task throws here; callers wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only these six properties are written, so a Task read back from this output gets default
        // values for its two remaining constructor parameters.
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.name("priority")
        stringAdapter.toJson(writer, value_.priority)
        writer.name("isAllMembersActive")
        booleanAdapter.toJson(writer, value_.isAllMembersActive)
        writer.name("itemMembers")
        listOfChecklistTaskMemberAdapter.toJson(writer, value_.itemMembers)
        writer.name("isDone")
        booleanAdapter.toJson(writer, value_.isDone)
        writer.endObject()
    }
}
