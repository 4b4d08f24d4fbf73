package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.LeadershipRole

/**
 * Handles support actions on [LeadershipRole]s.
 */
interface HandlesSupportActions {
    /**
     * Receives the whole role object rather than an identifier.
     */
    fun openSupport(role: LeadershipRole)
}
