/*
 * Declares the calls a Sas offers: accept, cancel and confirm move the flow along and may return a
 * request or result, and the other calls read its ids, codes and state.
 */
package org.gallarel.rustcomponents.sdk.crypto

interface SasInterface {

    fun `accept`(): OutgoingVerificationRequest?
    fun `cancel`(`cancelCode`: String): OutgoingVerificationRequest?
    @Throws(CryptoStoreException::class)
    fun `confirm`(): ConfirmVerificationResult?
    fun `flowId`(): String
    fun `getDecimals`(): List<Int>?
    fun `getEmojiIndices`(): List<Int>?
    fun `isDone`(): Boolean
    fun `otherDeviceId`(): String
    fun `otherUserId`(): String
    fun `roomId`(): String?
    fun `setChangesListener`(`listener`: SasListener)
    fun `state`(): SasState
    fun `weStarted`(): Boolean

}
