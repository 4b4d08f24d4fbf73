/*
 * Converts LeadershipEmployeeDetails to and from a JSON object with Moshi, using one shared String
 * adapter for every field. fromJson collects fields into nullable locals in any key order and
 * skips unknown keys. It builds the object only after the JSON object closes, so an absent field
 * and a null field both fail. toJson writes the four fields in a fixed order.
 */
package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LeadershipEmployeeDetailsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<LeadershipEmployeeDetails>() {
	/**
	 * Each name's index here is the branch number in fromJson's when, so reordering these strings
	 * needs the branches renumbered too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
	      "profilePictureUrl", "matrixUserId")

	/**
	 * All four fields reuse this adapter; the "firstName" argument only names a field for Moshi's
	 * error messages.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	      "firstName")

	/**
	 * 47 is the exact length of the result: 21 characters of prefix, 25 of class name and 1
	 * closing parenthesis.
	 */
	override fun toString(): String = buildString(47) {
	  append("GeneratedJsonAdapter(").append("LeadershipEmployeeDetails").append(')')
	}

	override fun fromJson(reader: JsonReader): LeadershipEmployeeDetails {
	  var firstName: String? = null
	  var lastName: String? = null
	  var profilePictureUrl: String? = null
	  var matrixUserId: String? = null

	  reader.beginObject()
	  while (reader.hasNext()) {
	    when (reader.selectName(options)) {
	      // A JSON null throws at once, while an absent key is caught only after endObject.
	      0 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
	          "firstName", reader)

	      1 -> lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
	          "lastName", reader)

	      2 -> profilePictureUrl = stringAdapter.fromJson(reader) ?:
	          throw unexpectedNull("profilePictureUrl", "profilePictureUrl", reader)

	      3 -> matrixUserId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("matrixUserId",
	          "matrixUserId", reader)

	      -1 -> {
	        // Unknown name, skip it.
	        reader.skipName()
	        reader.skipValue()
	      }
	    }
	  }
	  reader.endObject()
	  // A key seen twice keeps its last value, and a key never seen throws missingProperty; e.g.
	  // {"firstName":"A","lastName":"B"} passes the first two arguments and fails on
	  // profilePictureUrl.
	  return LeadershipEmployeeDetails(
	      firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
	      lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
	      profilePictureUrl = profilePictureUrl ?: throw missingProperty("profilePictureUrl",
	          "profilePictureUrl", reader),
	      matrixUserId = matrixUserId ?: throw missingProperty("matrixUserId", "matrixUserId",
	          reader)
	  )
	}

	override fun toJson(writer: JsonWriter, value_: LeadershipEmployeeDetails?) {
	  if (value_ == null) {
	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	  }
	  // Every field is always written, so output read back by fromJson yields an equal value.
	  writer.beginObject()
	  writer.name("firstName")
	  stringAdapter.toJson(writer, value_.firstName)
	  writer.name("lastName")
	  stringAdapter.toJson(writer, value_.lastName)
	  writer.name("profilePictureUrl")
	  stringAdapter.toJson(writer, value_.profilePictureUrl)
	  writer.name("matrixUserId")
	  stringAdapter.toJson(writer, value_.matrixUserId)
	  writer.endObject()
	}
}
