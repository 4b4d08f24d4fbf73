/*
 * Converts ChallengesType objects to and from JSON objects through Moshi, using delegate adapters
 * obtained once from the Moshi instance at construction. fromJson walks the object's names against
 * a precomputed options table, decodes each known value with the matching delegate, and records in
 * a bit mask which of the 13 properties it saw. When every property appeared it calls the
 * constructor directly; otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection and cached, so absent properties take their declared defaults. toJson writes all 13
 * properties back in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengesTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChallengesType>() {
  /**
   * The order of names fixes the indices that selectName returns and that the when branches in
   * fromJson match, so reordering this list without renumbering those branches would assign values
   * to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tierUuid", "name",
      "achievementPromptUuid", "achievementText", "achievementTitle", "scoreNumber", "userScore",
      "isCompleted", "isCurrentChallenge", "challengeUuid", "challengeIdentifier", "badgeImageUrl",
      "badgePlaceholderImageUrl")

  /**
   * Shared by every non-null string property; a JSON null for any of them makes fromJson throw
   * through Util.unexpectedNull, naming both the property and its JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tierUuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "achievementPromptUuid")

  /**
   * The last argument only labels the adapter; the property scoreTotal is read and written under
   * the JSON key scoreNumber.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "scoreTotal")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCompleted")

  @Volatile
  private var constructorRef: Constructor<ChallengesType>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ChallengesType").append(')') }

  override fun fromJson(reader: JsonReader): ChallengesType {
    var tierUuid: String? = null
    var name: String? = null
    var achievementPromptUuid: String? = null
    var achievementText: String? = null
    var achievementTitle: String? = null
    // Primitive locals start at 0 or false rather than null so the reflective call can unbox them
    // when the property was absent; the defaults constructor ignores these values at masked
    // positions.
    var scoreTotal: Int? = 0
    var userScore: Int? = 0
    var isCompleted: Boolean? = false
    var isCurrentChallenge: Boolean? = false
    var challengeUuid: String? = null
    var challengeIdentifier: String? = null
    var badgeImageUrl: String? = null
    var badgePlaceholderImageUrl: String? = null

    reader.beginObject()
    // Each bit cleared marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
            tierUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tierUuid",
                "tierUuid", reader)
            // Bit i stands for the property at options index i: index 0 clears bit 0 with
            // 0xfffffffe, and later branches clear bits 1 through 12 the same way. A repeated key
            // overwrites the value and clears the same bit again.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            // The only property that accepts a JSON null; its bit is still cleared, so an explicit
            // null counts as present.
            achievementPromptUuid = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            achievementText = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("achievementText", "achievementText", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            achievementTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("achievementTitle", "achievementTitle", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            scoreTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoreTotal",
                "scoreNumber", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            userScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userScore",
                "userScore", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            isCompleted = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isCompleted", "isCompleted", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            isCurrentChallenge = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isCurrentChallenge", "isCurrentChallenge", reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            challengeUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("challengeUuid", "challengeUuid", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            challengeIdentifier = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("challengeIdentifier", "challengeIdentifier", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            badgeImageUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("badgeImageUrl", "badgeImageUrl", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            badgePlaceholderImageUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("badgePlaceholderImageUrl", "badgePlaceholderImageUrl",
                reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all 13 low bits cleared, mask0 is 0xffffe000. If only userScore was missing, bit 6
    // stays set, mask0 is 0xffffe040, and the else branch runs.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChallengesType(
          tierUuid = tierUuid as String,
          name = name as String,
          achievementPromptUuid = achievementPromptUuid,
          achievementText = achievementText as String,
          achievementTitle = achievementTitle as String,
          scoreTotal = scoreTotal!!,
          userScore = userScore!!,
          isCompleted = isCompleted!!,
          isCurrentChallenge = isCurrentChallenge!!,
          challengeUuid = challengeUuid as String,
          challengeIdentifier = challengeIdentifier as String,
          badgeImageUrl = badgeImageUrl as String,
          badgePlaceholderImageUrl = badgePlaceholderImageUrl as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<ChallengesType> = this.constructorRef ?:
          ChallengesType::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the constructor's declared order, then mask0, whose set bits tell the
      // defaults constructor which parameters to replace with defaults, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          tierUuid,
          name,
          achievementPromptUuid,
          achievementText,
          achievementTitle,
          scoreTotal,
          userScore,
          isCompleted,
          isCurrentChallenge,
          challengeUuid,
          challengeIdentifier,
          badgeImageUrl,
          badgePlaceholderImageUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChallengesType?) {
    // Rejects null rather than writing a JSON null; callers that need nulls wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tierUuid")
    stringAdapter.toJson(writer, value_.tierUuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("achievementPromptUuid")
    nullableStringAdapter.toJson(writer, value_.achievementPromptUuid)
    writer.name("achievementText")
    stringAdapter.toJson(writer, value_.achievementText)
    writer.name("achievementTitle")
    stringAdapter.toJson(writer, value_.achievementTitle)
    // This key, unlike the property name scoreTotal, matches the name fromJson reads at options
    // index 5, so written output reads back into the same property.
    writer.name("scoreNumber")
    intAdapter.toJson(writer, value_.scoreTotal)
    writer.name("userScore")
    intAdapter.toJson(writer, value_.userScore)
    writer.name("isCompleted")
    booleanAdapter.toJson(writer, value_.isCompleted)
    writer.name("isCurrentChallenge")
    booleanAdapter.toJson(writer, value_.isCurrentChallenge)
    writer.name("challengeUuid")
    stringAdapter.toJson(writer, value_.challengeUuid)
    writer.name("challengeIdentifier")
    stringAdapter.toJson(writer, value_.challengeIdentifier)
    writer.name("badgeImageUrl")
    stringAdapter.toJson(writer, value_.badgeImageUrl)
    writer.name("badgePlaceholderImageUrl")
    stringAdapter.toJson(writer, value_.badgePlaceholderImageUrl)
    writer.endObject()
  }
}
