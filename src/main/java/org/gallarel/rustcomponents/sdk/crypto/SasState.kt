/*
 * Closed set of states a Sas reports. KeysExchanged carries an optional emoji int list and a
 * required decimal list, and Cancelled carries its CancelInfo.
 */
package org.gallarel.rustcomponents.sdk.crypto

sealed class SasState {

    object Started
    : SasState()

    object Accepted
    : SasState()

    data class KeysExchanged(val `emojis`: List<Int>?, val `decimals`: List<Int>) : SasState()

    object Confirmed
    : SasState()

    object Done
    : SasState()

    data class Cancelled(val `cancelInfo`: CancelInfo) : SasState()
}
