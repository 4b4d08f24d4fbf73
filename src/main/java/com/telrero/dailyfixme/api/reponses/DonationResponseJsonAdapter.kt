/*
 * Converts DonationResponse to and from a JSON object with two array keys, and both keys share one
 * adapter for MutableList<Donation>. fromJson requires both keys to be present and non-null, skips
 * unknown keys, and turns an empty array into an empty list. toJson writes both keys in order.
 */
package com.telrero.dailyfixme.api.reponses

import com.telrero.dailyfixme.models.Donation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DonationResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DonationResponse>() {

	private val options: JsonReader.Options =
		JsonReader.Options.of("organisations", "fromTheMeTeam")

	/**
	 * Types.newParameterizedType keeps the Donation element type, so Moshi can pick an adapter for
	 * each list item; both fields reuse this adapter.
	 */
	private val mutableListOfDonationAdapter: JsonAdapter<MutableList<Donation>> = moshi
		.adapter(
			Types.newParameterizedType(
				MutableList::class.java,
				Donation::class.java
			), emptySet(), "organisations"
		)

	override fun fromJson(reader: JsonReader): DonationResponse {
		var organisations: MutableList<Donation>? = null
		var fromTheMeTeam: MutableList<Donation>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null array throws immediately; a repeated key replaces the earlier list.
					organisations =
						mutableListOfDonationAdapter.fromJson(reader)
							?: throw
							Util.unexpectedNull(
								"organisations",
								"organisations",
								reader
							)
				}

				1 -> {
					fromTheMeTeam =
						mutableListOfDonationAdapter.fromJson(reader)
							?: throw
							Util.unexpectedNull(
								"fromTheMeTeam",
								"fromTheMeTeam",
								reader
							)
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing key is only detected here, after the closing brace has been consumed.
		return DonationResponse(
			organisations =
				organisations
					?: throw
					Util.missingProperty(
						"organisations",
						"organisations",
						reader
					),
			fromTheMeTeam = fromTheMeTeam
				?: throw Util.missingProperty(
					"fromTheMeTeam",
					"fromTheMeTeam",
					reader
				)
		)
	}

	override fun toJson(writer: JsonWriter, value_: DonationResponse?) {
		// Null input is rejected; wrap with nullSafe() for nullable output.
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("organisations")
		mutableListOfDonationAdapter.toJson(
			writer,
			value_.organisations
		)
		writer.name("fromTheMeTeam")
		mutableListOfDonationAdapter.toJson(
			writer,
			value_.fromTheMeTeam
		)
		writer.endObject()
	}

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("DonationResponse").append(')')
	}
}
