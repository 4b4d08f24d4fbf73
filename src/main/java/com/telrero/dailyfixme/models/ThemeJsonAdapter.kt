/*
 * Converts between JSON objects and Theme instances with Moshi, matching eight keys by name.
 * Reading holds each value in a local while it scans the object, then builds a fresh Theme and
 * copies onto it only the keys that appeared, so absent keys keep whatever Theme() starts with.
 * Writing emits all eight keys in the same fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThemeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the branches in
     * fromJson: 0 is backgroundColour through 7 for gradientBottomRight.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColour",
        "primaryColour",
        "secondaryColour",
        "companyLogo",
        "gradientTopLeft",
        "gradientTopRight",
        "gradientBottomLeft",
        "gradientBottomRight"
    )

    /**
     * One Int adapter serves all seven colour and gradient properties; the name passed is only a
     * label used in lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "backgroundColour"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "companyLogo"
    )

    /**
     * The capacity of 27 is exactly the length of the finished label: 21 characters before the
     * class name, 5 for Theme, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Theme").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme {
        var backgroundColour: Int? = null
        var primaryColour: Int? = null
        var secondaryColour: Int? = null
        var companyLogo: String? = null
        // Null is a legal logo value, so this flag tells an explicit JSON null, which must
        // overwrite the default, apart from a missing key, which must leave it alone.
        var companyLogo_set = false
        var gradientTopLeft: Int? = null
        var gradientTopRight: Int? = null
        var gradientBottomLeft: Int? = null
        var gradientBottomRight: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any Int property fails here instead of falling back to the
                    // default; if a key repeats, the last value read wins.
                    backgroundColour = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundColour", "backgroundColour", reader)
                }

                1 -> {
                    primaryColour = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("primaryColour", "primaryColour", reader)
                }

                2 -> {
                    secondaryColour = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("secondaryColour", "secondaryColour", reader)
                }

                3 -> {
                    companyLogo = nullableStringAdapter.fromJson(reader)
                    companyLogo_set = true
                }

                4 -> {
                    gradientTopLeft = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gradientTopLeft", "gradientTopLeft", reader)
                }

                5 -> {
                    gradientTopRight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gradientTopRight", "gradientTopRight", reader)
                }

                6 -> {
                    gradientBottomLeft = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gradientBottomLeft", "gradientBottomLeft", reader)
                }

                7 -> {
                    gradientBottomRight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gradientBottomRight", "gradientBottomRight", reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each Int falls back to the value Theme() already holds, so {"primaryColour": 5} yields a
        // Theme with primaryColour 5 and every other colour at its default.
        return Theme().apply {
            this.backgroundColour = backgroundColour ?: this.backgroundColour
            this.primaryColour = primaryColour ?: this.primaryColour
            this.secondaryColour = secondaryColour ?: this.secondaryColour
            if (companyLogo_set) {
                this.companyLogo = companyLogo
            }
            this.gradientTopLeft = gradientTopLeft ?: this.gradientTopLeft
            this.gradientTopRight = gradientTopRight ?: this.gradientTopRight
            this.gradientBottomLeft = gradientBottomLeft ?: this.gradientBottomLeft
            this.gradientBottomRight = gradientBottomRight ?: this.gradientBottomRight
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Theme?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColour")
        intAdapter.toJson(writer, value_.backgroundColour)
        writer.name("primaryColour")
        intAdapter.toJson(writer, value_.primaryColour)
        writer.name("secondaryColour")
        intAdapter.toJson(writer, value_.secondaryColour)
        writer.name("companyLogo")
        // companyLogo may be null and goes through the nullable adapter, unlike the Int
        // properties.
        nullableStringAdapter.toJson(writer, value_.companyLogo)
        writer.name("gradientTopLeft")
        intAdapter.toJson(writer, value_.gradientTopLeft)
        writer.name("gradientTopRight")
        intAdapter.toJson(writer, value_.gradientTopRight)
        writer.name("gradientBottomLeft")
        intAdapter.toJson(writer, value_.gradientBottomLeft)
        writer.name("gradientBottomRight")
        intAdapter.toJson(writer, value_.gradientBottomRight)
        writer.endObject()
    }
}
