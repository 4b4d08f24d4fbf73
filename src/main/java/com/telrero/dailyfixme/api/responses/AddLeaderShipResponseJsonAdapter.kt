/*
 * Maps AddLeaderShipResponse to and from a JSON object with the fields "uuid", "name" and
 * "employees". The two string fields share one String adapter, while the employee list uses a
 * parameterized List adapter, and both are fetched from Moshi once per adapter instance. fromJson
 * stores each field in a nullable local as it appears, in any order, and checks for absent fields
 * only after the whole object is consumed. toJson always emits the fields in the fixed order uuid,
 * name, employees.
 */
package com.telrero.dailyfixme.api.responses

import com.telrero.dailyfixme.models.LeadershipEmployee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddLeaderShipResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddLeaderShipResponse>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, matching the when branches below; for
     * example, the name "employees" gives 2.
     */
    private val options = JsonReader.Options.of("uuid", "name", "employees")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    private val listOfLeadershipEmployeeAdapter =
        moshi.adapter<List<LeadershipEmployee>>(
            Types.newParameterizedType(
                List::class.java, LeadershipEmployee::class.java
            ), emptySet(), "employees"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"AddLeaderShipResponse"})"

    override fun fromJson(reader: JsonReader): AddLeaderShipResponse {
        var uuid: String? = null
        var name: String? = null
        var employees: List<LeadershipEmployee>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> employees = listOfLeadershipEmployeeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("employees", "employees", reader)
                -1 -> {
                    // An unrecognized entry such as "extra": {"a": 1} is skipped together with its
                    // whole nested value, which leaves the reader positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order uuid, name, employees, so the error reports the first
        // of them that never appeared.
        return AddLeaderShipResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            employees =
                employees ?: throw Util.missingProperty("employees", "employees", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddLeaderShipResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("employees")
        listOfLeadershipEmployeeAdapter.toJson(writer, value_.employees)
        writer.endObject()
    }
}
