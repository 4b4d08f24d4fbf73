/*
 * Lists two applicability values for events: FREE_USERS and PREMIUM_USERS.
 */
package com.telrero.dailyfixme.utils

enum class EventApplicability {
    FREE_USERS,
    PREMIUM_USERS,
}
