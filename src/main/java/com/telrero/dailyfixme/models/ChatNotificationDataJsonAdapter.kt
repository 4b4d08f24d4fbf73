/*
 * Converts ChatNotificationData objects to and from JSON objects through Moshi, using one stored
 * adapter per value type. Reading walks the object key by key and collects each property into a
 * local. It then builds the instance with the normal constructor, or, when latestMessageAt never
 * appeared, through Kotlin's synthetic defaults constructor, which is found by reflection and
 * cached. Writing emits all eleven keys in one fixed order. The adapter fields are set once at
 * construction, and only the constructor cache changes afterwards.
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
 * The Moshi instance is a plain constructor parameter, not a property, so it is used only while
 * the field initializers look up the nested adapters.
 */
public class ChatNotificationDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatNotificationData>() {
    /**
     * The position of each key is the index that selectName returns, so ownerUuid is 0 and users
     * is 10. Reordering this list without reordering the when branches in fromJson would route
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ownerUuid",
        "leadershipRoleUuid", "name", "matrixRoomId", "created_at", "updated_at", "isClient",
        "latestMessageAt", "uuid", "isGroupChat", "users")

    /**
     * One adapter serves every non-null String property (ownerUuid, name, matrixRoomId,
     * created_at, updated_at and uuid), both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ownerUuid")

    /**
     * leadershipRoleUuid is typed Any, so any JSON value, including null, is accepted in Moshi's
     * generic object form.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "leadershipRoleUuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isClient")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "latestMessageAt")

    /**
     * Reads users as a JSON array and delegates each element to the adapter Moshi supplies for
     * ChatUser.
     */
    private val listOfChatUserAdapter: JsonAdapter<List<ChatUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatUser::class.java), emptySet(),
        "users")

    @Volatile
    private var constructorRef: Constructor<ChatNotificationData>? = null

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChatNotificationData").append(')')
    }

    /**
     * Keys absent from the input leave their locals null, and required ones are checked only after
     * endObject. A missing key therefore yields missingProperty, while an explicit JSON null for a
     * required key throws unexpectedNull at once. A repeated key overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): ChatNotificationData {
        var ownerUuid: String? = null
        var leadershipRoleUuid: Any? = null
        var name: String? = null
        var matrixRoomId: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var isClient: Boolean? = null
        var latestMessageAt: String? = null
        var uuid: String? = null
        var isGroupChat: Boolean? = null
        var users: List<ChatUser>? = null
        // A set bit i means constructor parameter i takes its Kotlin default. Starting at -1 marks
        // every parameter as defaulted, and only bit 7 (latestMessageAt, the eighth parameter) is
        // ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ownerUuid = stringAdapter.fromJson(reader)
                    if (ownerUuid == null) {
                        throw Util.unexpectedNull("ownerUuid",
                            "ownerUuid", reader)
                    }

                }
                1 ->
                    // Note: This has a nullable type but no nullsafe adapter
                    leadershipRoleUuid = nullableAnyAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                3 -> {
                    matrixRoomId = stringAdapter.fromJson(reader)
                    if (matrixRoomId == null) {
                        throw Util.unexpectedNull("matrixRoomId",
                            "matrixRoomId", reader)

                    }
                }
                4 -> created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "created_at", "created_at", reader)
                5 -> updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updated_at", "updated_at", reader)
                6 -> isClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isClient", "isClient", reader)
                7 -> {
                    // Note: This has a nullable type but no nullsafe adapter
                    latestMessageAt = nullableStringAdapter.fromJson(reader)
                    // Clears bit 7 even when the value read was JSON null, so an explicit null is
                    // kept rather than replaced by the default: -1 and 0xffffff7f leaves every bit
                    // except 0x80 set.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid",
                            "uuid", reader)

                    }
                }
                9 -> isGroupChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isGroupChat", "isGroupChat", reader)
                10 -> users = listOfChatUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "users", "users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffff7f exactly when latestMessageAt was present, so every parameter
        // has a value and the plain constructor is called. Otherwise the mask is still -1, and the
        // reflective path lets Kotlin supply latestMessageAt's default.
        if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChatNotificationData(
                ownerUuid = ownerUuid ?: throw Util.missingProperty("ownerUuid", "ownerUuid",
                    reader),
                leadershipRoleUuid = leadershipRoleUuid,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                matrixRoomId = matrixRoomId ?: throw Util.missingProperty("matrixRoomId",
                    "matrixRoomId", reader),
                created_at = created_at ?: throw Util.missingProperty("created_at", "created_at",
                    reader),
                updated_at = updated_at ?: throw Util.missingProperty("updated_at", "updated_at",
                    reader),
                isClient = isClient ?: throw Util.missingProperty("isClient", "isClient", reader),
                latestMessageAt = latestMessageAt,
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                isGroupChat = isGroupChat ?: throw Util.missingProperty("isGroupChat", "isGroupChat",
                    reader),
                users = users ?: throw Util.missingProperty("users", "users", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChatNotificationData> = this.constructorRef ?:
                ChatNotificationData::class.java.getDeclaredConstructor(
                    /* ownerUuid */ String::class.java, /* leadershipRoleUuid */ Any::class.java,
                    /* name */ String::class.java, /* matrixRoomId */ String::class.java,
                    /* created_at */ String::class.java, /* updated_at */ String::class.java,
                    /* isClient */ Boolean::class.javaPrimitiveType, /* latestMessageAt */
                    String::class.java, /* uuid */ String::class.java, /* isGroupChat */
                    Boolean::class.javaPrimitiveType, /* users */ List::class.java,
                    /* mask0 */ Integer.TYPE, /* constructorMarker */ Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the parameter types given to getDeclaredConstructor, followed by
            // the mask and a null marker. A missing required property still throws missingProperty
            // before the constructor runs.
            return localConstructor.newInstance(
                ownerUuid ?: throw Util.missingProperty("ownerUuid", "ownerUuid", reader),
                leadershipRoleUuid,
                name ?: throw Util.missingProperty("name", "name", reader),
                matrixRoomId ?: throw Util.missingProperty("matrixRoomId", "matrixRoomId", reader),
                created_at ?: throw Util.missingProperty("created_at", "created_at", reader),
                updated_at ?: throw Util.missingProperty("updated_at", "updated_at", reader),
                isClient ?: throw Util.missingProperty("isClient", "isClient", reader),
                latestMessageAt,
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                isGroupChat ?: throw Util.missingProperty("isGroupChat", "isGroupChat", reader),
                users ?: throw Util.missingProperty("users", "users", reader),
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Rejects a null root value; wrapping the adapter with nullSafe() is how nulls are allowed.
     * The nullable properties are passed to their adapters even when null, and whether a null pair
     * appears in the output is left to the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value_: ChatNotificationData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in constructor order whatever order they were read in, and writes every key
        // on each call.
        writer.beginObject()
        writer.name("ownerUuid")
        stringAdapter.toJson(writer, value_.ownerUuid)
        writer.name("leadershipRoleUuid")
        nullableAnyAdapter.toJson(writer, value_.leadershipRoleUuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("matrixRoomId")
        stringAdapter.toJson(writer, value_.matrixRoomId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updated_at)
        writer.name("isClient")
        booleanAdapter.toJson(writer, value_.isClient)
        writer.name("latestMessageAt")
        nullableStringAdapter.toJson(writer, value_.latestMessageAt)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("isGroupChat")
        booleanAdapter.toJson(writer, value_.isGroupChat)
        writer.name("users")
        listOfChatUserAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
