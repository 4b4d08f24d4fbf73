/*
 * Maps each permission to its numeric code; the codes are set explicitly and do not follow
 * declaration order.
 */
package com.telrero.dailyfixme.utils

enum class Permission(val code: Int) {
    CREATE_BUSINESS_PLAYLISTS(10),
    NOTICEBOARD_APP(9),
    SURVEY_POLL_APP(5),
    FULL_ACCESS_BUSINESS_CHAT(11),
    MESSAGE_EMPLOYEES(12),
    MESSAGE_CLIENTS(13),
    CREATE_GROUP_CHAT(14),
    ACCOUNT_OWNER_PERMISSION(15),
    TEAM_GOAL_TRACKER(16)
}
