/*
 * Names the form field that failed the local check, one per reported error.
 */
package com.telrero.dailyfixme.scenes.companycreateaccount

enum class InvalidInput {
    EMAIL, PASSWORD, PASSWORD_MISMATCH
}
