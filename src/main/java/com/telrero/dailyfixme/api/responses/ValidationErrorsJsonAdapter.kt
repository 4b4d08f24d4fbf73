/*
 * Converts a JSON object with optional "fields" and "messages" string arrays into a
 * ValidationErrors and back, using one shared list adapter for both keys. fromJson reads the keys
 * in any order and records which ones appeared in a bitmask, then builds the object directly when
 * both were present or through a cached reflective defaults constructor otherwise. toJson always
 * writes both keys, including null lists.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidationErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidationErrors>() {
  /**
   * Index 0 is "fields" and index 1 is "messages"; the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fields", "messages")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fields")

  /**
   * The constructor is looked up once and stored, and the field is volatile so that other threads
   * see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<ValidationErrors>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ValidationErrors").append(')') }

  override fun fromJson(reader: JsonReader): ValidationErrors {
    var localFields: List<String>? = null
    var messages: List<String>? = null
    // Starts with every bit set; a bit is cleared when its key is read, so each set bit marks a
    // parameter that must take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             localFields = nullableListOfStringAdapter.fromJson(reader)
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
             messages = nullableListOfStringAdapter.fromJson(reader)
             mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
             // Unknown keys are skipped with both name and value, so extra server fields never
             // fail parsing.
             reader.skipName()
             reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read means that bits 0 and 1 are cleared, leaving 0xfffffffc (-4), so the primary
    // constructor can be called with no defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      return ValidationErrors(
        fields = localFields,
        message = messages
      )
    } else {
      // If only "fields" arrived, the mask is 0xfffffffe (-2); bit 1 stays set, so the synthetic
      // constructor gives message its default.
      val localConstructorRef = this.constructorRef ?:
          ValidationErrors::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructorRef.newInstance(
          localFields,
          messages,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ValidationErrors?) {
    // Null input throws rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    nullableListOfStringAdapter.toJson(writer, value_.fields)
    writer.name("messages")
    nullableListOfStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
