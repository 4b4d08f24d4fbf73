package com.telrero.dailyfixme.scenes.companyinputinfo

/**
 * An ENUM to indicate which input is an invalid input.
 */
enum class InvalidInput {
    /**
     * Passed to showInvalidInputError to pick which field's error label to show.
     */
    FIRST_NAME,
    LAST_NAME
}
