/*
 * Supplies an error callback that accepts a DfmErrorResponse and ignores it.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse

val CheckForProfileUpdatesErrorHandler: (DfmErrorResponse) -> Unit = {
}
