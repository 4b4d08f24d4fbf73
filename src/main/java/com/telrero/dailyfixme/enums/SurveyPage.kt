/*
 * Pairs each survey screen label with the app Page it refers to. AppSettings has no Page.
 */
package com.telrero.dailyfixme.enums

import com.telrero.dailyfixme.traits.Page

enum class SurveyPage(val key: String, val page: Page?) {
    Playlist("Playlists Screen", Page.PLAYLISTS),
    Articles("Articles Screen", Page.ARTICLES),
    Quotes("Quotes Screen", Page.QUOTES),
    Habits("Habits Track Screen", Page.HABITS),
    Noticeboard("Noticeboard Screen", Page.NOTICEBOARD),
    AppSettings("App Settings Screen", null);

    companion object {
        /**
         * Returns null for an unknown label, unlike the other survey lookups, which fall back to a
         * default.
         */
        fun find(key: String) = values().firstOrNull { it.key == key }

        /**
         * With no else branch, this must cover every Page. BUSINESS_COMMUNICATION shares
         * Noticeboard, and no Page maps to AppSettings.
         */
        fun find(page: Page) = when(page) {
            Page.PLAYLISTS -> Playlist
            Page.ARTICLES -> Articles
            Page.QUOTES -> Quotes
            Page.HABITS -> Habits
            Page.NOTICEBOARD,
            Page.BUSINESS_COMMUNICATION -> Noticeboard
        }
    }
}
