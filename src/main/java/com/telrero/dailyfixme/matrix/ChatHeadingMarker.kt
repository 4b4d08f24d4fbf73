/*
 * Event marker holding only a sender id, passing null and zero for DecodedEvent's other
 * constructor arguments.
 */
package com.telrero.dailyfixme.matrix

class ChatHeadingMarker(override val senderId: String) :
	DecodedEvent(null, 0L, null, null)
