/*
 * Shared-preference keys for BadgeUtil's two persisted counters.
 */
@file:JvmName("BadgeUtilKt")

package com.telrero.dailyfixme.utils

internal const val KEY_UNSEEN_QUOTE_COUNT = "keyUnseenQuotes"

internal const val KEY_UNREAD_NOTICE_COUNT = "keyUnreadNotices"
