/*
 * Converts DbTextQuote to and from a JSON object with seven keys. Reading matches each key by its
 * position in the options list and hands each value to a Moshi adapter for its type. It then
 * builds the object directly when hasShown was present, or otherwise through Kotlin's defaults
 * constructor. That constructor is looked up by reflection once and cached in a field that later
 * reads share. Writing emits all seven keys in a fixed order.
 */
package com.telrero.dailyfixme.database.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DbTextQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<DbTextQuote>() {
    /**
     * The order here sets the indices that selectName returns, from id at 0 to isFavorite at 6, so
     * reordering it breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "quote", "uuid", "author",
            "quoteCategories", "hasShown", "isFavorite")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "quote")

    /**
     * This adapter is separate from stringAdapter so that author can be read and written as JSON
     * null, while the other string fields reject null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "author")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasShown")

    /**
     * Filled on the first read that lacks hasShown and reused after that; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DbTextQuote>? = null

    override fun fromJson(reader: JsonReader): DbTextQuote {
        var id: Int? = null
        var quote: String? = null
        var uuid: String? = null
        var author: String? = null
        var quoteCategories: String? = null
        // False is only a placeholder: when the key is absent, the defaults constructor ignores
        // this value and uses DbTextQuote's own default.
        var hasShown: Boolean? = false
        var isFavorite: Boolean? = null
        // Each bit flags one constructor parameter to take its default, and only bits of
        // parameters that have defaults matter; bit 5 is hasShown, the sixth parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key, and skipValue consumes the
                    // whole value, including any nested array or object.
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    quote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote",
                            "quote", reader)
                }
                2 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                }
                3 -> {
                    author = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    quoteCategories = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("quoteCategories", "quoteCategories", reader)
                }
                5 -> {
                    hasShown = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasShown",
                            "hasShown", reader)
                    // Clearing bit 5 (value 32) turns -1 into 0xffffffdf and records that hasShown
                    // came from the JSON, so the constructor keeps it.
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
                            "isFavorite", reader)
                }
            }
        }
        reader.endObject()
        // With all seven keys, mask equals 0xffffffdf and the primary constructor runs; without
        // hasShown it stays -1 and the reflective path runs. In both branches a missing required
        // key throws, while a missing author gives null.
        return if (mask == 0xffffffdf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DbTextQuote(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
                    uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    author = author,
                    quoteCategories = quoteCategories ?: throw
                    Util.missingProperty("quoteCategories", "quoteCategories", reader),
                    hasShown = hasShown as Boolean,
                    isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite",
                            "isFavorite", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: DbTextQuote::class.java.
            getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also {
                        this.constructorRef = it
                    }
            // Arguments follow the declared parameter order, then the mask and a null marker; the
            // placeholder hasShown is replaced because its mask bit is set.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    quote ?: throw Util.missingProperty("quote", "quote", reader),
                    uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                    author,
                    quoteCategories ?: throw Util.missingProperty("quoteCategories",
                            "quoteCategories", reader),
                    hasShown,
                    isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite", reader),
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; only author goes through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: DbTextQuote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("quote")
        stringAdapter.toJson(writer, value.quote)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("quoteCategories")
        stringAdapter.toJson(writer, value.quoteCategories)
        writer.name("hasShown")
        booleanAdapter.toJson(writer, value.hasShown)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("DbTextQuote").append(')')
        }
    }
}
