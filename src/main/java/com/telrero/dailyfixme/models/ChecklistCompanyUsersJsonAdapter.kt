/*
 * Reads and writes ChecklistCompanyUsers as a JSON object with two required arrays, employees and
 * clients. One list adapter obtained from Moshi decodes and encodes both arrays. fromJson matches
 * keys through the prebuilt options table. Decoding fails if either key is missing or holds null.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChecklistCompanyUsersJsonAdapter(moshi: Moshi) : JsonAdapter<ChecklistCompanyUsers>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "employees",
        "clients"
    )

    /**
     * Both properties share this adapter because they have the same element type.
     */
    private val listOfChecklistUserAdapter: JsonAdapter<List<ChecklistUser>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChecklistUser::class.java
            ), emptySet(), "employees"
        )

    /**
     * Capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChecklistCompanyUsers")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistCompanyUsers {
        var employees: List<ChecklistUser>? = null
        var clients: List<ChecklistUser>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 or 1), or -1 for an unknown key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    employees = listOfChecklistUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "employees",
                            "employees",
                            reader
                        )
                }

                1 -> {
                    clients = listOfChecklistUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "clients",
                            "clients",
                            reader
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key absent from the object leaves its local null, so missingProperty throws here
        // instead of building an object with a null list.
        if (employees == null) {
            throw Util.missingProperty("employees", "employees", reader)
        }
        if (clients == null) {
            throw Util.missingProperty("clients", "clients", reader)
        }
        return ChecklistCompanyUsers(employees, clients)
    }

    override fun toJson(writer: JsonWriter, value: ChecklistCompanyUsers?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("employees")
        listOfChecklistUserAdapter.toJson(writer, value.employees)
        writer.name("clients")
        listOfChecklistUserAdapter.toJson(writer, value.clients)
        writer.endObject()
    }
}
