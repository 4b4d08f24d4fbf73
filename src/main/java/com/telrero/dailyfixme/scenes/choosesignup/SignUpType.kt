/*
 * The three sign-up paths; each chooses its own fallback screen and login route.
 */
package com.telrero.dailyfixme.scenes.choosesignup

enum class SignUpType {
    PERSONAL,
    BUSINESS,
    QR_FREE_TRIAL
}
