package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The key order in options fixes the index that selectName returns for each case below.
 */
class AchievementPromptJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementPrompt>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("uuid", "name", "achievementText", "achievementTitle",
                    "badgeImageUrl")

    /**
     * One String adapter serves all five fields, since all are non-null Strings.
     */
    private val __adapter_String: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * The reflective constructor is looked up lazily and cached. A race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var __constructor_AchievementPrompt: Constructor<AchievementPrompt>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "AchievementPrompt" + ")"

    override fun fromJson(reader: JsonReader): AchievementPrompt {
        var __positional_0: String? = null
        var __positional_1: String? = null
        var __positional_2: String? = null
        var __positional_3: String? = null
        var __positional_4: String? = null
        // All bits start set. Reading field i clears bit i; for example, uuid clears bit 0, giving
        // 0xfffffffe.
        var __flag_set: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default.
                    __positional_0 = __adapter_String.fromJson(reader) ?:
                            throw Util.unexpectedNull("uuid", "uuid", reader)
                    __flag_set = __flag_set and 0xfffffffe.toInt()
                }
                1 -> {
                    __positional_1 = __adapter_String.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                    __flag_set = __flag_set and 0xfffffffd.toInt()
                }
                2 -> {
                    __positional_2 = __adapter_String.fromJson(reader) ?:
                            throw Util.unexpectedNull("achievementText", "achievementText",
                                    reader)
                    __flag_set = __flag_set and 0xfffffffb.toInt()
                }
                3 -> {
                    __positional_3 = __adapter_String.fromJson(reader) ?:
                            throw Util.unexpectedNull("achievementTitle",
                                    "achievementTitle", reader)
                    __flag_set = __flag_set and 0xfffffff7.toInt()
                }
                4 -> {
                    __positional_4 = __adapter_String.fromJson(reader) ?:
                            throw Util.unexpectedNull("imgUrl", "badgeImageUrl", reader)
                    __flag_set = __flag_set and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the payload never fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits are cleared, so every key was present and the primary
        // constructor can take the values directly.
        if (__flag_set == 0xffffffe0.toInt()) {
            return AchievementPrompt(__positional_0 as String, __positional_1 as String,
                    __positional_2 as String, __positional_3 as String, __positional_4 as String)
        } else {
            // Otherwise Kotlin's default-argument constructor is used. Each bit still set makes
            // that parameter take its "" default.
            val localConstructor = __constructor_AchievementPrompt
            val __constructor = if (localConstructor == null) {
                val constructor = AchievementPrompt::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                __constructor_AchievementPrompt = constructor
                constructor
            } else {
                localConstructor
            }
            // The mask goes after the five values, and the marker slot is null. Unread positions
            // stay null and get replaced by defaults.
            val __all_fields = arrayOf<Any?>(__positional_0, __positional_1, __positional_2,
                    __positional_3, __positional_4, __flag_set, null)
            return __constructor.newInstance(* __all_fields)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AchievementPrompt?): Unit {
        // A null value is refused here; nullSafe() is needed to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // All five keys are always written, with imgUrl going out as badgeImageUrl.
        writer.name("uuid")
        __adapter_String.toJson(writer, value_.uuid)
        writer.name("name")
        __adapter_String.toJson(writer, value_.name)
        writer.name("achievementText")
        __adapter_String.toJson(writer, value_.achievementText)
        writer.name("achievementTitle")
        __adapter_String.toJson(writer, value_.achievementTitle)
        writer.name("badgeImageUrl")
        __adapter_String.toJson(writer, value_.imgUrl)
        writer.endObject()
    }
}
