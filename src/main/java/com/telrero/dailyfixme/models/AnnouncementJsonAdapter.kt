/*
 * Converts an Announcement to and from a JSON object with Moshi, using per-type adapters obtained
 * once from the Moshi instance in the constructor. fromJson matches each key against the fixed
 * name list, stores the value in a local for that property and clears that property's bit in an
 * Int mask. When the object ends, a mask showing all fourteen keys read leads to the primary
 * constructor, and any other mask goes through Kotlin's defaults constructor, which is found by
 * reflection and cached. toJson writes the same fourteen names in the same order. The option
 * indexes, the when branches, the mask bits and the constructor argument order must all stay in
 * step.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.enums.PosterType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class AnnouncementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Announcement>() {
  /**
   * A name's position in this list is the index selectName returns, and index n clears bit 1 shl n
   * in fromJson; for example, deletable is index 10 and clears 0x400. Reordering or inserting a
   * name means renumbering the when branches and the masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "subject", "message", "linkUrl", "video",
      "image", "employeeUuid", "companyUuid", "created_at", "updated_at", "deletable", "isRead",
      "postType", "posterType")

  /**
   * One instance serves every non-null String property (uuid, employeeUuid, companyUuid, both
   * timestamps and postType), not just uuid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subject")

  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "video")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "deletable")

  private val nullablePosterTypeAdapter: JsonAdapter<PosterType?> = moshi.adapter(PosterType::class.java,
      emptySet(), "posterType")

  @Volatile
  private var constructorRef: Constructor<Announcement>? = null

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(Announcement)": 21 + 12 + 1
   * characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Announcement").append(')') }

      public override fun fromJson(reader: JsonReader): Announcement {
      reader.beginObject()
      var uuid: String? = null
      var subject: String? = null
      var message: String? = null
      var linkUrl: String? = null
      var video: Video? = null
      var image: Image? = null
      var employeeUuid: String? = null
      var companyUuid: String? = null
      var created_at: String? = null
      var updated_at: String? = null
      // These start as false rather than null because the reflective constructor takes primitive
      // boolean parameters and newInstance cannot unbox null; when the key is absent, the
      // still-set bit makes the constructor use the declared default instead of this false.
      var deletable: Boolean? = false
      var isRead: Boolean? = false
      var postType: String? = null
      var posterType: PosterType? = null
      // Each bit stays set while its property has not been read
      var mask0 = -1
      // Keys may arrive in any order. A repeated key overwrites the earlier value and clears a bit
      // that is already clear, so the last occurrence wins.
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value leaves the reader positioned at the next key.
            reader.skipValue()
          }
          0 -> {
            // A JSON null for a non-null property throws via Util.unexpectedNull instead of being
            // stored; the nullable branches below accept null and still count the key as read.
            uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                reader)
            mask0 = mask0 and 0x1.inv()
          }
          1 -> {
            subject = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
          }
          2 -> {
            message = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
          }
          3 -> {
            linkUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
          }
          4 -> {
            video = nullableVideoAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            image = nullableImageAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            employeeUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employeeUuid",
                "employeeUuid", reader)
            mask0 = mask0 and 0x40.inv()
          }
          7 -> {
            companyUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyUuid",
                "companyUuid", reader)
            mask0 = mask0 and 0x80.inv()
          }
          8 -> {
            created_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at", "created_at",
                reader)
            mask0 = mask0 and 0x100.inv()
          }
          9 -> {
            updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at", "updated_at",
                reader)
            mask0 = mask0 and 0x200.inv()
          }
          10 -> {
            deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable", "deletable",
                reader)
            mask0 = mask0 and 0x400.inv()
          }
          11 -> {
            isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead", reader)
            mask0 = mask0 and 0x800.inv()
          }
          12 -> {
            postType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postType", "postType", reader)
            mask0 = mask0 and 0x1000.inv()
          }
          13 -> {
            posterType = nullablePosterTypeAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
          }
        }
      }
      reader.endObject()
      // -16384 is -1 with its low 14 bits cleared (0xFFFFC000), meaning all fourteen keys were
      // seen; the non-null casts below are then sound because each required branch threw on null.
      // With only uuid missing, mask0 is -16383 and the reflective path runs instead.
      if (mask0 == -16384) {
        // Every property was read, so the primary constructor can be called directly.
        return Announcement(
          uuid = uuid as String,
          subject = subject,
          message = message,
          linkUrl = linkUrl,
          video = video,
          image = image,
          employeeUuid = employeeUuid as String,
          companyUuid = companyUuid as String,
          created_at = created_at as String,
          updated_at = updated_at as String,
          deletable = deletable as Boolean,
          isRead = isRead as Boolean,
          postType = postType as String,
          posterType = posterType,
        )
      }
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<Announcement> = this.constructorRef
          ?: Announcement::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Video::class.java,
            Image::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            PosterType::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, followed by the mask; the constructor
      // substitutes the declared default at each position whose bit is still set, and the trailing
      // marker only selects this synthetic signature.
      return localConstructor.newInstance(
        uuid,
        subject,
        message,
        linkUrl,
        video,
        image,
        employeeUuid,
        companyUuid,
        created_at,
        updated_at,
        deletable,
        isRead,
        postType,
        posterType,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }

    /**
     * Every property is written, nullable ones included, in the same order as options; whether
     * nulls appear in the output depends on the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value: Announcement?) {
      if (value == null) {
        // Null top-level values are refused here; wrapping this adapter with nullSafe() makes it
        // write JSON null instead.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("uuid")
      stringAdapter.toJson(writer, value.uuid)
      writer.name("subject")
      nullableStringAdapter.toJson(writer, value.subject)
      writer.name("message")
      nullableStringAdapter.toJson(writer, value.message)
      writer.name("linkUrl")
      nullableStringAdapter.toJson(writer, value.linkUrl)
      writer.name("video")
      nullableVideoAdapter.toJson(writer, value.video)
      writer.name("image")
      nullableImageAdapter.toJson(writer, value.image)
      writer.name("employeeUuid")
      stringAdapter.toJson(writer, value.employeeUuid)
      writer.name("companyUuid")
      stringAdapter.toJson(writer, value.companyUuid)
      writer.name("created_at")
      stringAdapter.toJson(writer, value.created_at)
      writer.name("updated_at")
      stringAdapter.toJson(writer, value.updated_at)
      writer.name("deletable")
      booleanAdapter.toJson(writer, value.deletable)
      writer.name("isRead")
      booleanAdapter.toJson(writer, value.isRead)
      writer.name("postType")
      stringAdapter.toJson(writer, value.postType)
      writer.name("posterType")
      nullablePosterTypeAdapter.toJson(writer, value.posterType)
      writer.endObject()
    }
  }
