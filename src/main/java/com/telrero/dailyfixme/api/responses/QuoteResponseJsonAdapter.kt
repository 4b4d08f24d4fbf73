/*
 * Reads and writes QuoteResponse JSON with Moshi, delegating each field to a typed adapter created
 * in the constructor. fromJson records in a bit mask which defaulted parameters (quotes and
 * secondsUntilNext) were actually present. When both were read it calls the normal constructor;
 * otherwise it uses the Kotlin synthetic defaults constructor, found by reflection and cached in
 * constructorRef. lastTextQuoteChange is the only key that must be present, and toJson always
 * writes all four keys, nulls included.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.Quote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for QuoteResponse to handle JSON serialization/deserialization
 */
class QuoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteResponse>() {
    /**
     * The position of each name is the branch index selectName returns in fromJson, so this list
     * and the when branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "quotes",
        "adFrequency",
        "lastTextQuoteChange",
        "secondsUntilNext"
    )
    private val mutableListOfQuoteAdapter: JsonAdapter<MutableList<Quote>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Quote::class.java), emptySet(), "quotes")
    /**
     * Shared by adFrequency and secondsUntilNext, since both are nullable Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "adFrequency")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lastTextQuoteChange")

    @Volatile
    private var constructorRef: Constructor<QuoteResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuoteResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): QuoteResponse {
        var quotes: MutableList<Quote>? = null
        var adFrequency: Int? = null
        var lastTextQuoteChange: String? = null
        var secondsUntilNext: Int? = null
        // Bits stay set for parameters that were not read and should use their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quotes = mutableListOfQuoteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quotes", "quotes", reader)
                    // Clears bit 0 (value 1) so the constructor keeps the parsed quotes instead of
                    // its default.
                    mask = mask and 1.inv()
                }

                // adFrequency has no default, so it takes no mask bit; an absent key and a JSON
                // null both leave it null.
                1 -> adFrequency = nullableIntAdapter.fromJson(reader)

                2 -> lastTextQuoteChange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastTextQuoteChange", "lastTextQuoteChange", reader)

                3 -> {
                    secondsUntilNext = nullableIntAdapter.fromJson(reader)
                    // Clears bit 3 (value 8); a JSON null is accepted and still counts as
                    // supplied.
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 3 cleared is -10, meaning both defaulted fields were read. Example:
        // reading only quotes leaves -2, so the reflective path below runs and secondsUntilNext
        // takes its default.
        if (mask == -10) {
            return QuoteResponse(
                quotes = (quotes as MutableList<Quote>),
                adFrequency = adFrequency,
                lastTextQuoteChange = lastTextQuoteChange
                    ?: throw Util.missingProperty("lastTextQuoteChange", "lastTextQuoteChange", reader),
                secondsUntilNext = secondsUntilNext,
            )
        } else {
            // Synthetic signature: the four declared parameters, then an int mask saying which
            // defaults to apply, then a marker parameter passed as null.
            val localConstructor: Constructor<QuoteResponse> = this.constructorRef
                ?: QuoteResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Where a mask bit is still set, the passed value is ignored; a null quotes here
            // becomes the default mutableListOf().
            return localConstructor.newInstance(
                quotes,
                adFrequency,
                lastTextQuoteChange ?: throw Util.missingProperty("lastTextQuoteChange", "lastTextQuoteChange", reader),
                secondsUntilNext,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: QuoteResponse?) {
        // Null is rejected rather than written as JSON null; wrapping with nullSafe() is needed
        // for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quotes")
        mutableListOfQuoteAdapter.toJson(writer, value.quotes)
        writer.name("adFrequency")
        nullableIntAdapter.toJson(writer, value.adFrequency)
        writer.name("lastTextQuoteChange")
        stringAdapter.toJson(writer, value.lastTextQuoteChange)
        writer.name("secondsUntilNext")
        nullableIntAdapter.toJson(writer, value.secondsUntilNext)
        writer.endObject()
    }
}
