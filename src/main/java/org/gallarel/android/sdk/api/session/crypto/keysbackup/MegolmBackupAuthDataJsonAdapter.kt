/*
 * Converts megolm backup auth data JSON to and from MegolmBackupAuthData using Moshi; only
 * public_key is required. fromJson reads the keys into locals and keeps a bit mask of which
 * optional keys it saw. When all three optional keys were read, it calls the constructor directly.
 * Otherwise it calls a defaults constructor, found by reflection and cached in a volatile field,
 * so that absent keys take their declared defaults. toJson writes the four names in a fixed order.
 */
package org.gallarel.android.sdk.api.session.crypto.keysbackup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MegolmBackupAuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<MegolmBackupAuthData>() {
    /**
     * Positions in this list are the branch numbers used in fromJson, so the order must stay in
     * step with the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("public_key", "private_key_salt",
            "private_key_iterations", "signatures")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "publicKey")

    /**
     * The nullable delegates let an explicit JSON null through as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "privateKeySalt")

    /**
     * javaObjectType gives the boxed Integer adapter, so a JSON null is accepted for the iteration
     * count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "privateKeyIterations")

    private val nullableMapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String, String>>?> =
        moshi.adapter<Map<String, Map<String, String>>>(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, Types.newParameterizedType(MutableMap::class.java, String::class.java,
        String::class.java)), emptySet(), "signatures")

    /**
     * The constructor is looked up once and reused on later calls. If threads race, the lookup
     * only runs again with the same result.
     */
    @Volatile
    private var constructorRef: Constructor<MegolmBackupAuthData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MegolmBackupAuthData").append(')') 
    }

    override fun fromJson(reader: JsonReader): MegolmBackupAuthData {
        var publicKey: String? = null
        var privateKeySalt: String? = null
        var privateKeyIterations: Int? = null
        var signatures: Map<String, Map<String, String>>? = null
        // All bits start set. Bit n stands for constructor parameter n, and clearing it records
        // that the key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    publicKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                        "public_key", reader)
                }
                1 -> {
                    privateKeySalt = this.nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so the field is passed as null rather
                    // than defaulted.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    privateKeyIterations = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    signatures = this.nullableMapOfStringMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown keys are skipped. A repeated known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when salt, iterations and signatures are all read, bits 1, 2 and 3 are cleared
        // from -1, which gives 0xfffffff1, so the direct call is taken. If only public_key was
        // read, the mask stays -1 and the reflective path runs.
        return if (mask0 == 0xfffffff1.toInt()) {
            MegolmBackupAuthData(
                publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                    reader),
                privateKeySalt = privateKeySalt,
                privateKeyIterations = privateKeyIterations,
                signatures = signatures
            )
        } else {
            // The parameter list is the four properties followed by an Int mask and the marker
            // type, matching Kotlin's synthetic defaults constructor.
            val localConstructor: Constructor<MegolmBackupAuthData> = this.constructorRef ?:
            MegolmBackupAuthData::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaObjectType, Map::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Optional parameters whose bits are still set in mask0 take their declared defaults.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
                privateKeySalt,
                privateKeyIterations,
                signatures,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `data`: MegolmBackupAuthData?) {
        // Only non-null values are accepted; nullable callers must wrap this adapter with
        // nullSafe().
        if (`data` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("public_key")
        this.stringAdapter.toJson(writer, `data`.publicKey)
        writer.name("private_key_salt")
        this.nullableStringAdapter.toJson(writer, `data`.privateKeySalt)
        writer.name("private_key_iterations")
        this.nullableIntAdapter.toJson(writer, `data`.privateKeyIterations)
        writer.name("signatures")
        this.nullableMapOfStringMapOfStringStringAdapter.toJson(writer, `data`.signatures)
        writer.endObject()
    }
}
