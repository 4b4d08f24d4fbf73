/*
 * Orders decoded events oldest first by comparing their timestamps with compareValues.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.matrix.DecodedEvent

class ByTimestampComparator : Comparator<DecodedEvent> {
    override fun compare(o1: DecodedEvent, o2: DecodedEvent): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
