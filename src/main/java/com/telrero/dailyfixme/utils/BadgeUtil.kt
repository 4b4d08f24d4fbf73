/*
 * Keeps two unseen counters that are loaded from shared preferences at construction. Each setter
 * saves its counter and pushes the combined total to the launcher badge. Increments and clear go
 * through those setters, so every change is both persisted and shown.
 */
package com.telrero.dailyfixme.utils

import android.content.Context

import kotlin.math.max

import me.leolin.shortcutbadger.ShortcutBadger

/**
 * Keep track of the unseen content.
 */
class BadgeUtil(private val appContext: Context) {
    /**
     * Checked once at construction. If unsupported, the counters are still saved but the badge is
     * never touched.
     */
    private val isCompatible = ShortcutBadger.isBadgeCounterSupported(appContext)

    /**
     * Falls back to 0 when loadInteger yields null for this key.
     */
    var unseenQuoteCount = SharedPrefUtil.loadInteger(KEY_UNSEEN_QUOTE_COUNT) ?: 0
        set(value) {
            field = value
            changedUnseenQuoteCount()
        }

    var unreadNoticeCount = SharedPrefUtil.loadInteger(KEY_UNREAD_NOTICE_COUNT) ?: 0
        set(value) {
            field = value
            changedUnreadNoticeCount()
        }


    val totalCount: Int
        get() = unseenQuoteCount +
                unreadNoticeCount


    fun incrementUnseenQuoteCount() {
        unseenQuoteCount++
    }

    fun incrementUnreadNoticeCount() {
        unreadNoticeCount++
    }

    fun clear() {
        // Each assignment saves and updates the badge separately, so clearing applies the badge
        // twice.
        unseenQuoteCount = 0

        unreadNoticeCount = 0
    }

    /**
     * Update the counter entry.
     */
    private fun changedUnseenQuoteCount() {
        SharedPrefUtil.save(unseenQuoteCount, KEY_UNSEEN_QUOTE_COUNT)
        updateBadge()
    }

    /**
     * Update the counter entry.
     */
    private fun changedUnreadNoticeCount() {
        SharedPrefUtil.save(unreadNoticeCount, KEY_UNREAD_NOTICE_COUNT)
        updateBadge()
    }

    /**
     * Update in the launcher.
     */
    private fun updateBadge() {
        if (!isCompatible) return

        // Negative totals are clamped: counts of -3 and 1 show 0.
        val totalCount = max(unseenQuoteCount + unreadNoticeCount, 0)
        ShortcutBadger.applyCount(appContext, totalCount)
    }
}
