/*
 * Maps license status keys to constants; find gives null when none match.
 */
package com.telrero.dailyfixme.api.enums

enum class LicenseStatus(val key: String) {

    Expired("expired"),
    Terminated("suspended");

    companion object {
        fun find(key: String?) = values().find { it.key == key }
    }

}
