/*
 * Converts a PlaylistActivationRequest to and from a JSON object whose only recognized key is
 * "playlistUuids". The list is handed to a nested adapter that Moshi builds for
 * MutableList<PlaylistUuid>, so element handling stays outside this class. Keys other than
 * "playlistUuids" are skipped when reading.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PlaylistActivationRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<PlaylistActivationRequest>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PlaylistActivationRequest").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("playlistUuids")

  /**
   * Resolved once, when this adapter is constructed, for the parameterized list type, and then
   * reused by both fromJson and toJson.
   */
  private val mutableListOfPlaylistUuidAdapter: JsonAdapter<MutableList<PlaylistUuid>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      PlaylistUuid::class.java), emptySet(), "playlistUuids")

  public override fun fromJson(reader: JsonReader): PlaylistActivationRequest {
    var playlistUuids: MutableList<PlaylistUuid>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; an absent key instead leaves the variable null and
        // fails at construction below.
        0 -> playlistUuids = mutableListOfPlaylistUuidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("playlistUuids", "playlistUuids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "playlistUuids" appears twice, the last value read wins.
    return PlaylistActivationRequest(
      playlistUuids = playlistUuids ?: throw Util.missingProperty("playlistUuids",
          "playlistUuids", reader)
    )
  }

  /**
   * Unlike fromJson, this never accepts null; callers that need null output must wrap the adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PlaylistActivationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistUuids")
    mutableListOfPlaylistUuidAdapter.toJson(writer, value_.playlistUuids)
    writer.endObject()
  }
}
