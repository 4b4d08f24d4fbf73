/*
 * Accepts a DfmErrorResponse and ignores it, because the body is empty.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

val SendEmployeeTimezoneErrorHandler: (DfmErrorResponse) -> Unit = {}
