/*
 * Accepts a DfmApiResponse and ignores it, so invoking it changes nothing.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse

val SendEmployeeTimezoneResponseHandler: (DfmApiResponse) -> Unit = {}
