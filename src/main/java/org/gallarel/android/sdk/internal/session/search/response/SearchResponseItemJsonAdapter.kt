/*
 * Converts between a search result JSON object, with keys rank, result and context, and
 * SearchResponseItem. fromJson records in mask0 which optional keys it saw. It uses the plain
 * constructor only when both appear, and otherwise calls a cached defaults constructor found by
 * reflection. The event under result is required and may not be null.
 */
package org.gallarel.android.sdk.internal.session.search.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.events.model.Event
import java.lang.reflect.Constructor

class SearchResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "result", "context")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "rank")

  private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(),
      "event")

  private val nullableSearchResponseEventContextAdapter:
      JsonAdapter<SearchResponseEventContext?> =
      moshi.adapter(SearchResponseEventContext::class.java, emptySet(), "context")

  @Volatile
  private var constructorRef: Constructor<SearchResponseItem>? = null

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SearchResponseItem").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResponseItem {
    var rank: Double? = null
    var event: Event? = null
    var context: SearchResponseEventContext? = null
    // Bit 0 stands for rank and bit 2 for context. Bit 1 belongs to the required event and is
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rank = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null result value fails immediately, while a missing result key fails after the
          // object is closed.
          event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "result",
              reader)
        }
        2 -> {
          context = nullableSearchResponseEventContextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa has bits 0 and 2 cleared, meaning rank and context were both present.
    if (mask0 == 0xfffffffa.toInt()) {
      return SearchResponseItem(rank, event ?: throw Util.missingProperty("event", "result", reader),
          context)
    }
    @Suppress("UNCHECKED_CAST")
    return kotlin.run {
      // Double is looked up as its boxed type because rank is nullable. With only result in the
      // input, mask0 stays -1 and both rank and context get their defaults.
      val localConstructor = this.constructorRef ?:
          SearchResponseItem::class.java.getDeclaredConstructor(Double::class.javaObjectType, Event::class.java,
          SearchResponseEventContext::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(rank, event ?: throw Util.missingProperty("event", "result", reader),
          context, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchResponseItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Rank and context are written even when null, and the writer's serializeNulls setting decides
    // whether they reach the output.
    writer.beginObject()
    writer.name("rank")
    nullableDoubleAdapter.toJson(writer, value.rank)
    writer.name("result")
    eventAdapter.toJson(writer, value.event)
    writer.name("context")
    nullableSearchResponseEventContextAdapter.toJson(writer, value.context)
    writer.endObject()
  }
}
