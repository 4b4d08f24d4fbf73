/*
 * Converts CompanyDetailResponse to and from a JSON object with six keys, using one String adapter
 * for the five required fields and a nullable one for iconUrl. fromJson collects each field into a
 * local nullable variable while walking the object and builds the response only after the closing
 * brace. A required key holding null fails at once, but a missing required key fails only after
 * the whole object is read. toJson writes all six keys in a fixed order.
 */
package com.telrero.dailyfixme.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyDetailResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CompanyDetailResponse>() {

	/**
	 * Order matters: selectName returns positions in this list, and the when branches in fromJson
	 * match them by number.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"companyName",
		"logoUrl",
		"iconUrl",
		"backgroundColor",
		"primaryColor",
		"secondaryColor"
	)

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "companyName")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "iconUrl")

	override fun fromJson(reader: JsonReader): CompanyDetailResponse {
		// Locals start null so that, at construction time, a key that never appeared can be told
		// apart from one that was read.
		var companyName: String? = null
		var logoUrl: String? = null
		var iconUrl: String? = null
		var backgroundColor: String? = null
		var primaryColor: String? = null
		var secondaryColor: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit null for a required field throws at once, naming the field and
					// the reader path.
					companyName = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("companyName", "companyName", reader)
				}

				1 -> {
					logoUrl = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
				}

				2 -> {
					// iconUrl accepts null and absence alike, leaving the field null either way.
					iconUrl = nullableStringAdapter.fromJson(reader)
				}

				3 -> {
					backgroundColor = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"backgroundColor",
							"backgroundColor",
							reader
						)
				}

				4 -> {
					primaryColor = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("primaryColor", "primaryColor", reader)
				}

				5 -> {
					secondaryColor = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("secondaryColor", "secondaryColor", reader)
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: JSON without "primaryColor" reaches here with primaryColor still null, so
		// missingProperty throws for it; a missing iconUrl just stays null.
		return CompanyDetailResponse(
			companyName = companyName ?: throw Util.missingProperty(
				"companyName",
				"companyName",
				reader
			),
			logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
			iconUrl = iconUrl,
			backgroundColor = backgroundColor
				?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
			primaryColor = primaryColor
				?: throw Util.missingProperty("primaryColor", "primaryColor", reader),
			secondaryColor = secondaryColor
				?: throw Util.missingProperty("secondaryColor", "secondaryColor", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: CompanyDetailResponse?) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("companyName")
		stringAdapter.toJson(writer, value_.companyName)
		writer.name("logoUrl")
		stringAdapter.toJson(writer, value_.logoUrl)
		writer.name("iconUrl")
		nullableStringAdapter.toJson(writer, value_.iconUrl)
		writer.name("backgroundColor")
		stringAdapter.toJson(writer, value_.backgroundColor)
		writer.name("primaryColor")
		stringAdapter.toJson(writer, value_.primaryColor)
		writer.name("secondaryColor")
		stringAdapter.toJson(writer, value_.secondaryColor)
		writer.endObject()
	}

	/**
	 * 43 is the exact length of the label.
	 */
	override fun toString(): String = buildString(43) {
		append("GeneratedJsonAdapter(").append("CompanyDetailResponse").append(')')
	}
}
