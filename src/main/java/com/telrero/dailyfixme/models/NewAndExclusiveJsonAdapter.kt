/*
 * Maps a NewAndExclusive to and from a JSON object holding strings, booleans, two lists and one
 * optional string. fromJson reads keys in any order into nullable locals and dispatches by index
 * in the options table to one of five member adapters. It then constructs the object, requiring
 * every member except subcategoryUuid. toJson writes the eleven members back in a fixed order.
 * Each element of episodes is decoded by whatever adapter Moshi supplies for
 * NewAndExclusiveEpisode.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewAndExclusiveJsonAdapter(moshi: Moshi) : JsonAdapter<NewAndExclusive>() {
  /**
   * Position in this list is the number matched in fromJson, for example 4 is showInstructorLink
   * and 10 is subcategoryUuid; the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "description",
      "imageUrl", "showInstructorLink", "releaseDate", "postAsComingSoon", "releaseAllAsset",
      "instructorLinks", "episodes", "subcategoryUuid")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")
  /**
   * Shared by the three boolean members: showInstructorLink, postAsComingSoon and releaseAllAsset.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showInstructorLink")
  /**
   * Types.newParameterizedType builds the List<InstructorLink> type at runtime, because a plain
   * Class object cannot carry the element type that erasure removes.
   */
  private val listOfInstructorLinkAdapter: JsonAdapter<List<InstructorLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InstructorLink::class.java), emptySet(), "instructorLinks")
  private val listOfNewAndExclusiveEpisodeAdapter: JsonAdapter<List<NewAndExclusiveEpisode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewAndExclusiveEpisode::class.java), emptySet(), "episodes")
  /**
   * Used only for subcategoryUuid, whose result is stored without an elvis check, so a JSON null
   * is kept as a Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subcategoryUuid")

  /**
   * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("NewAndExclusive").append(')') }

  /**
   * subcategoryUuid ends as null both when its key is absent and when its value is null, so the
   * two cases cannot be told apart after decoding. Every other member throws in either case.
   */
  override fun fromJson(reader: JsonReader): NewAndExclusive {
    var uuid: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var showInstructorLink: Boolean? = null
    var releaseDate: String? = null
    var postAsComingSoon: Boolean? = null
    var releaseAllAsset: Boolean? = null
    var instructorLinks: List<InstructorLink>? = null
    var episodes: List<NewAndExclusiveEpisode>? = null
    var subcategoryUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uuid", "uuid", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("imageUrl", "imageUrl", reader)
        4 -> showInstructorLink = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showInstructorLink", "showInstructorLink", reader)
        5 -> releaseDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("releaseDate", "releaseDate", reader)
        6 -> postAsComingSoon = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("postAsComingSoon", "postAsComingSoon", reader)
        7 -> releaseAllAsset = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("releaseAllAsset", "releaseAllAsset", reader)
        // An empty array is accepted as an empty list; only a JSON null here or a missing key
        // fails.
        8 -> instructorLinks = listOfInstructorLinkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("instructorLinks", "instructorLinks", reader)
        // An exception from the element adapter for any one episode propagates out of this call
        // and aborts decoding of the whole NewAndExclusive.
        9 -> episodes = listOfNewAndExclusiveEpisodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("episodes", "episodes", reader)
        // No null check: a JSON null, or a repeated key, simply overwrites the local.
        10 -> subcategoryUuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Because unknown members are consumed whole, required keys that follow them are still
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in this order, so when both uuid and episodes are absent the
    // reported property is uuid.
    return NewAndExclusive(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw
            Util.missingProperty("description", "description", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        showInstructorLink = showInstructorLink ?: throw
            Util.missingProperty("showInstructorLink", "showInstructorLink", reader),
        releaseDate = releaseDate ?: throw
            Util.missingProperty("releaseDate", "releaseDate", reader),
        postAsComingSoon = postAsComingSoon ?: throw
            Util.missingProperty("postAsComingSoon", "postAsComingSoon", reader),
        releaseAllAsset = releaseAllAsset ?: throw
            Util.missingProperty("releaseAllAsset", "releaseAllAsset", reader),
        instructorLinks = instructorLinks ?: throw
            Util.missingProperty("instructorLinks", "instructorLinks", reader),
        episodes = episodes ?: throw Util.missingProperty("episodes", "episodes", reader),
        subcategoryUuid = subcategoryUuid
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewAndExclusive?) {
    // Same contract as the episode adapter: null is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order they were read in. Nested
    // instructorLinks and episodes are delegated to the list adapters.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("showInstructorLink")
    booleanAdapter.toJson(writer, value_.showInstructorLink)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value_.releaseDate)
    writer.name("postAsComingSoon")
    booleanAdapter.toJson(writer, value_.postAsComingSoon)
    writer.name("releaseAllAsset")
    booleanAdapter.toJson(writer, value_.releaseAllAsset)
    writer.name("instructorLinks")
    listOfInstructorLinkAdapter.toJson(writer, value_.instructorLinks)
    writer.name("episodes")
    listOfNewAndExclusiveEpisodeAdapter.toJson(writer, value_.episodes)
    writer.name("subcategoryUuid")
    nullableStringAdapter.toJson(writer, value_.subcategoryUuid)
    writer.endObject()
  }
}
