/*
 * Converts ChecklistTaskMember to and from a JSON object with five keys. Only employeeUuid and
 * isCompleted are required. uuid, itemUuid and memberUuid share one nullable string adapter, so a
 * missing key and an explicit null both leave them null. Reading collects values into locals in
 * any key order and builds the member once the object closes. Writing emits all five keys in a
 * fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ChecklistTaskMemberJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistTaskMember>() {

    /**
     * Indices 0 to 4 follow this order and must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "itemUuid", "employeeUuid", "memberUuid",
        "isCompleted"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "uuid"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "employeeUuid"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(),
        "isCompleted"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChecklistTaskMember {
        var uuid: String? = null
        var itemUuid: String? = null
        var employeeUuid: String? = null
        var memberUuid: String? = null
        var isCompleted: Boolean? = null
        reader.beginObject()
        // If a key repeats, the later value wins, because each branch simply reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> itemUuid = nullableStringAdapter.fromJson(reader)
                // An explicit null here throws at once, naming the field and the reader's path. A
                // missing key is caught only after the loop.
                2 -> employeeUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
                3 -> memberUuid = nullableStringAdapter.fromJson(reader)
                4 -> isCompleted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCompleted", "isCompleted", reader)
                -1 -> {
                    // selectName left the unknown name unread, so it is skipped first, then its
                    // value, whether scalar or nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChecklistTaskMember(
            uuid = uuid,
            itemUuid = itemUuid,
            employeeUuid = employeeUuid ?: throw Util.missingProperty(
                "employeeUuid",
                "employeeUuid",
                reader
            ),
            memberUuid = memberUuid,
            isCompleted = isCompleted ?: throw Util.missingProperty(
                "isCompleted",
                "isCompleted",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, checklistTaskMember: ChecklistTaskMember?) {
        // Null input is refused, so callers that need to write a null member must wrap this
        // adapter with nullSafe().
        if (checklistTaskMember == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        // A null uuid is written as a JSON null value. Whether its name appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, checklistTaskMember.uuid)
        writer.name("itemUuid")
        nullableStringAdapter.toJson(writer, checklistTaskMember.itemUuid)
        writer.name("employeeUuid")
        stringAdapter.toJson(writer, checklistTaskMember.employeeUuid)
        writer.name("memberUuid")
        nullableStringAdapter.toJson(writer, checklistTaskMember.memberUuid)
        writer.name("isCompleted")
        booleanAdapter.toJson(writer, checklistTaskMember.isCompleted)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ChecklistTaskMember" + ')')
    }
}
