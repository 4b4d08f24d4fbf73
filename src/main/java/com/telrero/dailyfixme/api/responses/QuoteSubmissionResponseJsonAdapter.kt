/*
 * Converts QuoteSubmissionResponse to and from JSON through Moshi, using only the "quoteText"
 * string field. fromJson records in a bit mask whether that field was read. If it was, it calls
 * the normal constructor; if not, it calls Kotlin's synthetic defaults constructor through
 * reflection, cached in a volatile field.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class QuoteSubmissionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuoteSubmissionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quoteText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quoteText")

  @Volatile
  private var constructorRef: Constructor<QuoteSubmissionResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("QuoteSubmissionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): QuoteSubmissionResponse {
    var quoteText: String? = null
    // Each cleared bit marks a parameter that was read, so -1 means nothing has been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for quoteText throws instead of being stored.
          quoteText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteText",
              "quoteText", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown names are skipped along with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When quoteText was read, -1 becomes 0xfffffffe (bit 0 cleared), so the plain constructor is
    // used.
    return if (mask0 == 0xfffffffe.toInt()) {
      QuoteSubmissionResponse(
        quoteText = quoteText!!,
      )
    } else {
      // Threads racing here may each look up the constructor, and either result is valid, so there
      // is no lock.
      val localConstructor: Constructor<QuoteSubmissionResponse> = this.constructorRef ?:
          QuoteSubmissionResponse::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask of -1 with a null quoteText makes the class default apply.
      localConstructor.newInstance(
          quoteText,
          mask0,

          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, `value`: QuoteSubmissionResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quoteText")
    stringAdapter.toJson(writer, `value`.quoteText)
    writer.endObject()
  }
}
