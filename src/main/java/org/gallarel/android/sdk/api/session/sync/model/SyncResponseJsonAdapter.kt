/*
 * Converts between a sync response JSON object and SyncResponse, handing each of nine top-level
 * keys to a per-type adapter taken from the Moshi instance at construction. fromJson reads keys in
 * any order into locals and marks each key it sees in a bit mask. When all nine keys were seen, it
 * calls the primary constructor; otherwise it uses Kotlin's defaults constructor, found by
 * reflection and cached, so absent keys take their declared defaults. toJson writes all nine keys
 * in a fixed order. The position of each name in options, the when branches and the mask bits must
 * stay aligned.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [SyncResponse].
 */
internal class SyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncResponse>() {
    /**
     * selectName returns the index of the matched name, and index i clears bit 1 shl i in
     * fromJson. Adding or reordering a name therefore means updating the branches and the
     * 0xfffffe00 all-present value too. The prefixed and unprefixed fallback key names are two
     * distinct keys with separate fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "account_data",
            "next_batch",
            "presence",
            "to_device",
            "rooms",
            "device_lists",
            "device_one_time_keys_count",
            "org.gallarel.msc2732.device_unused_fallback_key_types",
            "device_unused_fallback_key_types"
    )

    private val nullableUserAccountDataSyncAdapter: JsonAdapter<UserAccountDataSync?> =
            moshi.adapter(UserAccountDataSync::class.java, emptySet(), "accountData")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nextBatch")

    private val nullablePresenceSyncResponseAdapter: JsonAdapter<PresenceSyncResponse?> =
            moshi.adapter(PresenceSyncResponse::class.java, emptySet(), "presence")

    private val nullableToDeviceSyncResponseAdapter: JsonAdapter<ToDeviceSyncResponse?> =
            moshi.adapter(ToDeviceSyncResponse::class.java, emptySet(), "toDevice")

    private val nullableRoomsSyncResponseAdapter: JsonAdapter<RoomsSyncResponse?> =
            moshi.adapter(RoomsSyncResponse::class.java, emptySet(), "rooms")

    private val nullableDeviceListResponseAdapter: JsonAdapter<DeviceListResponse?> =
            moshi.adapter(DeviceListResponse::class.java, emptySet(), "deviceLists")

    private val nullableDeviceOneTimeKeysCountSyncResponseAdapter:
            JsonAdapter<DeviceOneTimeKeysCountSyncResponse?> =
            moshi.adapter(DeviceOneTimeKeysCountSyncResponse::class.java, emptySet(), "deviceOneTimeKeysCount")

    /**
     * One adapter serves both fallback key type fields because they share the List<String> type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "devDeviceUnusedFallbackKeyTypes")

    /**
     * Caches the reflected defaults constructor after its first lookup. Volatile makes a value
     * stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<SyncResponse>? = null

    override fun toString() = "GeneratedJsonAdapter(${"SyncResponse"})"

    override fun fromJson(reader: JsonReader): SyncResponse {
        var accountData: UserAccountDataSync? = null
        var nextBatch: String? = null
        var presence: PresenceSyncResponse? = null
        var toDevice: ToDeviceSyncResponse? = null
        var rooms: RoomsSyncResponse? = null
        var deviceLists: DeviceListResponse? = null
        var deviceOneTimeKeysCount: DeviceOneTimeKeysCountSyncResponse? = null
        var devDeviceUnusedFallbackKeyTypes: List<String>? = null
        var stableDeviceUnusedFallbackKeyTypes: List<String>? = null
        // All bits start set, and each key read clears its own bit. A bit still set at the end
        // means that key was absent, so its parameter default applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given as JSON null still clears its bit, so the null is passed
                    // explicitly instead of the default.
                    accountData = nullableUserAccountDataSyncAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    nextBatch = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    presence = nullablePresenceSyncResponseAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    toDevice = nullableToDeviceSyncResponseAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    rooms = nullableRoomsSyncResponseAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    deviceLists = nullableDeviceListResponseAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    deviceOneTimeKeysCount = nullableDeviceOneTimeKeysCountSyncResponseAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    devDeviceUnusedFallbackKeyTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    stableDeviceUnusedFallbackKeyTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, which means every key was seen. No
        // defaults are needed, so the primary constructor is called directly.
        return if (mask == 0xfffffe00.toInt()) {
            SyncResponse(accountData, nextBatch, presence, toDevice, rooms, deviceLists, deviceOneTimeKeysCount, devDeviceUnusedFallbackKeyTypes, stableDeviceUnusedFallbackKeyTypes)
        } else {
            // The defaults constructor takes the nine values plus the mask and a marker parameter.
            // For each set bit, it ignores the passed value and uses that parameter's default.
            val localConstructor: Constructor<SyncResponse> = constructorRef ?: SyncResponse::class.java.getDeclaredConstructor(
                    UserAccountDataSync::class.java,
                    String::class.java,
                    PresenceSyncResponse::class.java,
                    ToDeviceSyncResponse::class.java,
                    RoomsSyncResponse::class.java,
                    DeviceListResponse::class.java,
                    DeviceOneTimeKeysCountSyncResponse::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // For example, a body with only next_batch and rooms gives mask = 0xffffffff and not
            // 0x2 and not 0x10 = 0xffffffed. Those two values come from the JSON and the other
            // seven from defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    accountData,
                    nextBatch,
                    presence,
                    toDevice,
                    rooms,
                    deviceLists,
                    deviceOneTimeKeysCount,
                    devDeviceUnusedFallbackKeyTypes,
                    stableDeviceUnusedFallbackKeyTypes,
                    mask,
                    null
            )
        }
    }

    /**
     * A null SyncResponse is rejected here rather than written; null output needs the adapter
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its property is null. Whether those nulls appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("account_data")
        nullableUserAccountDataSyncAdapter.toJson(writer, value_.accountData)
        writer.name("next_batch")
        nullableStringAdapter.toJson(writer, value_.nextBatch)
        writer.name("presence")
        nullablePresenceSyncResponseAdapter.toJson(writer, value_.presence)
        writer.name("to_device")
        nullableToDeviceSyncResponseAdapter.toJson(writer, value_.toDevice)
        writer.name("rooms")
        nullableRoomsSyncResponseAdapter.toJson(writer, value_.rooms)
        writer.name("device_lists")
        nullableDeviceListResponseAdapter.toJson(writer, value_.deviceLists)
        writer.name("device_one_time_keys_count")
        nullableDeviceOneTimeKeysCountSyncResponseAdapter.toJson(writer, value_.deviceOneTimeKeysCount)
        // The two fallback key type lists are written under their own names, matching how fromJson
        // keeps them apart.
        writer.name("org.gallarel.msc2732.device_unused_fallback_key_types")
        nullableListOfStringAdapter.toJson(writer, value_.devDeviceUnusedFallbackKeyTypes)
        writer.name("device_unused_fallback_key_types")
        nullableListOfStringAdapter.toJson(writer, value_.stableDeviceUnusedFallbackKeyTypes)
        writer.endObject()
    }
}
