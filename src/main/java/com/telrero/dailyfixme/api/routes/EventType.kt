/*
 * Maps each event type to the string it carries in stringValue.
 */
package com.telrero.dailyfixme.api.routes

enum class EventType(val stringValue: String) {
    BUSINESS_PLAYLIST("businessPlaylistOpened"),
    BUSINESS_NOTICE_OPENED("businessNoticeOpened")
}
