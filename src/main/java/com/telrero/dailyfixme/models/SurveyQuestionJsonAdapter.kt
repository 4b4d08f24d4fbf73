/*
 * Converts SurveyQuestion to and from a JSON object with four string fields, using one String
 * adapter for all of them. Reading collects each field into a local variable and skips unknown
 * keys. It then builds the object and requires question, surveyUuid and uuid. Writing emits all
 * four names in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SurveyQuestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyQuestion>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("question", "surveyUuid", "uuid",
      "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  override fun toString(): String = StringBuilder(36)
      .append("GeneratedJsonAdapter(").append("SurveyQuestion").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): SurveyQuestion {
    var question: String? = null
    var surveyUuid: String? = null
    var uuid: String? = null
    var answer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a field fails here at once, while a key that never appears is
        // reported only after the object ends.
        0 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
            "question", reader)
        1 -> surveyUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyUuid",
            "surveyUuid", reader)
        2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        3 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SurveyQuestion(
        question = question ?: throw Util.missingProperty("question", "question", reader),
        surveyUuid = surveyUuid ?: throw Util.missingProperty("surveyUuid", "surveyUuid", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    ).apply {
          // A missing answer key keeps whatever answer the constructed object already holds
          // instead of overwriting it.
          this.answer = answer ?:
                  this@apply.answer
        }
  }

  override fun toJson(writer: JsonWriter, value: SurveyQuestion?) {
    if (value == null) {
      // Nullable values must go through a nullSafe wrapper, which handles null before this method
      // is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("surveyUuid")
    stringAdapter.toJson(writer, value.surveyUuid)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
