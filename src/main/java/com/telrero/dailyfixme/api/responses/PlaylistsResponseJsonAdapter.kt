/*
 * Converts PlaylistsResponse to and from a JSON object with playlists and companyPlaylistCap keys.
 * Parsing collects each known key into a nullable local and skips unknown keys. It then builds the
 * response, requiring playlists and defaulting the cap. Writing always emits both keys.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Playlist
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PlaylistsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaylistsResponse>() {
    /**
     * selectName returns 0 for playlists and 1 for companyPlaylistCap, so reordering these strings
     * changes which when branch runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playlists", "companyPlaylistCap")

    private val listOfPlaylistAdapter: JsonAdapter<List<Playlist>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Playlist::class.java),
                emptySet(), "playlists")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "companyPlaylistCap")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PlaylistsResponse" + ")"

    override fun fromJson(reader: JsonReader): PlaylistsResponse {
        var playlists: List<Playlist>? = null
        var companyPlaylistCap: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    playlists = listOfPlaylistAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playlists", "playlists", reader)
                }
                1 -> {
                    // A JSON null for the cap fails rather than falling back to 0.
                    companyPlaylistCap = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "companyPlaylistCap", "companyPlaylistCap", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an absent cap key becomes 0. For example, {"playlists": []} gives a cap of 0,
        // {"playlists": [], "companyPlaylistCap": 5} gives 5, and a missing playlists key throws.
        return PlaylistsResponse(
                playlists = playlists ?: throw Util.missingProperty("playlists", "playlists",
                        reader),
                companyPlaylistCap = companyPlaylistCap ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, response: PlaylistsResponse?) {
        // Null responses throw, so wrap the adapter with nullSafe to allow them.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playlists")
        listOfPlaylistAdapter.toJson(writer, response.playlists)
        // The cap is written even when it is 0, so a round trip keeps the value.
        writer.name("companyPlaylistCap")
        intAdapter.toJson(writer, response.companyPlaylistCap)
        writer.endObject()
    }
}
