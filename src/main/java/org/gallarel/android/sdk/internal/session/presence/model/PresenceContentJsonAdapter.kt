/*
 * Converts PresenceContent to and from a JSON object with the keys presence, last_active_ago,
 * status_msg, currently_active, avatar_url and displayname. fromJson reads the keys in any order
 * into locals and clears a bit in a mask for each parameter with a default that it reads. It then
 * calls the primary constructor if every such key was seen. Otherwise it calls a cached reflective
 * constructor that takes the mask, so Kotlin's default values fill the parameters whose bits are
 * still set. toJson writes all six keys in a fixed order, and both directions share the per-type
 * adapters obtained from the Moshi instance.
 */
package org.gallarel.android.sdk.internal.session.presence.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum

class PresenceContentJsonAdapter(moshi: Moshi) : JsonAdapter<PresenceContent>() {
    public override fun toString(): String {
        val result = StringBuilder(37).append("GeneratedJsonAdapter(").append("PresenceContent").append(')').toString()
        return result
    }

    /**
     * selectName returns an index into this list, so the key order here must match the branches 0
     * to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("presence", "last_active_ago", "status_msg", "currently_active", "avatar_url", "displayname")


    private val presenceEnumAdapter: JsonAdapter<PresenceEnum> = moshi.adapter(PresenceEnum::class.java, emptySet<Annotation>(), "presence")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "lastActiveAgo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "statusMessage")

    /**
     * This adapter is non-null, so fromJson rejects an explicit JSON null for currently_active
     * instead of falling back to a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "isCurrentlyActive")

    @Volatile
    private var constructorRef: Constructor<PresenceContent>? = null

    override fun fromJson(reader: JsonReader): PresenceContent {
        var presence: PresenceEnum? = null
        var lastActiveAgo: Long? = null
        var statusMessage: String? = null
        // This false reaches the object only when currently_active was read. If the key is absent,
        // bit 3 stays set and the defaults constructor ignores the passed value.
        var isCurrentlyActive: Boolean? = false
        var avatarUrl: String? = null
        var displayName: String? = null
        // A set bit n means parameter n was not read. Bits 1 to 5 are cleared as their keys are
        // read. Bit 0 (presence) is never cleared because presence is required.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here. A missing presence key instead throws
                    // missingProperty after the object is closed.
                    presence = presenceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presence", "presence", reader)
                }
                1 -> {
                    lastActiveAgo = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    isCurrentlyActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrentlyActive", "currently_active", reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their value so that the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with bits 1 to 5 (0x3E) cleared, meaning every defaulted key was present. For
        // example, with status_msg absent, bit 2 stays set, the mask is -59, and the else branch
        // runs.
        if (mask1 == -63) {
                        @Suppress("UNCHECKED_CAST")
            return PresenceContent(
                    presence = presence ?: throw Util.missingProperty("presence", "presence", reader),
                    lastActiveAgo = lastActiveAgo,
                    statusMessage = statusMessage,
                    isCurrentlyActive = isCurrentlyActive!!,
                    avatarUrl = avatarUrl,
                    displayName = displayName)
        } else {
            // The signature is the six property types followed by the Int mask and the marker
            // type, which the trailing null argument fills.
            val localConstructor = constructorRef ?:
                PresenceContent::class.java.getDeclaredConstructor(PresenceEnum::class.java, Long::class.javaObjectType, String::class.java, Boolean::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Even on this path a missing presence still throws. The other values are passed as
            // read, and the mask tells the constructor which ones to replace with defaults.
            return localConstructor.newInstance(presence ?: throw Util.missingProperty("presence", "presence", reader),
            lastActiveAgo,
            statusMessage,
            isCurrentlyActive,
            avatarUrl,
            displayName,
            mask1,
            null)
        }
    }

    /**
     * Passing a null value fails immediately. Nullable fields are handed to their nullable
     * adapters, so a null lastActiveAgo or string is written through those adapters rather than
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value_: PresenceContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presence")
        presenceEnumAdapter.toJson(writer, value_.presence)
        writer.name("last_active_ago")
        nullableLongAdapter.toJson(writer, value_.lastActiveAgo)
        writer.name("status_msg")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.name("currently_active")
        booleanAdapter.toJson(writer, value_.isCurrentlyActive)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("displayname")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
