/*
 * Converts a Checklist to and from a JSON object with Moshi, handing every property value to an
 * adapter obtained once from the Moshi instance at construction. toJson writes all eighteen
 * properties in a fixed order. fromJson reads keys in any order by matching them against a fixed
 * option list, and records in an integer bit mask which properties with defaults appeared. It then
 * calls either the primary constructor or, when any default is needed, a reflectively found
 * constructor that takes the mask. The only mutable state is the cached constructor, filled on the
 * first read that needs defaults.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for Checklist whose nested values (image, members, items, attachments) are delegated to
 * whatever adapters the given Moshi instance supplies for those types.
 */
class ChecklistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Checklist>() {

    @Volatile
    private var constructorRef: Constructor<Checklist>? = null

    /**
     * selectName returns the position of a matched key in this list, so each index is tied to a
     * fromJson branch and to the bit of the same number in the mask; reordering these names would
     * misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "employeeUuid", "createdBy", "image", "title", "type", "dueDate",
        "notificationDay", "notificationTime", "isNotificationEnabled",
        "createdAt", "deletedAt", "members", "items", "attachments",
        "isCompleted", "completedAt", "isExpanded"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uuid")
    /**
     * One adapter serves every non-null String property, such as createdBy, title, type, dueDate
     * and notificationTime, not only the property named in the call.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "employeeUuid")
    private val nullableChecklistImageAdapter =
        moshi.adapter<ChecklistImage?>(ChecklistImage::class.java, emptySet(), "image")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "notificationDay")
    /**
     * Shared by isNotificationEnabled, isCompleted and isExpanded.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isNotificationEnabled")
    private val listOfChecklistUserAdapter: JsonAdapter<List<ChecklistUser>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChecklistUser::class.java),
        emptySet(),
        "members"
    )
    private val listOfTaskAdapter: JsonAdapter<List<Task>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Task::class.java),
        emptySet(),
        "items"
    )
    private val listOfMediaAttachmentAdapter: JsonAdapter<List<MediaAttachment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MediaAttachment::class.java),
        emptySet(),
        "attachments"
    )

    /**
     * Writes a JSON object with every property in a fixed order. A null checklist throws instead
     * of writing JSON null, so callers needing nullable output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, checklist: Checklist?) {
        checklist ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, checklist.uuid)

        writer.name("employeeUuid")
        stringAdapter.toJson(writer, checklist.employeeUuid)

        writer.name("createdBy")
        stringAdapter.toJson(writer, checklist.createdBy)

        writer.name("image")
        nullableChecklistImageAdapter.toJson(writer, checklist.image)

        writer.name("title")
        stringAdapter.toJson(writer, checklist.title)

        writer.name("type")
        stringAdapter.toJson(writer, checklist.type)

        writer.name("dueDate")
        stringAdapter.toJson(writer, checklist.dueDate)

        writer.name("notificationDay")
        intAdapter.toJson(writer, checklist.notificationDay)

        writer.name("notificationTime")
        stringAdapter.toJson(writer, checklist.notificationTime)

        writer.name("isNotificationEnabled")
        booleanAdapter.toJson(writer, checklist.isNotificationEnabled)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, checklist.createdAt)

        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, checklist.deletedAt)

        writer.name("members")
        listOfChecklistUserAdapter.toJson(writer, checklist.members)

        writer.name("items")
        listOfTaskAdapter.toJson(writer, checklist.items)

        writer.name("attachments")
        listOfMediaAttachmentAdapter.toJson(writer, checklist.attachments)

        writer.name("isCompleted")
        booleanAdapter.toJson(writer, checklist.isCompleted)

        writer.name("completedAt")
        nullableStringAdapter.toJson(writer, checklist.completedAt)

        writer.name("isExpanded")
        booleanAdapter.toJson(writer, checklist.isExpanded)

        writer.endObject()
    }

    /**
     * Reads one JSON object into a Checklist. An explicit null for a non-null property throws
     * unexpectedNull during the read. A required property with no default that is absent throws
     * missingProperty after the object ends. Unknown keys are ignored. If a key repeats, the last
     * value wins, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader): Checklist {
        var uuid: String? = null
        var employeeUuid: String? = null
        var createdBy: String? = null
        var image: ChecklistImage? = null
        var title: String? = null
        var type: String? = null
        var dueDate: String? = null
        // Placeholder of 0, because a primitive int must be passed to the constructor. If the key
        // is absent, the mask bit stays set and the constructor substitutes the declared default
        // instead of this value.
        var notificationDay: Int? = 0
        var notificationTime: String? = null
        // Same placeholder role as notificationDay: false is only used if the key is present,
        // otherwise the mask selects the default.
        var isNotificationEnabled: Boolean? = false
        var createdAt: String? = null
        var deletedAt: String? = null
        var members: List<ChecklistUser>? = null
        var items: List<Task>? = null
        var attachments: List<MediaAttachment>? = null
        var isCompleted: Boolean? = false
        var completedAt: String? = null
        var isExpanded: Boolean? = false
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> {
                    employeeUuid = stringAdapter.fromJson(reader)
                    if (employeeUuid == null) {
                        throw Util.unexpectedNull("employeeUuid", "employeeUuid", reader)
                    }
                }

                2 -> {
                    createdBy = stringAdapter.fromJson(reader)
                    if (createdBy == null) throw Util.unexpectedNull(
                        "createdBy",
                        "createdBy",
                        reader
                    )
                }

                3 -> image = nullableChecklistImageAdapter.fromJson(reader)
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }

                6 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    if (dueDate == null) throw Util.unexpectedNull("dueDate", "dueDate", reader)
                    // Clearing bit 6 records that dueDate was supplied; from the initial -1 this
                    // gives -1 and ~64 = -65.
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    notificationDay = intAdapter.fromJson(reader)
                    if (notificationDay == null) throw Util.unexpectedNull(
                        "notificationDay",
                        "notificationDay",
                        reader
                    )
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    notificationTime = stringAdapter.fromJson(reader)
                    if (notificationTime == null) throw Util.unexpectedNull(
                        "notificationTime",
                        "notificationTime",
                        reader
                    )
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    isNotificationEnabled = booleanAdapter.fromJson(reader)
                    if (isNotificationEnabled == null) throw Util.unexpectedNull(
                        "isNotificationEnabled",
                        "isNotificationEnabled",
                        reader
                    )
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces any default for createdAt.
                    mask = mask and (1 shl 10).inv()
                }

                11 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }

                12 -> {
                    members = listOfChecklistUserAdapter.fromJson(reader)
                    if (members == null) throw Util.unexpectedNull("members", "members", reader)
                }

                13 -> {
                    items = listOfTaskAdapter.fromJson(reader)
                    if (items == null) throw Util.unexpectedNull("items", "items", reader)
                }

                14 -> {
                    attachments = listOfMediaAttachmentAdapter.fromJson(reader)
                    if (attachments == null) throw Util.unexpectedNull(
                        "attachments",
                        "attachments",
                        reader
                    )
                }

                15 -> {
                    isCompleted = booleanAdapter.fromJson(reader)
                    if (isCompleted == null) throw Util.unexpectedNull(
                        "isCompleted",
                        "isCompleted",
                        reader
                    )
                    mask = mask and (1 shl 15).inv()
                }

                16 -> {
                    completedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }

                17 -> {
                    isExpanded = booleanAdapter.fromJson(reader)
                    if (isExpanded == null) throw Util.unexpectedNull("isExpanded", "isExpanded", reader)
                    mask = mask and (1 shl 17).inv()
                }

                -1 -> {
                    // Unmatched keys return -1; both the name and its value must be skipped to
                    // keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -233409 is -1 with bits 6 to 11 and 15 to 17 cleared
        // (64+128+256+512+1024+2048+32768+65536+131072 = 233408), which happens only when every
        // defaulted property was read.
        if (mask == -233409) {
            // Every property with a default was present, so the primary constructor is enough
            if (employeeUuid == null) throw Util.missingProperty("employeeUuid", "employeeUuid", reader)
            if (createdBy == null) throw Util.missingProperty("createdBy", "createdBy", reader)
            if (title == null) throw Util.missingProperty("title", "title", reader)
            if (type == null) throw Util.missingProperty("type", "type", reader)
            if (members == null) throw Util.missingProperty("members", "members", reader)
            if (items == null) throw Util.missingProperty("items", "items", reader)
            if (attachments == null) throw Util.missingProperty("attachments", "attachments", reader)

            // The casts cannot fail here: each cast property cleared its bit only after a non-null
            // check in its branch.
            return Checklist(
                uuid = uuid,
                employeeUuid = employeeUuid,
                createdBy = createdBy,
                image = image,
                title = title,
                type = type,
                dueDate = dueDate as String,
                notificationDay = notificationDay as Int,
                notificationTime = notificationTime as String,
                isNotificationEnabled = isNotificationEnabled as Boolean,
                createdAt = createdAt,
                deletedAt = deletedAt,
                members = members,
                items = items,
                attachments = attachments,
                isCompleted = isCompleted as Boolean,
                completedAt = completedAt,
                isExpanded = isExpanded as Boolean
            )
        }

        // Some defaults are needed: use the synthetic constructor that takes the mask
        val localConstructor: Constructor<Checklist> = this.constructorRef
            ?: Checklist::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ChecklistImage::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Repeated on this path because required properties have no default, so an absent one must
        // fail here rather than reach the constructor as null.
        if (employeeUuid == null) throw Util.missingProperty("employeeUuid", "employeeUuid", reader)
        if (createdBy == null) throw Util.missingProperty("createdBy", "createdBy", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (members == null) throw Util.missingProperty("members", "members", reader)
        if (items == null) throw Util.missingProperty("items", "items", reader)
        if (attachments == null) throw Util.missingProperty("attachments", "attachments", reader)

        // Arguments follow the parameter order looked up above, then the mask and a null marker.
        // For example, if only dueDate was missing, mask is -233409 plus 64 = -233345, so only
        // dueDate takes its default.
        return localConstructor.newInstance(
            uuid,
            employeeUuid,
            createdBy,
            image,
            title,
            type,
            dueDate,
            notificationDay,
            notificationTime,
            isNotificationEnabled,
            createdAt,
            deletedAt,
            members,
            items,
            attachments,
            isCompleted,
            completedAt,
            isExpanded,
            mask,
            null
        )
    }


    /**
     * Fixed label for debugging output; it carries no state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Checklist)"
}
