/*
 * Converts between a JSON object and a MoodResponse by reading five named members and writing them
 * back in a fixed order. The constructor asks the given Moshi instance for one delegate adapter
 * per member type. fromJson and toJson pass each member's value through its delegate. While
 * scanning, fromJson fills nullable locals and builds the response only after endObject, so all
 * five members must be present and non-null. toJson rejects a null root value, so callers needing
 * null support wrap the adapter with nullSafe.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.MoodHighlights
import com.telrero.dailyfixme.models.MoodHistories
import com.telrero.dailyfixme.models.MoodStats
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MoodResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoodResponse>() {
  /**
   * The order of names matters, because selectName returns the index of the matched name and the
   * when branches in fromJson expect moodHighlights at 0 through reminderEnabled at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("moodHighlights", "moodHistories",
      "moodStats", "reminderTime", "reminderEnabled")

  private val moodHighlightsAdapter: JsonAdapter<MoodHighlights> =
      moshi.adapter(MoodHighlights::class.java, emptySet(), "moodHighlights")

  /**
   * moodHistories is a JSON array, so the parameterized type asks Moshi for a list adapter whose
   * elements are decoded by the MoodHistories adapter.
   */
  private val mutableListOfMoodHistoriesAdapter: JsonAdapter<MutableList<MoodHistories>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MoodHistories::class.java),
      emptySet(), "moodHistories")

  private val moodStatsAdapter: JsonAdapter<MoodStats> = moshi.adapter(MoodStats::class.java,
      emptySet(), "moodStats")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reminderTime")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "reminderEnabled")

  /**
   * The capacity of 34 fits the text exactly: 21 characters of prefix, 12 of MoodResponse and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MoodResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MoodResponse {
    var moodHighlights: MoodHighlights? = null
    var moodHistories: MutableList<MoodHistories>? = null
    var moodStats: MoodStats? = null
    var reminderTime: String? = null
    var reminderEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here with unexpectedNull, which keeps it distinct from
        // an absent name; an absent name only fails after the loop. If a name repeats, the later
        // value overwrites the earlier one.
        0 -> moodHighlights = moodHighlightsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moodHighlights", "moodHighlights", reader)
        1 -> moodHistories = mutableListOfMoodHistoriesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moodHistories", "moodHistories", reader)
        2 -> moodStats = moodStatsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moodStats", "moodStats", reader)
        3 -> reminderTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminderTime",
            "reminderTime", reader)
        4 -> reminderEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reminderEnabled", "reminderEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipName consumes the key and skipValue consumes the
          // whole value, nested objects or arrays included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means that name never appeared in the object, and the member fails
    // with missingProperty.
    return MoodResponse(
        moodHighlights = moodHighlights ?: throw Util.missingProperty("moodHighlights",
            "moodHighlights", reader),
        moodHistories = moodHistories ?: throw Util.missingProperty("moodHistories",
            "moodHistories", reader),
        moodStats = moodStats ?: throw Util.missingProperty("moodStats", "moodStats", reader),
        reminderTime = reminderTime ?: throw Util.missingProperty("reminderTime", "reminderTime",
            reader),
        reminderEnabled = reminderEnabled ?: throw Util.missingProperty("reminderEnabled",
            "reminderEnabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoodResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("moodHighlights")
    moodHighlightsAdapter.toJson(writer, value_.moodHighlights)
    writer.name("moodHistories")
    mutableListOfMoodHistoriesAdapter.toJson(writer, value_.moodHistories)
    writer.name("moodStats")
    moodStatsAdapter.toJson(writer, value_.moodStats)
    writer.name("reminderTime")
    stringAdapter.toJson(writer, value_.reminderTime)
    writer.name("reminderEnabled")
    booleanAdapter.toJson(writer, value_.reminderEnabled)
    writer.endObject()
  }
}
