/*
 * Moshi adapter for the registration error body. The JSON names policyType and licenseStatus map
 * onto the policyTypeName and licenseStatusName properties, matching their @Json names. All four
 * fields are optional: a missing or null one stays null, nothing is required, and unknown names
 * are skipped. Writing emits the four JSON names in the same fixed order as the options table,
 * each through its own adapter.
 */
package com.telrero.dailyfixme.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateRegistrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateRegistrationResponse>() {
  /**
   * Indices 0 to 3 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "policyType", "licenseStatus", "httpStatusCode")

  /**
   * Nested ValidationErrors objects are decoded by the adapter Moshi provides for that class.
   */
  private val nullableValidationErrorsAdapter: JsonAdapter<ValidationErrors?> = moshi.adapter(ValidationErrors::class.java, emptySet(), "error")

  /**
   * One string adapter serves both policyTypeName and licenseStatusName; the field name is used
   * only in Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "policyTypeName")

  /**
   * Boxed Int, so a JSON null or a missing status becomes null instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "httpStatusCode")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ValidateRegistrationResponse").append(')') }

  override fun fromJson(reader: JsonReader): ValidateRegistrationResponse {
    var error: ValidationErrors? = null
    var policyTypeName: String? = null
    var licenseStatusName: String? = null
    var httpStatusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableValidationErrorsAdapter.fromJson(reader)
        1 -> policyTypeName = nullableStringAdapter.fromJson(reader)
        2 -> licenseStatusName = nullableStringAdapter.fromJson(reader)
        3 -> httpStatusCode = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so absent fields arrive as the locals' initial null,
    // not through the constructor's defaults.
    return ValidateRegistrationResponse(
        error = error,
        policyTypeName = policyTypeName,
        licenseStatusName = licenseStatusName,
        httpStatusCode = httpStatusCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidateRegistrationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableValidationErrorsAdapter.toJson(writer, value_.error)
    writer.name("policyType")
    nullableStringAdapter.toJson(writer, value_.policyTypeName)
    writer.name("licenseStatus")
    nullableStringAdapter.toJson(writer, value_.licenseStatusName)
    writer.name("httpStatusCode")
    nullableIntAdapter.toJson(writer, value_.httpStatusCode)
    writer.endObject()
  }
}

