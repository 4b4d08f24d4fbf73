/*
 * Turns a JSON object with two boolean fields into a ForgotPasswordResponse and writes one back
 * out. Both fields are required. fromJson reads keys in any order into nullable locals and skips
 * unknown keys. It builds the result only after the object closes, throwing if a field was null or
 * absent. toJson writes both keys in a fixed order.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("isSmsSentSuccessful", "isEmailSentSuccessful")

  /**
   * One boolean adapter is shared by both fields, for reading and for writing.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSmsSentSuccessful")

  /**
   * Capacity 44 is the label's exact length: 21 for the prefix, 22 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ForgotPasswordResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ForgotPasswordResponse {
    var isSmsSentSuccessful: Boolean? = null
    var isEmailSentSuccessful: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for SMS, 1 for email) or -1 for any other
      // key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isSmsSentSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isSmsSentSuccessful", "isSmsSentSuccessful", reader)
        }
        1 -> {
          isEmailSentSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isEmailSentSuccessful", "isEmailSentSuccessful", reader)
        }
      }
    }
    reader.endObject()
    return ForgotPasswordResponse(
        isSmsSentSuccessful = isSmsSentSuccessful ?: throw Util.missingProperty(
            "isSmsSentSuccessful", "isSmsSentSuccessful", reader),
        isEmailSentSuccessful = isEmailSentSuccessful ?: throw Util.missingProperty(
            "isEmailSentSuccessful", "isEmailSentSuccessful", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, response: ForgotPasswordResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSmsSentSuccessful")
    booleanAdapter.toJson(writer, response.isSmsSentSuccessful)
    writer.name("isEmailSentSuccessful")
    booleanAdapter.toJson(writer, response.isEmailSentSuccessful)
    writer.endObject()
  }
}
