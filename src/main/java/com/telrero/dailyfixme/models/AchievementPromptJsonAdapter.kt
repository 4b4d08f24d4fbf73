/*
 * Converts AchievementPrompt to and from JSON. fromJson matches each key by its index in options
 * and records which fields arrived by clearing bits in a mask. When all five fields were read, it
 * calls the primary constructor directly. Otherwise it uses Kotlin's defaults constructor, found
 * by reflection and cached, so missing fields take their declared defaults. toJson writes all five
 * fields in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AchievementPromptJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementPrompt>() {
    /**
     * The position of each name here is the index that selectName returns and that the branches in
     * fromJson match, from 0 for uuid to 4 for badgeImageUrl.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "name", "achievementText", "achievementTitle",
                    "badgeImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * Volatile makes a constructor cached by one thread visible to others. A race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AchievementPrompt>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "AchievementPrompt" + ")"

    override fun fromJson(reader: JsonReader): AchievementPrompt {
        var uuid: String? = null
        var name: String? = null
        var achievementText: String? = null
        var achievementTitle: String? = null
        var imgUrl: String? = null
        // Starts with all bits set, and each field read clears its own bit: bit 0 for uuid up to
        // bit 4 for imgUrl. For example, 0xfffffffe clears bit 0. A duplicate key overwrites the
        // value and clears the same bit again.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with an explicit JSON null throws here rather than
                    // falling back to the default.
                    uuid = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    achievementText = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("achievementText", "achievementText",
                                    reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    achievementTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("achievementTitle",
                                    "achievementTitle", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    imgUrl = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("imgUrl", "badgeImageUrl", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, name and value, so reading continues at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means bits 0–4 are all cleared, so all five keys were read. JSON with only
        // uuid and name leaves 0xfffffffc and takes the else branch.
        if (mask0 == 0xffffffe0.toInt()) {
            return AchievementPrompt(uuid as String, name as String,
                    achievementText as String, achievementTitle as String, imgUrl as String)
        } else {
            val localConstructor = constructorRef
            val __constructor = if (localConstructor == null) {
                // The defaults constructor takes the five strings, the int mask and a marker. Each
                // set bit in the mask makes it substitute that parameter's default.
                val constructor = AchievementPrompt::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                constructor
            } else {
                localConstructor
            }
            // The trailing null fills the marker parameter. Unread fields are passed as null, and
            // the mask tells the constructor to replace them.
            val __all_fields = arrayOf<Any?>(uuid, name, achievementText,
                    achievementTitle, imgUrl, mask0, null)
            return __constructor.newInstance(* __all_fields)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AchievementPrompt?): Unit {
        // Null is rejected outright. Wrapping the adapter with nullSafe writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("achievementText")
        stringAdapter.toJson(writer, value_.achievementText)
        writer.name("achievementTitle")
        stringAdapter.toJson(writer, value_.achievementTitle)
        writer.name("badgeImageUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }
}
