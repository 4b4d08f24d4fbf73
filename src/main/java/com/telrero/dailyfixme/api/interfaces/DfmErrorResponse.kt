/*
 * Error result shape: a required message, optional status code, license status and policy type;
 * setStatusCode assigns the code.
 */
package com.telrero.dailyfixme.api.interfaces

import com.telrero.dailyfixme.api.enums.LicenseStatus
import com.telrero.dailyfixme.api.enums.PolicyType

interface DfmErrorResponse {
    val statusCode: Int?
    val errorMessage: String
    val licenseStatus: LicenseStatus?
    val policyType: PolicyType?

    fun setStatusCode(statusCode: Int)
}
