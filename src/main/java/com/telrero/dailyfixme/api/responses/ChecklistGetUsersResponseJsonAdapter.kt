/*
 * Maps ChecklistGetUsersResponse to a JSON object with one key, companyUsers, whose nested object
 * is handled entirely by the ChecklistCompanyUsers adapter that Moshi supplies. fromJson loops
 * over the keys, stores a matching value and skips the rest. Only after endObject does it check
 * that companyUsers was found.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.ChecklistCompanyUsers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChecklistGetUsersResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChecklistGetUsersResponse>() {
    /**
     * selectName gives 0 for companyUsers and -1 for any other key, which the loop skips together
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyUsers")

    private val checklistCompanyUsersAdapter: JsonAdapter<ChecklistCompanyUsers> =
        moshi.adapter(ChecklistCompanyUsers::class.java, emptySet(), "companyUsers")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChecklistGetUsersResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChecklistGetUsersResponse {
        var companyUsers: ChecklistCompanyUsers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value here throws unexpectedNull, which is kept separate from
                // missingProperty for an absent key.
                0 -> companyUsers = checklistCompanyUsersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companyUsers", "companyUsers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChecklistGetUsersResponse(
            companyUsers = companyUsers
                ?: throw Util.missingProperty("companyUsers", "companyUsers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChecklistGetUsersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has exactly one key, so unknown keys dropped on read are not written
        // back.
        writer.beginObject()
        writer.name("companyUsers")
        checklistCompanyUsersAdapter.toJson(writer, value_.companyUsers)
        writer.endObject()
    }
}
