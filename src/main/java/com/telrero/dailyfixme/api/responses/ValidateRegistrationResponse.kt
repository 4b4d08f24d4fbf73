/*
 * Registration error body implementing DfmErrorResponse. The message is built from the validation
 * messages, for example messages a and b give "a\nb\n". Policy type and licence status are looked
 * up from their raw names on each read. The HTTP status stays null when absent from the JSON and
 * can be stored later through setStatusCode.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.enums.LicenseStatus
import com.telrero.dailyfixme.api.enums.PolicyType
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The error body of a registration that failed validation: which fields failed, and why.
 */
@JsonClass(generateAdapter = true)
@Keep
class ValidateRegistrationResponse(
    @Json(name = "error") val error: ValidationErrors?,
    @Json(name = "policyType") val policyTypeName: String? = null,
    @Json(name = "licenseStatus") val licenseStatusName: String? = null,
    @Json(name = "httpStatusCode") var httpStatusCode: Int? = null
) : DfmErrorResponse {

    /**
     * One line for each message, each ending in a line break.
     */
    override val errorMessage get() = error?.message?.joinToString("") { "$it\n" } ?: "API error occurred"

    /**
     * Looked up on every read, so the stored raw name stays the only state.
     */
    override val policyType get() = PolicyType.find(policyTypeName)
    override val licenseStatus get() = LicenseStatus.find(licenseStatusName)

    override val statusCode get() = httpStatusCode

    /**
     * httpStatusCode is a var so the status can be stored after parsing when the JSON had none.
     */
    override fun setStatusCode(statusCode: Int) {
        httpStatusCode = statusCode
    }
}
