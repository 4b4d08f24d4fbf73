/*
 * A timeline entry holding only a timestamp; other DecodedEvent values null.
 */
package com.telrero.dailyfixme.matrix

class TimeHeadingMarker : DecodedEvent {
    constructor(timestamp: Long) : super(null, timestamp, null, null)
}
