/*
 * Converts Versions to and from JSON objects whose "versions" and "unstable_features" keys hold
 * its two properties. fromJson matches keys through options, decodes each value with a delegate
 * adapter, and records in a bit mask which keys appeared. That mask picks either the plain
 * constructor or a reflective defaults constructor, which is cached in constructorRef. toJson
 * writes both keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.auth.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class VersionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Versions>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("versions",
      "unstable_features")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "supportedVersions")

  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "unstableFeatures")

  @Volatile
  private var constructorRef: Constructor<Versions>? = null

  override fun toString(): String = StringBuilder(30)
      .append("GeneratedJsonAdapter(").append("Versions").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): Versions {
    var supportedVersions: List<String>? = null
    var unstableFeatures: Map<String, Boolean>? = null
    // All bits start set. Bit 0 is cleared once "versions" is read and bit 1 once
    // "unstable_features" is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          supportedVersions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          unstableFeatures = nullableMapOfStringBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values rather than failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -4 only when both bits are cleared. An object with just "versions" leaves mask0 at
    // -2, so the else branch runs and the set bit 1 gives unstableFeatures its default.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      Versions(
          supportedVersions = supportedVersions,
          unstableFeatures = unstableFeatures
      )
    } else {
      // Looked up by reflection the first time a key is missing, then reused from constructorRef.
      val localConstructor = constructorRef ?:
          Versions::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          supportedVersions,
          unstableFeatures,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Versions?) {
    // Null values are rejected here, so nullable callers need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versions")
    nullableListOfStringAdapter.toJson(writer, value_.supportedVersions)
    writer.name("unstable_features")
    nullableMapOfStringBooleanAdapter.toJson(writer, value_.unstableFeatures)
    writer.endObject()
  }
}
