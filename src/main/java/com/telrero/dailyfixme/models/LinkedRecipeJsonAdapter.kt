/*
 * Converts LinkedRecipe to and from JSON objects with Moshi. fromJson reads known keys through one
 * shared String adapter, skips unknown keys, and records in a bit mask which keys it saw. When
 * every key was present it calls the constructor directly; otherwise it uses the Kotlin defaults
 * constructor, found once by reflection and cached. toJson writes all four keys in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkedRecipeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedRecipe>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is uuid, 1 title, 2
     * category, 3 imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "title", "category",
        "imageUrl")

    /**
     * One adapter serves all four properties because each is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * A value set by one thread is visible to others; if two threads race, the lookup just runs
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<LinkedRecipe>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LinkedRecipe").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkedRecipe {
        var uuid: String? = null
        var title: String? = null
        var category: String? = null
        var imageUrl: String? = null
        // Each of the low four bits starts set and is cleared when its key is read; a bit still
        // set tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four keys are present, bits 0 to 3 are cleared, which leaves 0xfffffff0, so no
        // default is needed.
        if (mask == 0xfffffff0.toInt()) {
            return LinkedRecipe(
                uuid = uuid,
                title = title,
                category = category,
                imageUrl = imageUrl
            )
        } else {
            // The parameter list is the four properties, the int mask and the marker type that
            // selects the synthetic defaults constructor.
            val localConstructor: Constructor<LinkedRecipe> = this.constructorRef ?:
                    LinkedRecipe::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                uuid,
                title,
                category,
                imageUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinkedRecipe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, and a null property becomes a JSON null unless the writer is set
        // to drop nulls.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
