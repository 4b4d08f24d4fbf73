/*
 * Holds a private error handler that ignores any DfmErrorResponse it receives.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

private val deleteMessageErrorHandler = { _: DfmErrorResponse ->
}
