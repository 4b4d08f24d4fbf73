/*
 * Converts Chat objects to and from JSON with Moshi. fromJson walks the object's keys and matches
 * each against a fixed name table. It reads each value with one of four delegate adapters, then
 * builds Chat either directly or through a reflected defaults constructor, depending on whether
 * latestMessageAt was present. A bitmask shared by the read loop and the build step records that
 * choice, and the reflected constructor is cached on the adapter after its first lookup. toJson
 * writes the eleven properties back under the same names.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Chat>() {
    /**
     * A name's position in this list is the value selectName returns, so the order must match the
     * when branches in fromJson; adding or reordering a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "matrixRoomId",
        "name", "isGroupChat", "isClient", "created_at", "updated_at", "latestMessageAt",
        "ownerUuid", "leadershipRoleUuid", "users")

    /**
     * Used for every required string; an explicit JSON null makes fromJson throw through
     * unexpectedNull instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isGroupChat")

    /**
     * Reads the two optional strings, latestMessageAt and leadershipRoleUuid, and their null
     * results are kept as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "latestMessageAt")

    private val listOfChatUserAdapter: JsonAdapter<List<ChatUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatUser::class.java),
        emptySet(), "users")

    @Volatile
    private var constructorRef: Constructor<Chat>? = null

    /**
     * Capacity 26 is exactly the length of GeneratedJsonAdapter(Chat): 21 characters for the
     * prefix, 4 for Chat and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Chat").append(')').toString()

    override fun fromJson(reader: JsonReader): Chat {
        var uuid: String? = null
        var matrixRoomId: String? = null
        var name: String? = null
        var isGroupChat: Boolean? = null
        var isClient: Boolean? = null
        var created_at: String? = null
        var updated_at: String? = null
        var latestMessageAt: String? = null
        var ownerUuid: String? = null
        var leadershipRoleUuid: String? = null
        var users: List<ChatUser>? = null
        // Starts with every bit set. Bit 7 (0x80) stands for parameter index 7, latestMessageAt,
        // and stays set while that key is absent so Chat's default is applied.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such keys and their values are
            // skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                }
                1 -> {
                    matrixRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "matrixRoomId", "matrixRoomId", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                3 -> {
                    isGroupChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGroupChat", "isGroupChat", reader)
                }
                4 -> {
                    isClient = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isClient", "isClient", reader)
                }
                5 -> {
                    created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "created_at", "created_at", reader)
                }
                6 -> {
                    updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updated_at", "updated_at", reader)
                }
                7 -> {
                    latestMessageAt = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of `latestMessageAt` so its default is not applied
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    ownerUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerUuid",
                        "ownerUuid", reader)
                }
                9 -> {
                    // Unlike latestMessageAt, this branch touches no mask bit, so an absent
                    // leadershipRoleUuid is passed as null on either path.
                    leadershipRoleUuid = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    users = listOfChatUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "users", "users", reader)
                }
            }
        }
        reader.endObject()
        // This is equal only when latestMessageAt was read. For example, mask -1 (0xffffffff) with
        // the key seen becomes 0xffffff7f and Chat is built directly; with the key absent, mask
        // stays -1 and the else branch runs. Required values that are still missing throw via
        // missingProperty.
        if (mask == 0xffffff7f.toInt()) {
            @Suppress("UNCHECKED_CAST") return Chat(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                matrixRoomId = matrixRoomId ?: throw Util.missingProperty("matrixRoomId",
                    "matrixRoomId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isGroupChat = isGroupChat ?: throw Util.missingProperty("isGroupChat",
                    "isGroupChat", reader),
                isClient = isClient ?: throw Util.missingProperty("isClient", "isClient", reader),
                created_at = created_at ?: throw Util.missingProperty("created_at", "created_at",
                    reader),
                updated_at = updated_at ?: throw Util.missingProperty("updated_at", "updated_at",
                    reader), latestMessageAt = latestMessageAt,
                ownerUuid = ownerUuid ?: throw Util.missingProperty("ownerUuid", "ownerUuid",
                    reader),
                leadershipRoleUuid = leadershipRoleUuid,
                users = users ?: throw Util.missingProperty("users", "users", reader))
        } else {
            @Suppress("UNCHECKED_CAST", "UNNECESSARY_NOT_NULL_ASSERTION")
            var constructor = this.constructorRef
            if (constructor == null) {
                // The signature is Chat's eleven parameters followed by the Int mask and the
                // marker type Kotlin uses for constructors with default arguments. A mismatch
                // fails here with NoSuchMethodException.
                constructor = Chat::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Passes mask so the constructor substitutes Chat's default for latestMessageAt, and
            // null for the trailing marker argument.
            return constructor!!.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                matrixRoomId ?: throw Util.missingProperty("matrixRoomId", "matrixRoomId", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                isGroupChat ?: throw Util.missingProperty("isGroupChat", "isGroupChat", reader),
                isClient ?: throw Util.missingProperty("isClient", "isClient", reader),
                created_at ?: throw Util.missingProperty("created_at", "created_at", reader),
                updated_at ?: throw Util.missingProperty("updated_at", "updated_at", reader),
                latestMessageAt,
                ownerUuid ?: throw Util.missingProperty("ownerUuid", "ownerUuid", reader),
                leadershipRoleUuid,
                users ?: throw Util.missingProperty("users", "users", reader),
                mask,
                null)
        }
    }

    /**
     * Emits the eleven names in options order, each value through the same delegate adapter
     * fromJson uses for that key.
     */
    override fun toJson(writer: JsonWriter, value_: Chat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("matrixRoomId")
        stringAdapter.toJson(writer, value_.matrixRoomId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isGroupChat")
        booleanAdapter.toJson(writer, value_.isGroupChat)
        writer.name("isClient")
        booleanAdapter.toJson(writer, value_.isClient)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.created_at)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updated_at)
        writer.name("latestMessageAt")
        nullableStringAdapter.toJson(writer, value_.latestMessageAt)
        writer.name("ownerUuid")
        stringAdapter.toJson(writer, value_.ownerUuid)
        writer.name("leadershipRoleUuid")
        nullableStringAdapter.toJson(writer, value_.leadershipRoleUuid)
        writer.name("users")
        listOfChatUserAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
