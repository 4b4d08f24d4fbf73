/*
 * Converts NewAndExclusiveVideo to and from JSON with Moshi. fromJson matches each name against a
 * fixed option table by index and keeps values in local nullables. It then builds the object,
 * throwing when a required field is absent or null. toJson writes all five fields in a fixed
 * order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NewAndExclusiveVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewAndExclusiveVideo>() {
  /**
   * The order here must match the when branches in fromJson: selectName gives 0 for uuid through 4
   * for aspectRatio, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "episodeUuid",
      "videoUrl", "previewImageUrl", "aspectRatio")

  /**
   * Shared by the four required fields; a JSON null read through it comes back as null, which
   * fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "previewImageUrl")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NewAndExclusiveVideo").append(')') }

  public override fun fromJson(reader: JsonReader): NewAndExclusiveVideo {
    reader.beginObject()
    // The locals start null, so after the loop a null means the name never appeared; if a name
    // repeats, the last value wins.
    var uuid: String? = null
    var episodeUuid: String? = null
    var videoUrl: String? = null
    var previewImageUrl: String? = null
    var aspectRatio: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, before the
        // missing-property check.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> episodeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeUuid",
            "episodeUuid", reader)
        2 -> videoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoUrl",
            "videoUrl", reader)
        // An explicit null and an absent key both leave previewImageUrl null.
        3 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
        4 -> aspectRatio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aspectRatio",
            "aspectRatio", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"uuid":"a","episodeUuid":"b","videoUrl":"c","aspectRatio":"d"} yields a null
    // previewImageUrl, but dropping aspectRatio throws missingProperty.
    return NewAndExclusiveVideo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        episodeUuid = episodeUuid ?: throw Util.missingProperty("episodeUuid", "episodeUuid",
            reader),
        videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader),
        previewImageUrl = previewImageUrl,
        aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "aspectRatio", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NewAndExclusiveVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("episodeUuid")
    stringAdapter.toJson(writer, value_.episodeUuid)
    writer.name("videoUrl")
    stringAdapter.toJson(writer, value_.videoUrl)
    writer.name("previewImageUrl")
    // Only this field uses the nullable adapter, so a null preview URL does not throw.
    nullableStringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("aspectRatio")
    stringAdapter.toJson(writer, value_.aspectRatio)
    writer.endObject()
  }
}
