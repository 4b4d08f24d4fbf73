/*
 * Callback whose onChange receives a SasState. Sas.setChangesListener accepts one.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface SasListener {

    fun `onChange`(`state`: SasState)

}
