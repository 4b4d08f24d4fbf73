/*
 * Converts Playlist to and from a JSON object with eleven named keys, using adapters from Moshi
 * for non-null strings, nullable strings and booleans. fromJson records each key it sees by
 * clearing one bit in a mask. When every key was present, it calls the plain Playlist constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor, found by reflection and cached in a
 * volatile field, and passes the mask so absent parameters take their declared defaults. toJson
 * always writes all eleven keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Playlist").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "description",
      "spotifyUri", "appleMusicUrl", "imageUrl", "createdAt", "isCompanyList", "visibleToEmployees",
      "visibleToClients", "isPlaylistVisible")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "spotifyUri")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isCompanyList")

  @Volatile
  private var constructorRef: Constructor<Playlist>? = null

  public override fun fromJson(reader: JsonReader): Playlist {
    var uuid: String? = null
    var name: String? = null
    var description: String? = null
    var spotifyUri: String? = null
    var appleMusicUrl: String? = null
    var imageUrl: String? = null
    var createdAt: String? = null
    // These false values are only placeholders for the primitive parameters; when a key is absent,
    // its mask bit stays set, and the defaults constructor ignores the placeholder.
    var isCompanyList: Boolean? = false
    var visibleToEmployees: Boolean? = false
    var visibleToClients: Boolean? = false
    var isPlaylistVisible: Boolean? = false
    // Bit i corresponds to options index i (bits 0..10); all bits start set, meaning "not seen".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("uuid", "uuid", reader)
          // -2 is ~1, so this clears bit 0; each later branch clears the next bit, for example
          // -1025 is ~1024, which clears bit 10.
          mask0 = mask0 and -2
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and -3
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and -5
        }
        3 -> {
          // The two nullable keys accept an explicit null, and it still clears their bit, so null
          // is passed rather than a default.
          spotifyUri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        4 -> {
          appleMusicUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -17
        }
        5 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("imageUrl", "imageUrl", reader)
          mask0 = mask0 and -33
        }
        6 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdAt", "createdAt", reader)
          mask0 = mask0 and -65
        }
        7 -> {
          isCompanyList = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCompanyList", "isCompanyList", reader)
          mask0 = mask0 and -129
        }
        8 -> {
          visibleToEmployees = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("visibleToEmployees", "visibleToEmployees", reader)
          mask0 = mask0 and -257
        }
        9 -> {
          visibleToClients = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("visibleToClients", "visibleToClients", reader)
          mask0 = mask0 and -513
        }
        10 -> {
          // A JSON null for a boolean throws instead of falling back to the default.
          isPlaylistVisible = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPlaylistVisible", "isPlaylistVisible", reader)
          mask0 = mask0 and -1025
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eleven properties were present in the JSON.
    if (mask0 == -2048) {
      // The !! assertions hold because a bit is only cleared after its variable received a
      // non-null value, or a nullable one for the two optional strings.
      return Playlist(
        uuid = uuid!!,
        name = name!!,
        description = description!!,
        spotifyUri = spotifyUri,
        appleMusicUrl = appleMusicUrl,
        imageUrl = imageUrl!!,
        createdAt = createdAt!!,
        isCompanyList = isCompanyList!!,
        visibleToEmployees = visibleToEmployees!!,
        visibleToClients = visibleToClients!!,
        isPlaylistVisible = isPlaylistVisible!!
      )
    } else {
      // Example: if only "isPlaylistVisible" is missing, mask0 is -2048 | 1024 = -1024, so this
      // branch runs and bit 10 tells the constructor to use that parameter's default.
      val localConstructor: Constructor<Playlist>? = constructorRef
      val constructor: Constructor<Playlist> = localConstructor ?:
          Playlist::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot that the synthetic constructor's
      // signature requires.
      return constructor.newInstance(uuid, name, description, spotifyUri, appleMusicUrl, imageUrl,
          createdAt, isCompanyList, visibleToEmployees, visibleToClients, isPlaylistVisible,
          mask0, null)
    }
  }

  /**
   * The two nullable strings are passed through unchanged, so the writer's own null handling
   * decides how they appear.
   */
  public override fun toJson(writer: JsonWriter, value_: Playlist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("spotifyUri")
    nullableStringAdapter.toJson(writer, value_.spotifyUri)
    writer.name("appleMusicUrl")
    nullableStringAdapter.toJson(writer, value_.appleMusicUrl)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("isCompanyList")
    booleanAdapter.toJson(writer, value_.isCompanyList)
    writer.name("visibleToEmployees")
    booleanAdapter.toJson(writer, value_.visibleToEmployees)
    writer.name("visibleToClients")
    booleanAdapter.toJson(writer, value_.visibleToClients)
    writer.name("isPlaylistVisible")
    booleanAdapter.toJson(writer, value_.isPlaylistVisible)
    writer.endObject()
  }
}
