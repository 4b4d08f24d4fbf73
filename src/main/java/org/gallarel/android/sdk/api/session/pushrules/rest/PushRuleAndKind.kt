package org.gallarel.android.sdk.api.session.pushrules.rest

import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey

/**
 * Pairs a push rule with the rule set it belongs to.
 */
data class PushRuleAndKind(
    /**
     * The push rule.
     */
    val pushRule: PushRule,

    /**
     * The rule set key.
     */
    val kind: RuleSetKey
)
