/*
 * Orders DecodedEvent values by ascending timestamp, the same rule as
 * AddLocalEchoTimestampComparator.
 */
package com.telrero.dailyfixme.viewmodels

import com.telrero.dailyfixme.matrix.DecodedEvent
import kotlin.comparisons.compareValues

class InsertActiveRoomTimelineDataComparator<T> : Comparator<DecodedEvent> {
    override fun compare(o1: DecodedEvent, o2: DecodedEvent): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }

}
