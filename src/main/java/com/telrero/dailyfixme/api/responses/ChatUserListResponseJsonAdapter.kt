/*
 * Reads and writes ChatUserListResponse as a JSON object whose one required key, users, holds an
 * array decoded by Moshi's List<EmployeeDetails> adapter. fromJson scans every key and skips
 * unknown names together with their values. It constructs the response only after endObject, so a
 * missing users key is reported along with the reader's path.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.EmployeeDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChatUserListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatUserListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    private val listOfEmployeeDetailsAdapter: JsonAdapter<List<EmployeeDetails>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EmployeeDetails::class.java),
            emptySet(), "users")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChatUserListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatUserListResponse {
        var users: List<EmployeeDetails>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A users key set to JSON null fails at once through unexpectedNull; if the key
                // repeats, the last array wins.
                0 -> users = listOfEmployeeDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("users", "users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatUserListResponse(
            users = users ?: throw Util.missingProperty("users", "users", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatUserListResponse?) {
        if (value_ == null) {
            // Callers must pass a non-null response; nullSafe() is the way to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        listOfEmployeeDetailsAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
