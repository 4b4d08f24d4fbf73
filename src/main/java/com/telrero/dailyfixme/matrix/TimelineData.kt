/*
 * A batch of decoded timeline events, plus whether more may load in each direction.
 */
package com.telrero.dailyfixme.matrix

data class TimelineData(
    val messages: List<DecodedEvent> = listOf(),
    val futureMightLoad: Boolean = true,
    val pastMightLoad: Boolean = true
) {
    /**
     * Appends other's messages after these. A direction stays loadable only if both allow it.
     */
    operator fun plus(other: TimelineData): TimelineData {
        return TimelineData(
            this.messages.plus(other.messages),
            this.futureMightLoad && other.futureMightLoad,
            this.pastMightLoad && other.pastMightLoad
        )
    }
}
