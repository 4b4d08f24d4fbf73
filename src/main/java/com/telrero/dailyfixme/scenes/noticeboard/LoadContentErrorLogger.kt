/*
 * Callback taking a DfmErrorResponse that writes only its errorMessage to the Lg error log.
 */
package com.telrero.dailyfixme.scenes.noticeboard

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.utils.Lg

internal object LoadContentErrorLogger : (DfmErrorResponse) -> Unit {
    override fun invoke(errorResponse: DfmErrorResponse) {
        Lg.e(errorResponse.errorMessage)
    }
}
