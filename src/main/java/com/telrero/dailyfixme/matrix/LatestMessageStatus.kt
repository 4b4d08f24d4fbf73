/*
 * Immutable pair of a message text and its event ID.
 */
package com.telrero.dailyfixme.matrix

data class LatestMessageStatus(val message: String, val eventId: String) {

}
