/*
 * Holds an API error body parsed by Moshi and serves it through DfmErrorResponse, turning the raw
 * policy and license key strings into enum constants on each read.
 */
package com.telrero.dailyfixme.api.errors

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.enums.LicenseStatus
import com.telrero.dailyfixme.api.enums.PolicyType
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class DfmApiError(
    @Json(name = "error") val error: String?,
    @Json(name = "policyType") val policyTypeName: String? = null,
    @Json(name = "licenseStatus") val licenseStatusName: String? = null,
    @Json(name = "httpStatusCode") var httpStatusCode: Int? = null
) : DfmErrorResponse {

    /**
     * A null error field falls back to a fixed generic message.
     */
    override val errorMessage get() = error ?: "API error occurred"

    /**
     * Looked up again on every access; missing or unknown keys give null.
     */
    override val policyType get() = PolicyType.find(policyTypeName)
    override val licenseStatus get() = LicenseStatus.find(licenseStatusName)

    override val statusCode get() = httpStatusCode

    /**
     * The status field is mutable so it can be set after the object is built.
     */
    override fun setStatusCode(statusCode: Int) {
        httpStatusCode = statusCode
    }
}
