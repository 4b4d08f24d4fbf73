/*
 * Converts Perk objects to and from JSON objects with Moshi. fromJson reads keys in any order by
 * matching them against one fixed name list, hands each value to a String, nullable String or
 * Image adapter, and records in a bit mask which of the first eleven fields arrived. When all of
 * them arrived it calls the Perk constructor directly. Otherwise it looks up Perk's
 * default-argument constructor by reflection once, caches it, and lets it fill in defaults. toJson
 * writes all twelve keys in the same order as the name list.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PerkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Perk>() {
  /**
   * Each name's position in this list is the number matched in fromJson's when branches, so
   * reordering or inserting a name shifts which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "type",
      "startDate", "endDate", "companyName", "title", "description", "website", "promoCode",
      "promoCodeImageUrl", "createdAt", "image")

  /**
   * Shared by the ten non-null string fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Used only for type, the one field allowed to hold JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  @Volatile
  private var constructorRef: Constructor<Perk>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Perk").append(')') }

  override fun fromJson(reader: JsonReader): Perk {
    var uuid: String? = null
    var type: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var companyName: String? = null
    var title: String? = null
    var description: String? = null
    var website: String? = null
    var promoCode: String? = null
    var promoCodeImageUrl: String? = null
    var createdAt: String? = null
    var image: Image? = null
    // Starts with all 32 bits set. Each of the first eleven fields clears its own bit when read,
    // from uuid at bit 0 to createdAt at bit 10, and a bit still set later means Perk's default
    // applies to that field.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present but holds JSON null fails here instead of falling back to a
          // default.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // An explicit null for type still clears its bit, so the null is kept instead of the
          // default.
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          companyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
              "companyName", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          website = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("website", "website",
              reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode",
              "promoCode", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          promoCodeImageUrl = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("promoCodeImageUrl", "promoCodeImageUrl", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          mask = mask and 0x400.inv()
        }
        // image clears no mask bit because it has no default path; its presence is checked after
        // the loop.
        11 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
      }
    }
    reader.endObject()
    // 0xfffff800 is the mask with bits 0 to 10 cleared, meaning all eleven masked fields arrived.
    // For example, a payload missing only website keeps bit 0x80, gives 0xfffff880 and takes the
    // reflective path.
    if (mask == 0xfffff800.toInt()) {
      // Every masked field was read, so the !! casts can't fail here; only image may still be
      // null, and that is reported as a missing property.
      return Perk(
        uuid = uuid!!,
        type = type,
        startDate = startDate!!,
        endDate = endDate!!,
        companyName = companyName!!,
        title = title!!,
        description = description!!,
        website = website!!,
        promoCode = promoCode!!,
        promoCodeImageUrl = promoCodeImageUrl!!,
        createdAt = createdAt!!,
        image = image ?: throw Util.missingProperty("image", "image", reader)
      )
    } else {
      // The parameter list is the twelve properties, an Int of default flags and the marker class
      // that Kotlin's synthetic default-argument constructor takes; the lookup fails if Perk's
      // property types or order change.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Perk::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Image::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // mask is passed as the default flags, and each set bit makes the constructor use Perk's
      // default for that parameter instead of the null passed for it; the final null fills the
      // marker slot.
      return localConstructor.newInstance(
          uuid,
          type,
          startDate,
          endDate,
          companyName,
          title,
          description,
          website,
          promoCode,
          promoCodeImageUrl,
          createdAt,
          image ?: throw Util.missingProperty("image", "image", reader),
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Perk?) {
    // A null Perk is rejected; callers that need null support wrap the adapter with nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Fields are written in a fixed order that matches options, and type goes through the nullable
    // adapter so a null type doesn't throw.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("companyName")
    stringAdapter.toJson(writer, value.companyName)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("website")
    stringAdapter.toJson(writer, value.website)
    writer.name("promoCode")
    stringAdapter.toJson(writer, value.promoCode)
    writer.name("promoCodeImageUrl")
    stringAdapter.toJson(writer, value.promoCodeImageUrl)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
