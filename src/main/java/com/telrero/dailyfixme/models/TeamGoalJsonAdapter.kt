/*
 * Converts TeamGoal objects to and from JSON objects with Moshi, using one JSON key per
 * constructor property. fromJson walks the object's names through a fixed options table and reads
 * each value with a shared per-type delegate adapter. It records which keys appeared by clearing
 * bits in an int mask. When all 18 keys were present it calls the TeamGoal constructor directly;
 * otherwise it passes the raw values plus the mask to the synthetic defaults constructor, which is
 * found once by reflection and cached. toJson writes all 18 keys back in the same order, using the
 * key isTeamGoalCompleted for the isTeamCompleted property.
 */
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
     * A name's position in this list is the index that selectName returns and also the bit number
     * cleared in mask0. Inserting, removing or reordering a name therefore means renumbering the
     * when branches, the mask constants and the all-present value 0xFFFC0000 together. Index 15 is
     * the JSON key isTeamGoalCompleted, not the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "employeeUuid", "title", "description", "reward", "teamNotificationDay",
        "teamNotificationTime", "teamNotificationEnabled", "personalNotificationDay",
        "personalNotificationTime", "personalNotificationEnabled", "startDate", "finishDate",
        "createdAt", "deletedAt", "isTeamGoalCompleted", "teamGoalEmployees", "createdBy")

    /**
     * One String adapter serves every non-null string property. It can still return null for a
     * JSON null, which fromJson turns into an error through the elvis checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * Looked up with the primitive boolean class; a JSON null read through it is rejected the same
     * way as for strings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "teamNotificationEnabled")

    /**
     * Same String type as stringAdapter but typed nullable, and used only for deletedAt, the one
     * property that fromJson lets be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deletedAt")

    /**
     * Each list element is delegated to whatever adapter Moshi resolves for TeamGoalEmployee.
     */
    private val mutableListOfTeamGoalEmployeeAdapter: JsonAdapter<MutableList<TeamGoalEmployee>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, TeamGoalEmployee::class.java),
        emptySet(), "teamGoalEmployees")

    @Volatile
    private var constructorRef: Constructor<TeamGoal>? = null

    override fun toString(): String {
        // Gives the adapter a readable name in debug output; 30 is only the builder's starting
        // capacity.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("TeamGoal").append(')')
        }
    }

    /**
     * Reads one JSON object into a TeamGoal. A non-nullable key carrying JSON null throws through
     * Util.unexpectedNull, and absent keys are left to the constructor's defaults.
     */
    override fun fromJson(reader: JsonReader): TeamGoal {
        var uuid: String? = null
        var employeeUuid: String? = null
        var title: String? = null
        var description: String? = null
        var reward: String? = null
        var teamNotificationDay: String? = null
        var teamNotificationTime: String? = null
        // Booleans start as false rather than null so that, on the reflective path, a missing
        // boolean still unboxes into its primitive parameter. Its mask bit stays set, so the
        // default value replaces this placeholder.
        var teamNotificationEnabled: Boolean? = false
        var personalNotificationDay: String? = null
        var personalNotificationTime: String? = null
        var personalNotificationEnabled: Boolean? = false
        var startDate: String? = null
        var finishDate: String? = null
        var createdAt: String? = null
        var deletedAt: String? = null
        var isTeamCompleted: Boolean? = false
        var teamGoalEmployees: MutableList<TeamGoalEmployee>? = null
        var createdBy: String? = null
        // Bit i set means key i of options has not been read yet. The value -1 starts with all 32
        // bits set, and the 14 bits above bit 17 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the mask
            // does not change.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name; otherwise the
                    // next hasNext/selectName call would meet the unread value instead of a name.
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    // 1.inv() is every bit except bit 0. The later branches clear bits 1 through
                    // 17 using the powers of two 2 through 131072.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    employeeUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("employeeUuid", "employeeUuid",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    reward = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    teamNotificationDay = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationDay", "teamNotificationDay",
                        reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    teamNotificationTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationTime", "teamNotificationTime",
                        reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    teamNotificationEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamNotificationEnabled",
                        "teamNotificationEnabled", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    personalNotificationDay = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationDay",
                        "personalNotificationDay", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    personalNotificationTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationTime",
                        "personalNotificationTime", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    personalNotificationEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalNotificationEnabled",
                        "personalNotificationEnabled", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    startDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    finishDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("finishDate", "finishDate", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // No null check here: an explicit JSON null is accepted and still clears bit
                    // 14, so it overrides any default. An absent key leaves the bit set.
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    isTeamCompleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTeamCompleted",
                        "isTeamGoalCompleted", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    teamGoalEmployees = mutableListOfTeamGoalEmployeeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("teamGoalEmployees", "teamGoalEmployees",
                        reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    createdBy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
                    mask0 = mask0 and 131072.inv()
                }
            }
        }
        reader.endObject()
        // If all 18 keys arrive, bits 0–17 are cleared and mask0 is 0xFFFC0000, so the non-null
        // casts below hold and the plain constructor runs. If reward and deletedAt are missing,
        // bits 4 (16) and 14 (16384) stay set, mask0 is 0xFFFC4010, and the else branch runs
        // instead.
        return if (mask0 == 0xFFFC0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TeamGoal(
                uuid = uuid as String,
                employeeUuid = employeeUuid as String,
                title = title as String,
                description = description as String,
                reward = reward as String,
                teamNotificationDay = teamNotificationDay as String,
                teamNotificationTime = teamNotificationTime as String,
                teamNotificationEnabled = teamNotificationEnabled as Boolean,
                personalNotificationDay = personalNotificationDay as String,
                personalNotificationTime = personalNotificationTime as String,
                personalNotificationEnabled = personalNotificationEnabled as Boolean,
                startDate = startDate as String,
                finishDate = finishDate as String,
                createdAt = createdAt as String,
                deletedAt = deletedAt,
                isTeamCompleted = isTeamCompleted as Boolean,
                teamGoalEmployees = teamGoalEmployees as MutableList<TeamGoalEmployee>,
                createdBy = createdBy as String,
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
            // Missing strings and the missing list go in as null. The synthetic constructor uses
            // the set bits of mask0 to swap in the declared defaults for them, and the trailing
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                uuid,               // 1: uuid
                employeeUuid,               // 2: employeeUuid
                title,               // 3: title
                description,               // 4: description
                reward,               // 5: reward
                teamNotificationDay,               // 6: teamNotificationDay
                teamNotificationTime,               // 7: teamNotificationTime
                teamNotificationEnabled,               // 8: teamNotificationEnabled
                personalNotificationDay,               // 9: personalNotificationDay
                personalNotificationTime,               // 10: personalNotificationTime
                personalNotificationEnabled,               // 11: personalNotificationEnabled
                startDate,               // 12: startDate
                finishDate,               // 13: finishDate
                createdAt,               // 14: createdAt
                deletedAt,               // 15: deletedAt
                isTeamCompleted,               // 16: isTeamCompleted
                teamGoalEmployees,               // 17: teamGoalEmployees
                createdBy,               // 18: createdBy
                mask0,             // 19: mask0
                null               // 20: DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes every property under its fixed key. A null TeamGoal is rejected because this adapter
     * does not handle null on its own.
     */
    override fun toJson(writer: JsonWriter, value_: TeamGoal?) {
        if (value_ == null) {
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
        // deletedAt is the only value here that may be written as JSON null.
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("isTeamGoalCompleted")
        // The property isTeamCompleted is written under the key isTeamGoalCompleted, matching what
        // fromJson reads at index 15.
        booleanAdapter.toJson(writer, value_.isTeamCompleted)
        writer.name("teamGoalEmployees")
        mutableListOfTeamGoalEmployeeAdapter.toJson(writer, value_.teamGoalEmployees)
        writer.name("createdBy")
        stringAdapter.toJson(writer, value_.createdBy)
        writer.endObject()
    }
}
