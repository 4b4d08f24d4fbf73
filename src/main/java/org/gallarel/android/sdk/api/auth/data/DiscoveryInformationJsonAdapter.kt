/*
 * Reads and writes DiscoveryInformation as JSON under its three key names. Nested objects go to
 * the WellKnownBaseConfig adapter and the flag goes to a Boolean adapter. fromJson records which
 * keys it saw in a bit mask. When all three keys were read, it calls the constructor directly.
 * Otherwise it calls Kotlin's default-arguments constructor through reflection, which is looked up
 * once and kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package org.gallarel.android.sdk.api.auth.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DiscoveryInformationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryInformation>() {
    /**
     * Positions 0, 1 and 2 are the selectName results handled in fromJson, and also the mask bits
     * those results clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("m.homeserver", "m.identity_server",
            "io.element.disable_network_constraint")

    private val nullableWellKnownBaseConfigAdapter: JsonAdapter<WellKnownBaseConfig?> =
            moshi.adapter<WellKnownBaseConfig?>(WellKnownBaseConfig::class.java, emptySet(),
            "homeServer")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "disableNetworkConstraint")

    @Volatile
    private var constructorRef: Constructor<DiscoveryInformation>? = null

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DiscoveryInformation").append(')') }

    public override fun fromJson(reader: JsonReader): DiscoveryInformation {
        var homeServer: WellKnownBaseConfig? = null
        var identityServer: WellKnownBaseConfig? = null
        var disableNetworkConstraint: Boolean? = null
        // All bits start set, and each key that is read clears its own bit. A bit that is still
        // set tells the default-arguments constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    homeServer = nullableWellKnownBaseConfigAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the null is
                    // passed as given rather than taken as a default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    identityServer = nullableWellKnownBaseConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(1).inv()
                }
                2 -> {
                    disableNetworkConstraint = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.shl(2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For
        // example, if only "m.homeserver" is present, mask0 ends as -2 and the reflective branch
        // runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return DiscoveryInformation(
                homeServer = homeServer,
                identityServer = identityServer,
                disableNetworkConstraint = disableNetworkConstraint
            )
        } else {
            // The parameters are the three properties, then the Int mask, then Moshi's constructor
            // marker type, which matches Kotlin's default-arguments constructor signature.
            val localConstructor: Constructor<DiscoveryInformation> = this.constructorRef ?:
                DiscoveryInformation::class.java.getDeclaredConstructor(WellKnownBaseConfig::class.java,
                        WellKnownBaseConfig::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. With mask0 = -2, identityServer and
            // disableNetworkConstraint take their defaults.
            return localConstructor.newInstance(homeServer, identityServer, disableNetworkConstraint,
                    mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: DiscoveryInformation?) {
        // A null value is refused; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("m.homeserver")
        nullableWellKnownBaseConfigAdapter.toJson(writer, value_.homeServer)
        writer.name("m.identity_server")
        nullableWellKnownBaseConfigAdapter.toJson(writer, value_.identityServer)
        writer.name("io.element.disable_network_constraint")
        nullableBooleanAdapter.toJson(writer, value_.disableNetworkConstraint)
        writer.endObject()
    }
}
