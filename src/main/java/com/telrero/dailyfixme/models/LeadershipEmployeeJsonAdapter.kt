/*
 * Converts LeadershipEmployee to and from a JSON object with Moshi, using a shared String adapter
 * for both ids, a primitive Boolean adapter for both flags and a nested adapter for
 * employeeDetails. fromJson collects fields into nullable locals in any key order, skips unknown
 * keys, and builds the object only once the JSON object closes. toJson writes all five fields in a
 * fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LeadershipEmployeeJsonAdapter(
	moshi: Moshi
) : JsonAdapter<LeadershipEmployee>() {
	private val options: JsonReader.Options = JsonReader.Options.of("uuid", "isVisibleToClients",
	      "isVisibleToEmployees", "employeeUuid", "employeeDetails")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	      "uuid")

	/**
	 * Both visibility flags share this adapter; the "isVisibleToClients" label only names a field
	 * for Moshi's error messages.
	 */
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
	      emptySet(), "isVisibleToClients")

	private val leadershipEmployeeDetailsAdapter: JsonAdapter<LeadershipEmployeeDetails> =
	    moshi.adapter(LeadershipEmployeeDetails::class.java, emptySet(), "employeeDetails")

	override fun toString(): String = buildString(40) {
	  append("GeneratedJsonAdapter(").append("LeadershipEmployee").append(')')
	}

	override fun fromJson(reader: JsonReader): LeadershipEmployee {
	  var uuid: String? = null
	  var isVisibleToClients: Boolean? = null
	  var isVisibleToEmployees: Boolean? = null
	  var employeeUuid: String? = null
	  var employeeDetails: LeadershipEmployeeDetails? = null

	  reader.beginObject()
	  while (reader.hasNext()) {
	    // selectName returns the index into options, or -1 for a name not in it; e.g.
	    // "employeeDetails" gives 4.
	    when (reader.selectName(options)) {
	      0 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
	      1 -> isVisibleToClients = booleanAdapter.fromJson(reader) ?:
	          throw unexpectedNull("isVisibleToClients", "isVisibleToClients", reader)

	      2 -> isVisibleToEmployees = booleanAdapter.fromJson(reader) ?:
	          throw unexpectedNull("isVisibleToEmployees", "isVisibleToEmployees", reader)

	      3 -> employeeUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("employeeUuid",
	          "employeeUuid", reader)

	      // A JSON null for employeeDetails throws here, while an empty {} fails inside the
	      // details adapter on firstName.
	      4 -> employeeDetails = leadershipEmployeeDetailsAdapter.fromJson(reader) ?:
	          throw unexpectedNull("employeeDetails", "employeeDetails", reader)

	      -1 -> {
	        // Unknown name, skip it.
	        reader.skipName()
	        reader.skipValue()
	      }
	    }
	  }
	  reader.endObject()
	  // Flags are held as Boolean? so a missing flag is told apart from false; an object without
	  // isVisibleToEmployees throws missingProperty instead of defaulting.
	  return LeadershipEmployee(
	      uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
	      isVisibleToClients = isVisibleToClients ?: throw
	          missingProperty("isVisibleToClients", "isVisibleToClients", reader),
	      isVisibleToEmployees = isVisibleToEmployees ?: throw
	          missingProperty("isVisibleToEmployees", "isVisibleToEmployees", reader),
	      employeeUuid = employeeUuid ?: throw missingProperty("employeeUuid", "employeeUuid",
	          reader),
	      employeeDetails = employeeDetails ?: throw missingProperty("employeeDetails",
	          "employeeDetails", reader)
	  )
	}

	override fun toJson(writer: JsonWriter, value_: LeadershipEmployee?) {
	  if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	  }
	  // Flags are written as JSON booleans and employeeDetails as a nested object, matching what
	  // fromJson expects.
	  writer.beginObject()
	  writer.name("uuid")
	  stringAdapter.toJson(writer, value_.uuid)
	  writer.name("isVisibleToClients")
	  booleanAdapter.toJson(writer, value_.isVisibleToClients)
	  writer.name("isVisibleToEmployees")
	  booleanAdapter.toJson(writer, value_.isVisibleToEmployees)
	  writer.name("employeeUuid")
	  stringAdapter.toJson(writer, value_.employeeUuid)
	  writer.name("employeeDetails")
	  leadershipEmployeeDetailsAdapter.toJson(writer, value_.employeeDetails)
	  writer.endObject()
	}
}
