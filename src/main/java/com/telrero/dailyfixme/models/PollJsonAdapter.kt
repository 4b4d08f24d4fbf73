/*
 * Converts Poll objects to and from JSON objects with fifteen keys, sharing one Moshi adapter per
 * value type, so a single string adapter serves every non-null text field. fromJson stores each
 * value in a local variable and records in the bit mask mask0 which keys were present. It then
 * either calls the Poll constructor directly when all fifteen keys appeared, or uses a cached
 * reflective constructor that fills the absent ones with Poll's default values. toJson needs no
 * mask and writes every property in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Poll>() {
  /**
   * selectName returns a key's position in this list. That position is both the when branch in
   * fromJson and the bit of mask0 that the branch clears, so reordering keys here means changing
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "creatorUuid",
      "question", "image", "options", "totalVotes", "showPollResults", "startsAt", "endsAt",
      "hasEnded", "hasVoted", "createdAt", "allEmployeesInPoll", "allClientsInPoll",
      "selectedParticipants")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullablePollImageAdapter: JsonAdapter<PollImage?> = moshi.adapter(PollImage::class.java,
      emptySet(), "image")

  private val listOfPollOptionsAdapter: JsonAdapter<List<PollOptions>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollOptions::class.java),
      emptySet(), "options")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalVotes")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showPollResults")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val listOfSelectedParticipantsAdapter: JsonAdapter<List<SelectedParticipants>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectedParticipants::class.java),
      emptySet(), "selectedParticipants")

  @Volatile
  private var constructorRef: Constructor<Poll>? = null

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(Poll)": 21 characters of prefix, 4 of name and
   * 1 closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Poll").append(')') }

  override fun fromJson(reader: JsonReader): Poll {
    var uuid: String? = null
    var creatorUuid: String? = null
    var question: String? = null
    var image: PollImage? = null
    var options_: List<PollOptions>? = null
    // The int and boolean locals start at 0 or false rather than null because the reflective
    // constructor declares primitive parameters, which cannot receive null. When the key is
    // absent, the placeholder is passed but the constructor uses the default instead.
    var totalVotes: Int? = 0
    var showPollResults: Boolean? = false
    var startsAt: String? = null
    var endsAt: String? = null
    var hasEnded: Boolean? = false
    var hasVoted: Boolean? = false
    var createdAt: String? = null
    var allEmployeesInPoll: Boolean? = false
    var allClientsInPoll: Boolean? = false
    var selectedParticipants: List<SelectedParticipants>? = null
    // Starts with all 32 bits set, and the branch for key index n clears bit n. After the loop, a
    // set bit among bits 0 to 14 marks a key that never appeared, while bits 15 to 31 always stay
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          creatorUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creatorUuid",
              "creatorUuid", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // An explicit JSON null here still clears bit 3, so the result holds null rather than
          // Poll's default for image. createdAt in branch 11 behaves the same way, and these are
          // the only two keys that accept null.
          image = nullablePollImageAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          options_ = listOfPollOptionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("options_", "options", reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          totalVotes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalVotes",
              "totalVotes", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          showPollResults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPollResults", "showPollResults", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          startsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAt",
              "startsAt", reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt", "endsAt",
              reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          hasEnded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasEnded",
              "hasEnded", reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          hasVoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasVoted", "hasVoted", reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          allEmployeesInPoll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allEmployeesInPoll", "allEmployeesInPoll", reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          allClientsInPoll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allClientsInPoll", "allClientsInPoll", reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          selectedParticipants = listOfSelectedParticipantsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedParticipants", "selectedParticipants", reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0x4000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested array or object, so the
          // reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xffff8000 is the mask with exactly bits 0 to 14 cleared, meaning every key was read. For
    // example, JSON lacking image and createdAt leaves bits 3 and 11 set, giving 0xffff8808, so
    // the reflective branch runs instead. On the direct path the casts and !! cannot fail, because
    // each branch either stored a non-null value or threw, and only image and createdAt may be
    // null.
    return if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Poll(
          uuid = uuid as String,
          creatorUuid = creatorUuid as String,
          question = question as String,
          image = image,
          options = options_ as List<PollOptions>,
          totalVotes = totalVotes!!,
          showPollResults = showPollResults!!,
          startsAt = startsAt as String,
          endsAt = endsAt as String,
          hasEnded = hasEnded!!,
          hasVoted = hasVoted!!,
          createdAt = createdAt,
          allEmployeesInPoll = allEmployeesInPoll!!,
          allClientsInPoll = allClientsInPoll!!,
          selectedParticipants = selectedParticipants as List<SelectedParticipants>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor instead
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Poll::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          PollImage::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      // The arguments follow the declared parameter order: the fifteen values, then mask0, whose
      // set bits tell the synthetic constructor which parameters to replace with defaults, then
      // null for the marker slot. Any local still null here belongs to an absent key whose bit is
      // set, so its default is used.
      localConstructor.newInstance(
          uuid,
          creatorUuid,
          question,
          image,
          options_,
          totalVotes,
          showPollResults,
          startsAt,
          endsAt,
          hasEnded,
          hasVoted,
          createdAt,
          allEmployeesInPoll,
          allClientsInPoll,
          selectedParticipants,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all fifteen keys in the same order as the options list, giving image and createdAt to
   * their nullable adapters. Each key is written whether or not its value equals Poll's default.
   */
  override fun toJson(writer: JsonWriter, value_: Poll?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("creatorUuid")
    stringAdapter.toJson(writer, value_.creatorUuid)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("image")
    nullablePollImageAdapter.toJson(writer, value_.image)
    writer.name("options")
    listOfPollOptionsAdapter.toJson(writer, value_.options)
    writer.name("totalVotes")
    intAdapter.toJson(writer, value_.totalVotes)
    writer.name("showPollResults")
    booleanAdapter.toJson(writer, value_.showPollResults)
    writer.name("startsAt")
    stringAdapter.toJson(writer, value_.startsAt)
    writer.name("endsAt")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.name("hasEnded")
    booleanAdapter.toJson(writer, value_.hasEnded)
    writer.name("hasVoted")
    booleanAdapter.toJson(writer, value_.hasVoted)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("allEmployeesInPoll")
    booleanAdapter.toJson(writer, value_.allEmployeesInPoll)
    writer.name("allClientsInPoll")
    booleanAdapter.toJson(writer, value_.allClientsInPoll)
    writer.name("selectedParticipants")
    listOfSelectedParticipantsAdapter.toJson(writer, value_.selectedParticipants)
    writer.endObject()
  }
}
