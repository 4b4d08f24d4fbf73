package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamGoalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamGoal>() {
    /**
     * selectName returns the index of the matched name in this list. The when branches and the
     * mask bits use those same indexes, so reordering or inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "employeeUuid", "title", "description", "reward", "teamNotificationDay",
        "teamNotificationTime", "teamNotificationEnabled", "personalNotificationDay",
        "personalNotificationTime", "personalNotificationEnabled", "startDate", "finishDate",
        "createdAt", "deletedAt", "isTeamGoalCompleted", "teamGoalEmployees", "createdBy")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "teamNotificationEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deletedAt")

    private val mutableListOfTeamGoalEmployeeAdapter: JsonAdapter<MutableList<TeamGoalEmployee>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TeamGoalEmployee::class.java),
        emptySet(), "teamGoalEmployees")

    @Volatile
    private var constructorRef: Constructor<TeamGoal>? = null

    override fun toString(): String {
        // The capacity of 30 fits "GeneratedJsonAdapter(" (21) + "TeamGoal" (8) + ")" (1) exactly.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("TeamGoal").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TeamGoal {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        // The Boolean slots start as false, not null. The reflective constructor takes primitive
        // booleans, and null there cannot be unboxed. When the JSON has no value, the set mask bit
        // makes the constructor ignore this placeholder.
        var result7: Boolean? = false
        var result8: String? = null
        var result9: String? = null
        var result10: Boolean? = false
        var result11: String? = null
        var result12: String? = null
        var result13: String? = null
        var result14: String? = null
        var result15: Boolean? = false
        var result16: MutableList<TeamGoalEmployee>? = null
        var result17: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // unknown keys never desync the reader.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any non-null field fails here with the field and JSON names.
                    // It is never passed on as null.
                    result0 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("employeeUuid", "employeeUuid",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationDay", "teamNotificationDay",
                        reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    result6 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationTime", "teamNotificationTime",
                        reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    result7 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationEnabled",
                        "teamNotificationEnabled", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    result8 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationDay",
                        "personalNotificationDay", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    result9 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationTime",
                        "personalNotificationTime", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    result10 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationEnabled",
                        "personalNotificationEnabled", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    result11 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    result12 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finishDate", "finishDate", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    result13 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // Only deletedAt accepts an explicit JSON null. It still clears its bit, so a
                    // present null stays null instead of being replaced by a default.
                    result14 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    // The JSON key is isTeamGoalCompleted, but the Kotlin property is
                    // isTeamCompleted. toJson writes the same key back, so the round trip keeps
                    // the JSON name.
                    result15 = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTeamCompleted",
                        "isTeamGoalCompleted", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    result16 = mutableListOfTeamGoalEmployeeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamGoalEmployees", "teamGoalEmployees",
                        reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    result17 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
                    mask0 = mask0 and 131072.inv()
                }
            }
        }
        reader.endObject()
        // mask0 starts at -1 with every bit set, and each field read clears its own bit (field n
        // clears 1 shl n). There are 18 fields, so once all are read only the upper 14 bits
        // remain: -1 with bits 0..17 cleared is 0xFFFC0000. Only then is every result guaranteed
        // non-null, apart from deletedAt, so the direct call's casts hold.
        return if (mask0 == 0xFFFC0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TeamGoal(
                uuid = result0 as String,
                employeeUuid = result1 as String,
                title = result2 as String,
                description = result3 as String,
                reward = result4 as String,
                teamNotificationDay = result5 as String,
                teamNotificationTime = result6 as String,
                teamNotificationEnabled = result7 as Boolean,
                personalNotificationDay = result8 as String,
                personalNotificationTime = result9 as String,
                personalNotificationEnabled = result10 as Boolean,
                startDate = result11 as String,
                finishDate = result12 as String,
                createdAt = result13 as String,
                deletedAt = result14,
                isTeamCompleted = result15 as Boolean,
                teamGoalEmployees = result16 as MutableList<TeamGoalEmployee>,
                createdBy = result17 as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (has DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TeamGoal> = this.constructorRef ?:
            TeamGoal::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                MutableList::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // These are positional arguments matching the getDeclaredConstructor signature: 18
            // properties, then the mask, then the marker slot. Any bit still set in mask0 makes
            // the constructor substitute that parameter's default value.
            localConstructor.newInstance(
                result0,               // 1: uuid
                result1,               // 2: employeeUuid
                result2,               // 3: title
                result3,               // 4: description
                result4,               // 5: reward
                result5,               // 6: teamNotificationDay
                result6,               // 7: teamNotificationTime
                result7,               // 8: teamNotificationEnabled
                result8,               // 9: personalNotificationDay
                result9,               // 10: personalNotificationTime
                result10,               // 11: personalNotificationEnabled
                result11,               // 12: startDate
                result12,               // 13: finishDate
                result13,               // 14: createdAt
                result14,               // 15: deletedAt
                result15,               // 16: isTeamCompleted
                result16,               // 17: teamGoalEmployees
                result17,               // 18: createdBy
                mask0,             // 19: mask0
                null               // 20: DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamGoal?) {
        if (value_ == null) {
            // Writing a null TeamGoal always throws. Callers that need null output must use
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("employeeUuid")
        stringAdapter.toJson(writer, value_.employeeUuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("reward")
        stringAdapter.toJson(writer, value_.reward)
        writer.name("teamNotificationDay")
        stringAdapter.toJson(writer, value_.teamNotificationDay)
        writer.name("teamNotificationTime")
        stringAdapter.toJson(writer, value_.teamNotificationTime)
        writer.name("teamNotificationEnabled")
        booleanAdapter.toJson(writer, value_.teamNotificationEnabled)
        writer.name("personalNotificationDay")
        stringAdapter.toJson(writer, value_.personalNotificationDay)
        writer.name("personalNotificationTime")
        stringAdapter.toJson(writer, value_.personalNotificationTime)
        writer.name("personalNotificationEnabled")
        booleanAdapter.toJson(writer, value_.personalNotificationEnabled)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("finishDate")
        stringAdapter.toJson(writer, value_.finishDate)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("isTeamGoalCompleted")
        booleanAdapter.toJson(writer, value_.isTeamCompleted)
        writer.name("teamGoalEmployees")
        mutableListOfTeamGoalEmployeeAdapter.toJson(writer, value_.teamGoalEmployees)
        writer.name("createdBy")
        stringAdapter.toJson(writer, value_.createdBy)
        writer.endObject()
    }
}
