/*
 * Converts a NewAndExclusiveEpisode to and from a JSON object with eight members, all of them
 * required. fromJson reads keys in any order into nullable locals and decodes each value with the
 * shared string adapter or the video adapter. It builds the object only after the closing brace
 * has been consumed. toJson writes the same eight keys in a fixed order. The Kotlin property
 * createdAt travels under the JSON key created_at in both directions.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewAndExclusiveEpisodeJsonAdapter(moshi: Moshi) :
  JsonAdapter<NewAndExclusiveEpisode>() {
  /**
   * The when branches in fromJson select by position in this list, so 0 is uuid and 7 is video;
   * inserting or reordering a name here without renumbering those branches sends values to the
   * wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "seriesUuid",
      "title", "description", "imageUrl", "releaseDate", "created_at", "video")
  /**
   * One string adapter serves all seven string properties, not just uuid.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uuid")
  private val newAndExclusiveVideoAdapter: JsonAdapter<NewAndExclusiveVideo> =
      moshi.adapter(NewAndExclusiveVideo::class.java, emptySet(), "video")

  /**
   * Capacity 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("NewAndExclusiveEpisode").append(')') }

  /**
   * A repeated key overwrites the earlier value. An explicit JSON null for any member throws at
   * once through unexpectedNull, while an absent member is only noticed after endObject, through
   * missingProperty.
   */
  override fun fromJson(reader: JsonReader): NewAndExclusiveEpisode {
    var uuid: String? = null
    var seriesUuid: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var releaseDate: String? = null
    var createdAt: String? = null
    var video: NewAndExclusiveVideo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uuid", "uuid", reader)
        1 -> seriesUuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("seriesUuid", "seriesUuid", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        4 -> imageUrl = stringAdapter.fromJson(reader) ?: throw 
            Util.unexpectedNull("imageUrl", "imageUrl", reader)
        5 -> releaseDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("releaseDate", "releaseDate", reader)
        6 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            // The first argument is the Kotlin property and the second the JSON key, so the error
            // names both createdAt and created_at.
            Util.unexpectedNull("createdAt", "created_at", reader)
        7 -> video = newAndExclusiveVideoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("video", "video", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested objects and arrays whole, so an unknown "tags": [1,2] is
          // discarded and the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local can still be null here only if its key never appeared, since null values already
    // threw inside the loop; an empty string such as "title": "" passes both checks.
    return NewAndExclusiveEpisode(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        seriesUuid = seriesUuid ?: throw Util.missingProperty("seriesUuid", "seriesUuid", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw
            Util.missingProperty("description", "description", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        releaseDate = releaseDate ?: throw
            Util.missingProperty("releaseDate", "releaseDate", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        video = video ?: throw Util.missingProperty("video", "video", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewAndExclusiveEpisode?) {
    // Rejecting null keeps this adapter non-null; JSON null is meant to be handled by a nullSafe
    // wrapper before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("releaseDate")
    stringAdapter.toJson(writer, value_.releaseDate)
    // Writing created_at mirrors the key that fromJson reads, so a round trip restores createdAt.
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("video")
    newAndExclusiveVideoAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
