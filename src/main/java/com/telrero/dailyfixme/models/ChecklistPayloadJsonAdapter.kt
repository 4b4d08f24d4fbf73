/*
 * Converts ChecklistPayload to and from JSON, giving each field to a Moshi adapter for its type
 * that is obtained once at construction. fromJson reads keys in any order and records in a bit
 * mask which defaulted fields were present. If all six were present it calls the constructor
 * directly. Otherwise it calls the Kotlin synthetic defaults constructor by reflection, cached in
 * constructorRef, so absent fields take their declared defaults. toJson writes all ten fields in
 * declaration order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChecklistPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChecklistPayload>() {
  /**
   * selectName returns the index in this list, so the when branches 0 to 9 must follow this order;
   * a name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "dueDate",
      "notificationDay", "notificationTime", "isNotificationEnabled", "image", "members", "items",
      "attachments")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "notificationDay")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isNotificationEnabled")

  /**
   * Declared nullable, so a JSON null for image is accepted instead of throwing; the attachments
   * adapter below works the same way.
   */
  private val nullableChecklistImageAdapter: JsonAdapter<ChecklistImage?> =
      moshi.adapter(ChecklistImage::class.java, emptySet(), "image")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "members")

  private val listOfTaskPayloadAdapter: JsonAdapter<List<TaskPayload>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaskPayload::class.java),
          emptySet(), "items")

  private val nullableListOfMediaAttachmentAdapter: JsonAdapter<List<MediaAttachment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaAttachment::class.java),
          emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<ChecklistPayload>? = null

  /**
   * A capacity of 38 is the exact length: 21 characters of prefix, 16 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChecklistPayload").append(')')
  }

  override fun fromJson(reader: JsonReader): ChecklistPayload {
    var title: String? = null
    var type: String? = null
    var dueDate: String? = null
    // Primitive parameters cannot receive null through reflective newInstance, so these two start
    // non-null. When their keys are absent, their mask bits stay set and the constructor applies
    // its own defaults.
    var notificationDay: Int? = 0
    var notificationTime: String? = null
    var isNotificationEnabled: Boolean? = false
    var image: ChecklistImage? = null
    var members: List<String>? = null
    var items: List<TaskPayload>? = null
    var attachments: List<MediaAttachment>? = null

    // All 32 bits start set. Each defaulted parameter present in the JSON clears its bit, from
    // dueDate at bit 2 to attachments at bit 9. Bits of required parameters stay set because the
    // synthetic constructor ignores them.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a missing key fails after
        // the loop with missingProperty.
        0 ->
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)

        1 ->
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)

        2 -> {
          dueDate = stringAdapter.fromJson(reader)
          if (dueDate == null) {
            throw Util.unexpectedNull("dueDate", "dueDate", reader)
          }
          // 0xfffffffb has only bit 2 clear, matching dueDate's place as the third constructor
          // parameter.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          notificationDay = intAdapter.fromJson(reader)
          if (notificationDay == null) {
            throw Util.unexpectedNull("notificationDay", "notificationDay", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          notificationTime = stringAdapter.fromJson(reader)
          if (notificationTime == null) {
            throw Util.unexpectedNull("notificationTime", "notificationTime", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          isNotificationEnabled = booleanAdapter.fromJson(reader)
          if (isNotificationEnabled == null) {
            throw Util.unexpectedNull("isNotificationEnabled", "isNotificationEnabled", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          // A null image is kept and still clears bit 6, so an explicit null counts as set.
          image = nullableChecklistImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        // members and items have no default, so they clear no mask bit.
        7 -> {
          members = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
              "members", reader)
        }

        8 -> {
          items = listOfTaskPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }

        9 -> {
          attachments = nullableListOfMediaAttachmentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: when all six defaulted keys are present, the mask is 0xfffffd83, with bits 0, 1, 7
    // and 8 set. If notificationDay is absent, bit 3 (value 8) also stays set, giving 0xfffffd8b,
    // so the reflective branch runs and notificationDay becomes 7.
    if (mask0 == 0xfffffd83.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChecklistPayload(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          dueDate = dueDate!!,
          notificationDay = notificationDay!!,
          notificationTime = notificationTime!!,
          isNotificationEnabled = isNotificationEnabled!!,
          image = image,
          members = members ?: throw Util.missingProperty("members", "members", reader),
          items = items ?: throw Util.missingProperty("items", "items", reader),
          attachments = attachments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChecklistPayload> = this.constructorRef
          ?: ChecklistPayload::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, ChecklistImage::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor order, then the mask, then null for the
      // DefaultConstructorMarker. A missing dueDate passes null, which the constructor replaces
      // with its default because bit 2 is set.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          dueDate,
          notificationDay,
          notificationTime,
          isNotificationEnabled,
          image,
          members ?: throw Util.missingProperty("members", "members", reader),
          items ?: throw Util.missingProperty("items", "items", reader),
          attachments,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Non-null defaults such as notificationDay 7 are written out explicitly, not omitted.
   */
  override fun toJson(writer: JsonWriter, value_: ChecklistPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("dueDate")
    stringAdapter.toJson(writer, value_.dueDate)
    writer.name("notificationDay")
    intAdapter.toJson(writer, value_.notificationDay)
    writer.name("notificationTime")
    stringAdapter.toJson(writer, value_.notificationTime)
    writer.name("isNotificationEnabled")
    booleanAdapter.toJson(writer, value_.isNotificationEnabled)
    writer.name("image")
    nullableChecklistImageAdapter.toJson(writer, value_.image)
    writer.name("members")
    listOfStringAdapter.toJson(writer, value_.members)
    writer.name("items")
    listOfTaskPayloadAdapter.toJson(writer, value_.items)
    writer.name("attachments")
    nullableListOfMediaAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
