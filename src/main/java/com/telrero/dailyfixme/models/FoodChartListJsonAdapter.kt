/*
 * Converts FoodChartList to and from JSON with Moshi. Reading matches each key against a fixed
 * name table and records in a bit mask which of the seven properties appeared. If all seven
 * appeared, it calls the primary constructor; otherwise it calls a constructor that fills in
 * defaults, which is found by reflection once and then cached. Writing emits every property in a
 * fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "unused", "DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks"
)
public class FoodChartListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FoodChartList>() {
    /**
     * The order of these names fixes the index selectName returns for each key and the bit that
     * property clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "calories",
            "benefits", "imageUrl", "createAt", "linkedRecipe")

    /**
     * One nullable adapter is shared by all six string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    private val nullableLinkedRecipeAdapter: JsonAdapter<LinkedRecipe?> =
            moshi.adapter(LinkedRecipe::class.java, emptySet(), "linkedRecipe")

    /**
     * Holds the cached constructor that fills in defaults. Concurrent first reads may each look it
     * up, and the last one to store it is kept.
     */
    @Volatile private var constructorRef: Constructor<FoodChartList>? = null
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FoodChartList").append(')')
    }
    public override fun fromJson(reader: JsonReader): FoodChartList {
        var uuid: String? = null
        var name: String? = null
        var calories: String? = null
        var benefits: String? = null
        var imageUrl: String? = null
        var createAt: String? = null
        var linkedRecipe: LinkedRecipe? = null
        // Starts with every bit set. A low bit that is still set at the end means that property
        // was absent and must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both the key and its value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present rather than defaulted.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    calories = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    benefits = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    createAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    linkedRecipe = nullableLinkedRecipeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits clear, which happens only when every property
        // was read. For example, JSON with only uuid and name leaves mask0 at 0xfffffffc, so this
        // check fails and the other five properties take their defaults.
        return if (mask0 == 0xffffff80.toInt()) {
            FoodChartList(
                uuid = uuid,
                name = name,
                calories = calories,
                benefits = benefits,
                imageUrl = imageUrl,
                createAt = createAt,
                linkedRecipe = linkedRecipe
                )
        } else {
            val localConstructorRef = constructorRef
            val tempConstructor: Constructor<FoodChartList> = if (localConstructorRef == null) {
                // The signature is the seven property types, then the int mask, then the marker
                // type that Kotlin uses for constructors with default arguments.
                val constructor = FoodChartList::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LinkedRecipe::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // arguments to replace with defaults.
            tempConstructor.newInstance(
                uuid,
                name,
                calories,
                benefits,
                imageUrl,
                createAt,
                linkedRecipe,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: FoodChartList?) {
        // A null value is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are written as JSON null only if the writer serializes nulls; otherwise
        // their keys are left out.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("calories")
        nullableStringAdapter.toJson(writer, value.calories)
        writer.name("benefits")
        nullableStringAdapter.toJson(writer, value.benefits)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("createAt")
        nullableStringAdapter.toJson(writer, value.createAt)
        writer.name("linkedRecipe")
        nullableLinkedRecipeAdapter.toJson(writer, value.linkedRecipe)
        writer.endObject()
    }
}
