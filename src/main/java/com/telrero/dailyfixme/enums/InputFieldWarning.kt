/*
 * Names input validation warnings; only an invalid first name is defined.
 */
package com.telrero.dailyfixme.enums

enum class InputFieldWarning {
    INVALID_FIRST_NAME
}
