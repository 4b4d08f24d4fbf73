/*
 * Converts FunFact objects to and from JSON objects that have six required fields, using Moshi's
 * streaming reader and writer. The constructor builds one key table and two delegate adapters, one
 * for strings and one for booleans, and both fromJson and toJson share them. fromJson reads the
 * object key by key, matching each key to its position in the table, and checks that every field
 * is present before it builds a FunFact. toJson writes all six fields in one fixed order. Unknown
 * keys are skipped, and a null or absent value raises an error from Moshi's Util helpers.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [FunFact].
 */
class FunFactJsonAdapter(moshi: Moshi) : JsonAdapter<FunFact>() {

    /**
     * The order of these names sets the index that selectName returns, from categoryName at 0 to
     * uuid at 5. The when branches in fromJson depend on those indices, so reordering this list
     * means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryName",
        "isFavourite",
        "isFreeContent",
        "message",
        "subject",
        "uuid",
    )
    /**
     * All four string fields share this one adapter; the last argument only labels a field for
     * Moshi's lookup and reporting and does not tie the adapter to categoryName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "categoryName")
    /**
     * Both isFavourite and isFreeContent share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFavourite")

    override fun fromJson(reader: JsonReader): FunFact {
        reader.beginObject()
        // Each local starts as null, which marks a field not yet seen; if a key appears twice, the
        // later value overwrites the earlier one.
        var categoryName: String? = null
        var isFavourite: Boolean? = null
        var isFreeContent: Boolean? = null
        var message: String? = null
        var subject: String? = null
        var uuid: String? = null

        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both the name and its value are
            // discarded; an extra property such as "extra": [1, 2] is then ignored and does not
            // fail the read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryName = stringAdapter.fromJson(reader)
                    if (categoryName == null) {
                        // This check fires when a key is present but holds JSON null, which is
                        // reported differently from a key that is absent altogether.
                        throw Util.unexpectedNull("categoryName", "categoryName", reader)
                    }
                }

                1 -> {
                    isFavourite = booleanAdapter.fromJson(reader)
                    if (isFavourite == null) {
                        throw Util.unexpectedNull("isFavourite", "isFavourite", reader)
                    }
                }

                2 -> {
                    isFreeContent = booleanAdapter.fromJson(reader)
                    if (isFreeContent == null) {
                        throw Util.unexpectedNull("isFreeContent", "isFreeContent", reader)
                    }
                }

                3 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                4 -> {
                    subject = stringAdapter.fromJson(reader)
                    if (subject == null) {
                        throw Util.unexpectedNull("subject", "subject", reader)
                    }
                }

                5 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }

            }
        }
        // The closing brace must be consumed before the checks below, so the reader sits past this
        // object when any error is built.
        reader.endObject()

        // Every key that never appeared is still null here; the checks run in declaration order,
        // so {"message":"m","uuid":"u"} fails on categoryName first.
        if (categoryName == null) {
            throw Util.missingProperty("categoryName", "categoryName", reader)
        }
        if (isFavourite == null) {
            throw Util.missingProperty("isFavourite", "isFavourite", reader)
        }
        if (isFreeContent == null) {
            throw Util.missingProperty("isFreeContent", "isFreeContent", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (subject == null) {
            throw Util.missingProperty("subject", "subject", reader)
        }
        if (uuid == null) {
            throw Util.missingProperty("uuid", "uuid", reader)
        }

        // The checks above let Kotlin smart-cast each local to its non-null type.
        return FunFact(
            categoryName = categoryName,
            isFavourite = isFavourite,
            isFreeContent = isFreeContent,
            message = message,
            subject = subject,
            uuid = uuid,
        )
    }

    /**
     * A null value throws here; wrapping this adapter with nullSafe() makes it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: FunFact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order the input had.
        writer.beginObject()
        writer.name("categoryName")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value_.isFavourite)
        writer.name("isFreeContent")
        booleanAdapter.toJson(writer, value_.isFreeContent)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    /**
     * Label shown when this adapter is printed, for example in diagnostics.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FunFact)"
}
