/*
 * The two directions a membership change can take: ADDED or REMOVED.
 */
package com.telrero.dailyfixme.matrix

enum class MembershipChange {
    ADDED, REMOVED
}
