/*
 * Holds a habit's mutable fields; uuid, preset variant uuid, notification day and time, and image
 * URL may be null.
 */
package com.telrero.dailyfixme.models

data class NewHabit(
    var uuid: String?,
    var presetHabitVariantUuid: String?,
    var type:String,
    var title: String,
    var motivationText: String,
    var notificationDay: Int?,
    var notificationTime: String?,
    var notificationEnabled: Boolean,
    var imageUrl: String?
    )
