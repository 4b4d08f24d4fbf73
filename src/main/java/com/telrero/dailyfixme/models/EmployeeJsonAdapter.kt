/*
 * Converts Employee objects to and from JSON objects with Moshi. fromJson matches each key against
 * a fixed name table and decodes its value with one of four delegate adapters. It also clears one
 * bit of an Int mask for each property it sees. After the object closes, the mask decides between
 * calling the Employee constructor directly and calling a defaults constructor found by
 * reflection, which is cached in a volatile field. toJson writes the same thirty keys in the same
 * order, and several keys differ from property names, so the names table and the writer.name calls
 * must be changed together.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are looked up once from the given Moshi instance when the adapter is
 * built, so each read and write reuses them without another lookup.
 */
class EmployeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Employee>() {
    /**
     * A name's position in this list is both the index selectName returns in fromJson and the mask
     * bit its branch clears. Inserting or reordering a name shifts every later branch and bit, so
     * the when cases and hex masks must move with it. For example, "department" is index 15 and
     * clears bit 15 with 0xffff7fff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "firstName", "lastName",
            "email", "phone_number", "employment_position", "access_token", "login_token",
            "date_of_birth", "accepted_toc", "created_at", "updated_at", "companyName", "logoUrl",
            "profilePictureUrl", "department", "isPersonal", "isClient", "hasPostNoticePermission",
            "hasSurveyPollPermission", "canCreatePlaylist", "fullAccessBusinessChat",
            "messageEmployees", "messageClients", "createGroupChat", "shouldHideNames",
            "accountOwner", "teamGoalTracker", "companyUuid", "leadershipRoles")

    /**
     * Used for String properties that must not be null; callers treat a null result (a JSON null)
     * as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * Same String type as stringAdapter, but callers keep its null results; only
     * employmentPosition and department use it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "employmentPosition")

    /**
     * Primitive boolean adapter shared by all twelve flag and permission properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isPersonal")

    /**
     * Decodes leadershipRoles as a List whose elements use whatever adapter Moshi resolves for
     * LeadershipRoleMembership; a JSON null is kept as null.
     */
    private val nullableListOfLeadershipRoleMembershipAdapter: JsonAdapter<List<LeadershipRoleMembership>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LeadershipRoleMembership::class.java), emptySet(), "leadershipRoles")

    @Volatile
    private var constructorRef: Constructor<Employee>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Employee").append(')')
    }

    /**
     * Reads one JSON object into an Employee. Keys may arrive in any order, unknown keys are
     * skipped, and a repeated key overwrites the earlier value. A JSON null for a required key
     * throws at once, while a key that never appears leaves its mask bit set for the defaults
     * constructor to handle.
     */
    override fun fromJson(reader: JsonReader): Employee {
        var acceptedToc: String? = null
        var accessToken: String? = null
        // Booleans start as false rather than null because newInstance cannot unbox a null into a
        // primitive boolean parameter. When the key is absent the bit stays set, so the
        // constructor ignores this placeholder and uses the declared default.
        var accountOwner: Boolean? = false
        var canCreatePlaylist: Boolean? = false
        var companyLogoUrl: String? = null
        var companyName: String? = null
        var companyUuid: String? = null
        var createGroupChat: Boolean? = false
        var createdAt: String? = null
        var dateOfBirth: String? = null
        var department: String? = null
        var email: String? = null
        var employmentPosition: String? = null
        var firstName: String? = null
        var fullAccessBusinessChat: Boolean? = false
        var hasPostNoticePermission: Boolean? = false
        var hasSurveyPollPermission: Boolean? = false
        var isClient: Boolean? = false
        var isPersonal: Boolean? = false
        var lastName: String? = null
        var leadershipRoles: List<LeadershipRoleMembership>? = null
        var loginToken: String? = null
        var messageClients: Boolean? = false
        var messageEmployees: Boolean? = false
        var phoneNumber: String? = null
        var profilePictureUrl: String? = null
        var shouldHideNames: Boolean? = false
        var teamGoalTracker: Boolean? = false
        var updatedAt: String? = null
        var uuid: String? = null
        // beginObject throws if the next token is not an object, so an array or scalar fails
        // before any field is read.
        reader.beginObject()
        // -1 has all 32 bits set. Bits 0 to 29 map to the thirty names in options and are cleared
        // as keys arrive; bits 30 and 31 are never cleared.
        var mask: Int = -1
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, or returns -1
            // without consuming an unmatched one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key, and skipValue drops
                    // its value even when that value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException that names the Kotlin
                    // property, the JSON key and the reader's path.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                    // Clears bit 0 for uuid. Each branch clears the bit equal to its own index;
                    // for example, index 4 uses 0xffffffef to clear bit 4.
                    mask = mask and 0xfffffffe.toInt()
                    continue
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstName", "firstName", reader)
                    mask = mask and 0xfffffffd.toInt()
                    continue
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastName", "lastName", reader)
                    mask = mask and 0xfffffffb.toInt()
                    continue
                }
                3 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                    mask = mask and 0xfffffff7.toInt()
                    continue
                }
                4 -> {
                    // The JSON key phone_number fills the property phoneNumber, and error messages
                    // report both names.
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phoneNumber", "phone_number", reader)
                    mask = mask and 0xffffffef.toInt()
                    continue
                }
                5 -> {
                    // A JSON null is accepted here and the bit is still cleared, so an explicit
                    // null reaches the constructor instead of any default.
                    employmentPosition = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                    continue
                }
                6 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken", "access_token", reader)
                    mask = mask and 0xffffffbf.toInt()
                    continue
                }
                7 -> {
                    loginToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "loginToken", "login_token", reader)
                    mask = mask and 0xffffff7f.toInt()
                    continue
                }
                8 -> {
                    dateOfBirth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dateOfBirth", "date_of_birth", reader)
                    mask = mask and 0xfffffeff.toInt()
                    continue
                }
                9 -> {
                    acceptedToc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "acceptedToc", "accepted_toc", reader)
                    mask = mask and 0xfffffdff.toInt()
                    continue
                }
                10 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt", "created_at", reader)
                    mask = mask and 0xfffffbff.toInt()
                    continue
                }
                11 -> {
                    updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedAt", "updated_at", reader)
                    mask = mask and 0xfffff7ff.toInt()
                    continue
                }
                12 -> {
                    companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyName", "companyName", reader)
                    mask = mask and 0xffffefff.toInt()
                    continue
                }
                13 -> {
                    // The JSON key logoUrl fills companyLogoUrl.
                    companyLogoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyLogoUrl", "logoUrl", reader)
                    mask = mask and 0xffffdfff.toInt()
                    continue
                }
                14 -> {
                    profilePictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "profilePictureUrl", "profilePictureUrl", reader)
                    mask = mask and 0xffffbfff.toInt()
                    continue
                }
                15 -> {
                    // Treated like employmentPosition: an explicit null clears bit 15 and is
                    // passed through as null.
                    department = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                    continue
                }
                16 -> {
                    // A JSON null for a boolean is rejected in the same way as a null required
                    // string.
                    isPersonal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPersonal", "isPersonal", reader)
                    mask = mask and 0xfffeffff.toInt()
                    continue
                }
                17 -> {
                    isClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isClient", "isClient", reader)
                    mask = mask and 0xfffdffff.toInt()
                    continue
                }
                18 -> {
                    hasPostNoticePermission = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasPostNoticePermission", "hasPostNoticePermission",
                            reader
                    )
                    mask = mask and 0xfffbffff.toInt()
                    continue
                }
                19 -> {
                    hasSurveyPollPermission = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasSurveyPollPermission", "hasSurveyPollPermission",
                            reader
                    )
                    mask = mask and 0xfff7ffff.toInt()
                    continue
                }
                20 -> {
                    canCreatePlaylist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "canCreatePlaylist", "canCreatePlaylist", reader)
                    mask = mask and 0xffefffff.toInt()
                    continue
                }
                21 -> {
                    fullAccessBusinessChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fullAccessBusinessChat", "fullAccessBusinessChat",
                            reader
                    )
                    mask = mask and 0xffdfffff.toInt()
                    continue
                }
                22 -> {
                    messageEmployees = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "messageEmployees", "messageEmployees", reader)
                    mask = mask and 0xffbfffff.toInt()
                    continue
                }
                23 -> {
                    messageClients = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "messageClients", "messageClients", reader)
                    mask = mask and 0xff7fffff.toInt()
                    continue
                }
                24 -> {
                    createGroupChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createGroupChat", "createGroupChat", reader)
                    mask = mask and 0xfeffffff.toInt()
                    continue
                }
                25 -> {
                    shouldHideNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shouldHideNames", "shouldHideNames", reader)
                    mask = mask and 0xfdffffff.toInt()
                    continue
                }
                26 -> {
                    accountOwner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountOwner", "accountOwner", reader)
                    mask = mask and 0xfbffffff.toInt()
                    continue
                }
                27 -> {
                    teamGoalTracker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "teamGoalTracker", "teamGoalTracker", reader)
                    mask = mask and 0xf7ffffff.toInt()
                    continue
                }
                28 -> {
                    companyUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyUuid", "companyUuid", reader)
                    mask = mask and 0xefffffff.toInt()
                    continue
                }
                29 -> {
                    // An explicit null here still clears bit 29, the last used bit, and reaches
                    // the constructor as null.
                    leadershipRoles = nullableListOfLeadershipRoleMembershipAdapter.fromJson(reader)
                    mask = mask and 0xdfffffff.toInt()
                    continue
                }
            }
        }
        // endObject consumes the closing brace after the loop has read every name and value.
        reader.endObject()
        // Example: if all thirty keys are present, bits 0 to 29 are cleared and 0xc0000000
        // remains, so the direct call runs. If only department is missing, bit 15 stays set, the
        // mask is 0xc0008000, and the reflective path runs. The !! calls below cannot fail,
        // because every required branch either stored a non-null value or threw.
        return if (mask == 0xc0000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Employee(
                    uuid!!,
                    firstName!!,
                    lastName!!,
                    email!!,
                    phoneNumber!!,
                    employmentPosition,
                    accessToken!!,
                    loginToken!!,
                    dateOfBirth!!,
                    acceptedToc!!,
                    createdAt!!,
                    updatedAt!!,
                    companyName!!,
                    companyLogoUrl!!,
                    profilePictureUrl!!,
                    department,
                    isPersonal!!,
                    isClient!!,
                    hasPostNoticePermission!!,
                    hasSurveyPollPermission!!,
                    canCreatePlaylist!!,
                    fullAccessBusinessChat!!,
                    messageEmployees!!,
                    messageClients!!,
                    createGroupChat!!,
                    shouldHideNames!!,
                    accountOwner!!,
                    teamGoalTracker!!,
                    companyUuid!!,
                    leadershipRoles
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                ?: Employee::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up parameter list is Employee's thirty property types followed by an Int
            // mask and the marker type. If Employee's constructor changes, getDeclaredConstructor
            // throws NoSuchMethodException on first use. The live mask is passed so that each
            // still-set bit makes the constructor use that parameter's default, and null fills the
            // marker slot.
            constructorRef.newInstance(
                    uuid,
                    firstName,
                    lastName,
                    email,
                    phoneNumber,
                    employmentPosition,
                    accessToken,
                    loginToken,
                    dateOfBirth,
                    acceptedToc,
                    createdAt,
                    updatedAt,
                    companyName,
                    companyLogoUrl,
                    profilePictureUrl,
                    department,
                    isPersonal,
                    isClient,
                    hasPostNoticePermission,
                    hasSurveyPollPermission,
                    canCreatePlaylist,
                    fullAccessBusinessChat,
                    messageEmployees,
                    messageClients,
                    createGroupChat,
                    shouldHideNames,
                    accountOwner,
                    teamGoalTracker,
                    companyUuid,
                    leadershipRoles,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes every property as one JSON object, using the same key names fromJson reads and the
     * same delegate adapters, so output can be read back by this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Employee?
    ) {
        // A null Employee is rejected here; wrapping the adapter with nullSafe() lets a null be
        // written as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Output key order follows this call sequence, which mirrors the options table. Each name
        // must be written before its value, or JsonWriter throws.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        // phoneNumber is written under phone_number so that fromJson maps it back to index 4.
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("employment_position")
        nullableStringAdapter.toJson(writer, value_.employmentPosition)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("login_token")
        stringAdapter.toJson(writer, value_.loginToken)
        writer.name("date_of_birth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("accepted_toc")
        stringAdapter.toJson(writer, value_.acceptedToc)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        // companyLogoUrl is written as logoUrl, matching index 13 in options.
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.companyLogoUrl)
        writer.name("profilePictureUrl")
        stringAdapter.toJson(writer, value_.profilePictureUrl)
        writer.name("department")
        nullableStringAdapter.toJson(writer, value_.department)
        writer.name("isPersonal")
        booleanAdapter.toJson(writer, value_.isPersonal)
        writer.name("isClient")
        booleanAdapter.toJson(writer, value_.isClient)
        writer.name("hasPostNoticePermission")
        booleanAdapter.toJson(writer, value_.hasPostNoticePermission)
        writer.name("hasSurveyPollPermission")
        booleanAdapter.toJson(writer, value_.hasSurveyPollPermission)
        writer.name("canCreatePlaylist")
        booleanAdapter.toJson(writer, value_.canCreatePlaylist)
        writer.name("fullAccessBusinessChat")
        booleanAdapter.toJson(writer, value_.fullAccessBusinessChat)
        writer.name("messageEmployees")
        booleanAdapter.toJson(writer, value_.messageEmployees)
        writer.name("messageClients")
        booleanAdapter.toJson(writer, value_.messageClients)
        writer.name("createGroupChat")
        booleanAdapter.toJson(writer, value_.createGroupChat)
        writer.name("shouldHideNames")
        booleanAdapter.toJson(writer, value_.shouldHideNames)
        writer.name("accountOwner")
        booleanAdapter.toJson(writer, value_.accountOwner)
        writer.name("teamGoalTracker")
        booleanAdapter.toJson(writer, value_.teamGoalTracker)
        writer.name("companyUuid")
        stringAdapter.toJson(writer, value_.companyUuid)
        writer.name("leadershipRoles")
        // The list adapter writes each element with the element adapter, or null when
        // leadershipRoles is null.
        nullableListOfLeadershipRoleMembershipAdapter.toJson(writer, value_.leadershipRoles)
        writer.endObject()
    }
}
