/*
 * Converts Challenges to and from a JSON object through Moshi, passing each of the three list
 * fields to one shared list adapter. fromJson accepts keys in any order, leaves absent keys as
 * null and skips unknown keys. toJson writes the three names in a fixed order and throws on a null
 * Challenges.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChallengesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Challenges>() {
  /**
   * Each name's position here is the index selectName returns in fromJson: 0, 1 or 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goalAchievementsShared",
      "goalsCreated",
      "goalsCompleted")

  /**
   * One adapter serves all three fields because they share the type List<ChallengesType>; the last
   * argument is the property name Moshi puts in error messages.
   */
  private val nullableListOfChallengesTypeAdapter: JsonAdapter<List<ChallengesType>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChallengesType::class.java),
      emptySet(), "goalAchievementsShared")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Challenges").append(')') }

  override fun fromJson(reader: JsonReader): Challenges {
    var goalAchievementsShared: List<ChallengesType>? = null
    var goalsCreated: List<ChallengesType>? = null
    var goalsCompleted: List<ChallengesType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options, such as "extra", gives -1 and is skipped; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(this.options)) {
        0 -> goalAchievementsShared = this.nullableListOfChallengesTypeAdapter.fromJson(reader)
        1 -> goalsCreated = this.nullableListOfChallengesTypeAdapter.fromJson(reader)
        2 -> goalsCompleted = this.nullableListOfChallengesTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields never seen stay null, so {} yields Challenges(null, null, null).
    return Challenges(
        goalAchievementsShared = goalAchievementsShared,
        goalsCreated = goalsCreated,
        goalsCompleted = goalsCompleted
    )
  }

  override fun toJson(writer: JsonWriter, value_: Challenges?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goalAchievementsShared")
    this.nullableListOfChallengesTypeAdapter.toJson(writer,    value_.goalAchievementsShared)
    writer.name("goalsCreated")
    this.nullableListOfChallengesTypeAdapter.toJson(writer, value_.goalsCreated)
    writer.name("goalsCompleted")
    this.nullableListOfChallengesTypeAdapter.toJson(writer, value_.goalsCompleted)
    writer.endObject()
  }
}
