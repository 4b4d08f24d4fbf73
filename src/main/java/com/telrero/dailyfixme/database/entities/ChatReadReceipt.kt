/*
 * Holds one chat read receipt: a user id, an event id and a timestamp, serializable as JSON or
 * Java objects.
 */
package com.telrero.dailyfixme.database.entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ChatReadReceipt(val mxUserId: String, val eventId: String, val ts: Long) : Serializable
