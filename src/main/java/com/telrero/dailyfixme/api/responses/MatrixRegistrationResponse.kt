/*
 * Registration response body holding one required MatrixSessionData; Moshi generates its adapter,
 * and @Keep protects it from shrinking.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.MatrixSessionData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class MatrixRegistrationResponse(
    var session: MatrixSessionData
) : DfmApiResponse
