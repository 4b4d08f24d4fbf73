/*
 * Converts push conditions to and from JSON objects with the fields kind, key, pattern and is,
 * where "is" maps to the property iz. While reading, a bitmask records which optional fields
 * appeared. If all three appeared, the primary constructor is called. Otherwise a reflected
 * constructor receives the mask, so absent fields take their declared defaults. That constructor
 * is looked up once and cached in a volatile field, and writing always emits all four names, nulls
 * included.
 */
package org.gallarel.android.sdk.api.session.pushrules.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushConditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushCondition>() {

  /**
   * The order of these names fixes the indices that selectName returns, which the branches below
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind", "key", "pattern", "is")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kind")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<PushCondition>? = null

  override fun toString(): String {
    return buildString(35) {
      append("GeneratedJsonAdapter(").append("PushCondition").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PushCondition {
    var kind: String? = null
    var key: String? = null
    var pattern: String? = null
    var iz: String? = null
    // All bits start set; bits 1 to 3 are cleared when key, pattern or is is present, even if its
    // value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
            // A JSON null for kind throws rather than leaving kind null.
            kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind",
                reader)
        }
        1 -> {
            // Note the mask change: This attribute is nullable.
            key = nullableStringAdapter.fromJson(reader)
            mask = mask and (1 shl 1).inv()
        }
        2 -> {
            // Note the mask change: This attribute is nullable.
            pattern = nullableStringAdapter.fromJson(reader)
            mask = mask and (1 shl 2).inv()
        }
        3 -> {
            // Note the mask change: This attribute is nullable.
            iz = nullableStringAdapter.fromJson(reader)
            mask = mask and (1 shl 3).inv()
        }
        -1 -> {
            // Unknown name, skip.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties were read: the primary constructor can be used directly.
    if (mask == -15) {
      return PushCondition(
          kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
          key = key,
          pattern = pattern,
          iz = iz
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var constructor = constructorRef
      // Racing threads may both do the lookup; either result is then reused from constructorRef.
      if (constructor == null) {
        constructor = PushCondition::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructor
      }
      // The trailing null fills the default-constructor marker parameter, and set mask bits select
      // defaults.
      return constructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          key,
          pattern,
          iz,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushCondition?) {
    // Null input is rejected here, so callers needing null must use nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("pattern")
    nullableStringAdapter.toJson(writer, value_.pattern)
    writer.name("is")
    nullableStringAdapter.toJson(writer, value_.iz)
    writer.endObject()
  }
}
