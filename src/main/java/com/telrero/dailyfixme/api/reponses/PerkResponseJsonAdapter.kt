/*
 * Converts between PerkResponse and a JSON object whose single field "perks" holds an array.
 * fromJson walks the object's names and hands the "perks" value to a list-of-Perk adapter built
 * once from Moshi. toJson writes that one field back.
 */
package com.telrero.dailyfixme.api.reponses

import com.telrero.dailyfixme.models.Perk
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PerkResponse>() {
    /**
     * selectName returns 0 for "perks" and -1 for any other name.
     */
    private val options = JsonReader.Options.of("perks")
    private val mutableListOfPerkAdapter = moshi.adapter<List<Perk>>(
        Types.newParameterizedType(
            MutableList::class.java, Perk::class.java
        ), emptySet(), "perks"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${"PerkResponse"})"

    override fun fromJson(reader: JsonReader): PerkResponse {
        var perks: List<Perk>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> perks = mutableListOfPerkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perks", "perks", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "perks" already threw via unexpectedNull, while an absent key fails
        // here; an empty array passes both checks.
        return PerkResponse(
            perks = perks ?: throw Util.missingProperty("perks", "perks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PerkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("perks")
        mutableListOfPerkAdapter.toJson(writer, value_.perks)
        writer.endObject()
    }
}
