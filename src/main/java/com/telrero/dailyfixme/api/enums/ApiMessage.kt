/*
 * Gives each API message constant a short title and longer error text.
 */
package com.telrero.dailyfixme.api.enums

enum class ApiMessage {

    PATH_NOT_FOUND {
        override val string = "Not Found"
        override val error = "The specific destination does not exist."
    };

    abstract val string: String
    abstract val error: String
}
