/*
 * Reads and writes the JSON object that holds the events around a search hit, mapping its
 * snake_case keys onto SearchResponseEventContext. fromJson walks the object once and fills
 * locals. For each optional field it sees, it clears one bit in mask0. It then uses the plain
 * constructor, or a defaults constructor found by reflection and cached. Both event lists are
 * required, while start, end and profile_info may be absent or null. The element adapters come
 * from the Moshi passed in and are fixed at construction.
 */
package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event
import java.lang.reflect.Constructor

class SearchResponseEventContextJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResponseEventContext>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so reordering the strings
   * means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events_before", "events_after",
      "start", "end", "profile_info")

  private val listOfEventAdapter: JsonAdapter<List<Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
      "eventsBefore")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "start")

  private val nullableMapOfStringMapOfStringAnyAdapter:
      JsonAdapter<Map<String, Map<String, Any>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "profileInfo")

  /**
   * Caches the defaults constructor. Two threads may both look it up before either stores it,
   * which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SearchResponseEventContext>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("SearchResponseEventContext").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResponseEventContext {
    var eventsBefore: List<Event>? = null
    var eventsAfter: List<Event>? = null
    var start: String? = null
    var end: String? = null
    var profileInfo: Map<String, Map<String, Any>>? = null
    // Starts with every bit set. Bits 2, 3 and 4 stand for start, end and profile_info, and each
    // is cleared when its key appears, even when the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent key is caught
          // later by missingProperty.
          eventsBefore = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventsBefore", "events_before", reader)
        }
        1 -> {
          eventsAfter = listOfEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventsAfter", "events_after", reader)
        }
        2 -> {
          start = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          profileInfo = nullableMapOfStringMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, so all three optional keys were present and
    // no defaults are needed.
    if (mask0 == 0xffffffe3.toInt()) {
      return SearchResponseEventContext(eventsBefore ?: throw
          Util.missingProperty("eventsBefore", "events_before", reader), eventsAfter ?: throw
          Util.missingProperty("eventsAfter", "events_after", reader), start, end, profileInfo)
    }
    @Suppress("UNCHECKED_CAST")
    return kotlin.run {
      // Reached when some optional key was absent. For example, with only start given, mask0 is
      // 0xfffffffb, so bits 3 and 4 stay set and end and profileInfo take their declared defaults.
      val localConstructor = this.constructorRef ?:
          SearchResponseEventContext::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, String::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing mask tells this constructor which parameters use their defaults, and the null
      // fills the marker parameter.
      localConstructor.newInstance(eventsBefore ?: throw Util.missingProperty("eventsBefore",
          "events_before", reader), eventsAfter ?: throw
          Util.missingProperty("eventsAfter", "events_after", reader), start, end, profileInfo, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchResponseEventContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All five names are always written. Whether null values reach the output follows the writer's
    // serializeNulls setting.
    writer.name("events_before")
    listOfEventAdapter.toJson(writer, value.eventsBefore)
    writer.name("events_after")
    listOfEventAdapter.toJson(writer, value.eventsAfter)
    writer.name("start")
    nullableStringAdapter.toJson(writer, value.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value.end)
    writer.name("profile_info")
    nullableMapOfStringMapOfStringAnyAdapter.toJson(writer, value.profileInfo)
    writer.endObject()
  }
}
