/*
 * Event recording which user was added or removed, passing null as DecodedEvent's last constructor
 * argument.
 */
package com.telrero.dailyfixme.matrix

import org.gallarel.android.sdk.api.session.room.model.ReadReceipt

class MembershipChangeEvent(
    eventId: String, timestamp : Long, val userId : String, val change: MembershipChange,
    readReceipts : List<ReadReceipt>?
)
    : DecodedEvent(eventId, timestamp, readReceipts, null)
