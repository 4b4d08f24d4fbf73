/*
 * Maps a policy key string to a constant that carries Android string resource ids for a title and
 * a message.
 */
package com.telrero.dailyfixme.api.enums

import com.telrero.dailyfixme.R

enum class PolicyType(
    val key: String,
    val title: Int,
    val message: Int
) {

    PrivacyPolicy(
        "privacy_policy", R.string.privacy_policy_update, R.string.privacy_policy_update_desc
    ),
    TermsAndConditions(
        "terms_and_conditions",
        R.string.terms_and_condition_update,
        R.string.terms_and_condition_update_desc
    ),
    TermsAndPrivacy(
        "terms_and_privacy",
        R.string.terms_and_privacy_update,
        R.string.terms_and_privacy_update_desc
    );

    companion object {
        /**
         * Scans every constant in declaration order, so a null or unknown key yields null and
         * callers must handle it.
         */
        fun find(key: String?) = values().find { it.key == key }
    }

}
