/*
 * Reads and writes a Notice as a flat JSON object of 22 keys, passing each value to an adapter
 * Moshi supplies for its type, fetched once when this adapter is built. fromJson copies every key
 * into a local, throws on JSON null for the non-nullable ones, and records in mask0 which keys it
 * saw. When all keys appeared it calls the Notice constructor directly. Otherwise it calls
 * Kotlin's synthetic default-argument constructor by reflection, looked up once and kept in
 * constructorRef, so absent properties take their declared defaults. toJson writes all 22 keys in
 * a fixed order.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.enums.PosterType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoticeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notice>() {
  /**
   * Key order fixes the index selectName returns and so the when branch in fromJson; key N also
   * owns bit N of mask0. Inserting a key shifts every later branch, every later bit and the
   * all-present mask value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "subject", "message",
      "linkUrl", "video", "image", "employeeUuid", "companyUuid", "created_at", "updated_at",
      "deletable", "isRead", "postType", "posterType", "audio", "noticeboardCategoryUuid",
      "categoryName", "categorySubtitle", "isFavourite", "recipeTags", "reactions", "attachments")

  /**
   * Shared by the six string keys that may not be JSON null; fromJson checks each read result for
   * null itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by the six string keys whose JSON null simply leaves the property null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subject")

  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
      emptySet(), "video")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  /**
   * Serves deletable, isRead and isFavourite; a JSON null for any of them throws rather than
   * becoming false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deletable")

  private val nullablePosterTypeAdapter: JsonAdapter<PosterType?> =
      moshi.adapter(PosterType::class.java, emptySet(), "posterType")

  private val nullableAudioAdapter: JsonAdapter<Audio?> = moshi.adapter(Audio::class.java,
      emptySet(), "audio")

  /**
   * Types.newParameterizedType builds the List<String> type so Moshi returns a collection adapter
   * with string elements, not one for a raw List.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recipeTags")

  private val nullableNoticeReactionsAdapter: JsonAdapter<NoticeReactions?> =
      moshi.adapter(NoticeReactions::class.java, emptySet(), "reactions")

  private val nullableListOfMediaAttachmentAdapter: JsonAdapter<List<MediaAttachment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaAttachment::class.java),
      emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<Notice>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Notice").append(')') }

  override fun fromJson(reader: JsonReader): Notice {
    var uuid: String? = null
    var subject: String? = null
    var message: String? = null
    var linkUrl: String? = null
    var video: Video? = null
    var image: Image? = null
    var employeeUuid: String? = null
    var companyUuid: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // Booleans start false only because a primitive needs some value; if the key is absent its
    // mask bit stays set and the constructor's default takes the place of this placeholder.
    var deletable: Boolean = false
    var isRead: Boolean = false
    var postType: String? = null
    var posterType: PosterType? = null
    var audio: Audio? = null
    var noticeboardCategoryUuid: String? = null
    var categoryName: String? = null
    var categorySubtitle: String? = null
    var isFavourite: Boolean = false
    var recipeTags: List<String>? = null
    var reactions: NoticeReactions? = null
    var attachments: List<MediaAttachment>? = null
    // Starts with all 32 bits set; reading key N clears bit N, so any set bit among the low 22
    // marks an absent property. The upper 10 bits are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value; its bit is already cleared, so the repeat changes
      // nothing else.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null here throws at once, naming the key, instead of surfacing later at the
            // cast.
            uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                reader)

            // $mask = $mask and (1.inv())
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            subject = nullableStringAdapter.fromJson(reader)

            // $mask = $mask and (2.inv())
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            message = nullableStringAdapter.fromJson(reader)

            // $mask = $mask and (4.inv())
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            linkUrl = nullableStringAdapter.fromJson(reader)

            // $mask = $mask and (8.inv())
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            video = nullableVideoAdapter.fromJson(reader)

            // $mask = $mask and (16.inv())
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            image = nullableImageAdapter.fromJson(reader)

            // $mask = $mask and (32.inv())
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            employeeUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("employeeUuid", "employeeUuid", reader)

            // $mask = $mask and (64.inv())
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            companyUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyUuid",
                "companyUuid", reader)

            // $mask = $mask and (128.inv())
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created_at",
                "created_at", reader)

            // $mask = $mask and (256.inv())
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at",
                "updated_at", reader)

            // $mask = $mask and (512.inv())
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            deletable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletable",
                "deletable", reader)

            // $mask = $mask and (1024.inv())
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            isRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead",
                "isRead", reader)

            // $mask = $mask and (2048.inv())
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            postType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postType",
                "postType", reader)

            // $mask = $mask and (4096.inv())
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            posterType = nullablePosterTypeAdapter.fromJson(reader)

            // $mask = $mask and (8192.inv())
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
            audio = nullableAudioAdapter.fromJson(reader)

            // $mask = $mask and (16384.inv())
            mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
            noticeboardCategoryUuid = nullableStringAdapter.fromJson(reader)
            // $mask = $mask and (32768.inv())
            mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
            categoryName = nullableStringAdapter.fromJson(reader)
            // $mask = $mask and (65536.inv())
            mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
            categorySubtitle = nullableStringAdapter.fromJson(reader)
            // $mask = $mask and (131072.inv())
            mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
            isFavourite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavourite",
                "isFavourite", reader)
            // $mask = $mask and (262144.inv())
            mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
            recipeTags = nullableListOfStringAdapter.fromJson(reader)
            // $mask = $mask and (524288.inv())
            mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
            reactions = nullableNoticeReactionsAdapter.fromJson(reader)
            // $mask = $mask and (1048576.inv())
            mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
            attachments = nullableListOfMediaAttachmentAdapter.fromJson(reader)
            // $mask = $mask and (2097152.inv())
            mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4194304 is -1 with its low 22 bits cleared, that is -(2^22), so it matches only when all 22
    // keys were read; each non-null local then holds a non-null value and the casts below cannot
    // fail. Example: a body missing only "audio" leaves bit 14 set, giving -4194304 + 16384 =
    // -4177920, and takes the reflective path.
    if (mask0 == -4194304) {
      @Suppress("UNCHECKED_CAST")
      return Notice(
           uuid = uuid as String,
           subject = subject,
           message = message,
           linkUrl = linkUrl,
           video = video,
           image = image,
           employeeUuid = employeeUuid as String,
           companyUuid = companyUuid as String,
           created_at = createdAt as String,
           updated_at = updatedAt as String,
           deletable = deletable,
           isRead = isRead,
           postType = postType as String,
           posterType = posterType,
           audio = audio,
           noticeboardCategoryUuid = noticeboardCategoryUuid,
           categoryName = categoryName,
           categorySubtitle = categorySubtitle,
           isFavourite = isFavourite,
           recipeTags = recipeTags,
           reactions = reactions,
           attachments = attachments
       )
    } else {
      // Some properties were absent: let the synthetic constructor apply their defaults.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Notice> =
          this.constructorRef ?:
          Notice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Video::class.java, Image::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          PosterType::class.java, Audio::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          NoticeReactions::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stored after a successful lookup so later calls reuse it; getDeclaredConstructor
            // throws NoSuchMethodException if the listed types, the trailing Int mask and marker
            // class included, stop matching Notice's constructor in count, order or type.
            this.constructorRef = it }
      // Arguments follow the lookup's parameter order; mask0 fills the Int slot and null the
      // marker slot. Absent properties are passed as their placeholder null or false, and for each
      // set bit whose parameter declares a default, the constructor uses that default instead.
      return localConstructor.newInstance(
          uuid,
          subject,
          message,
          linkUrl,
          video,
          image,
          employeeUuid,
          companyUuid,
          createdAt,
          updatedAt,
          deletable,
          isRead,
          postType,
          posterType,
          audio,
          noticeboardCategoryUuid,
          categoryName,
          categorySubtitle,
          isFavourite,
          recipeTags,
          reactions,
          attachments,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in options order, handing a null nullable property to its adapter; whether a
   * name with a null value then appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, notice: Notice?) {
    if (notice == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, notice.uuid)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, notice.subject)
    writer.name("message")
    nullableStringAdapter.toJson(writer, notice.message)
    writer.name("linkUrl")
    nullableStringAdapter.toJson(writer, notice.linkUrl)
    writer.name("video")
    nullableVideoAdapter.toJson(writer, notice.video)
    writer.name("image")
    nullableImageAdapter.toJson(writer, notice.image)
    writer.name("employeeUuid")
    stringAdapter.toJson(writer, notice.employeeUuid)
    writer.name("companyUuid")
    stringAdapter.toJson(writer, notice.companyUuid)
    // The Notice property keeps the name created_at, while fromJson holds it in createdAt; the
    // JSON key is created_at in both directions.
    writer.name("created_at")
    stringAdapter.toJson(writer, notice.created_at)
    writer.name("updated_at")
    stringAdapter.toJson(writer, notice.updated_at)
    writer.name("deletable")
    booleanAdapter.toJson(writer, notice.deletable)
    writer.name("isRead")
    booleanAdapter.toJson(writer, notice.isRead)
    writer.name("postType")
    stringAdapter.toJson(writer, notice.postType)
    writer.name("posterType")
    nullablePosterTypeAdapter.toJson(writer, notice.posterType)
    writer.name("audio")
    nullableAudioAdapter.toJson(writer, notice.audio)
    writer.name("noticeboardCategoryUuid")
    nullableStringAdapter.toJson(writer, notice.noticeboardCategoryUuid)
    writer.name("categoryName")
    nullableStringAdapter.toJson(writer, notice.categoryName)
    writer.name("categorySubtitle")
    nullableStringAdapter.toJson(writer, notice.categorySubtitle)
    writer.name("isFavourite")
    booleanAdapter.toJson(writer, notice.isFavourite)
    writer.name("recipeTags")
    nullableListOfStringAdapter.toJson(writer, notice.recipeTags)
    writer.name("reactions")
    nullableNoticeReactionsAdapter.toJson(writer, notice.reactions)
    writer.name("attachments")
    nullableListOfMediaAttachmentAdapter.toJson(writer, notice.attachments)
    writer.endObject()
  }
}
