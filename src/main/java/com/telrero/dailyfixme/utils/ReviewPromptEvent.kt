/*
 * Each constant pairs an event with the group it counts for and its threshold. For example,
 * SCROLLED_TO_NEXT_TEXT_QUOTE needs 10 scrolls by a free user, while COMPLETED_GOAL counts only
 * for premium users and needs one.
 */
package com.telrero.dailyfixme.utils

/**
 * Events after which asking for a store review is likely welcome: the prompt comes when an event
 * applying to the user's group has happened threshold times.
 */
enum class ReviewPromptEvent(val eventApplicability: EventApplicability, val threshold: Int) {
    COMPLETED_GOAL(EventApplicability.PREMIUM_USERS, 1),
    CREATED_FIRST_GOAL(EventApplicability.FREE_USERS, 1),
    SET_TEXT_QUOTE_FAVOURITE(EventApplicability.FREE_USERS, 3),
    SET_PREMIUM_QUOTE_FAVOURITE(EventApplicability.PREMIUM_USERS, 3),
    SHARED_OR_SAVED_TEXT_QUOTE(EventApplicability.FREE_USERS, 2),
    SHARED_OR_SAVED_PREMIUM_QUOTE(EventApplicability.PREMIUM_USERS, 2),
    SCROLLED_TO_NEXT_ARTICLE(EventApplicability.PREMIUM_USERS, 5),
    SCROLLED_TO_NEXT_TEXT_QUOTE(EventApplicability.FREE_USERS, 10),
    OPENED_NOTICEBOARD_CATEGORY_VIDEO(EventApplicability.PREMIUM_USERS, 2),
    CHANGED_APP_THEME(EventApplicability.PREMIUM_USERS, 1),
    SCROLLED_ENTIRE_PLAYLIST_LIST(EventApplicability.PREMIUM_USERS, 1),
    SUBMITTED_USER_QUOTE(EventApplicability.FREE_USERS, 1),
    OPENED_ARTICLE(EventApplicability.PREMIUM_USERS, 3),
}
