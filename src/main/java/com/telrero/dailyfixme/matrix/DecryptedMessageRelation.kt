/*
 * Relation pointing at a target event ID; type defaults to "m.replace", extra fields optional and
 * mutable.
 */
package com.telrero.dailyfixme.matrix

import java.io.Serializable

data class DecryptedMessageRelation(val eventId: String, val type: String = "m.replace" , var additionalInfoMessage : String? = null, var additionalInfoSender : String? = null): Serializable
