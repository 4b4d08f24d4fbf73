/*
 * Chooses which holder kind the detail adapter creates, and its ordinal serves as the view type.
 */
package com.telrero.dailyfixme.adapters

enum class PollType {
    ACTIVE, COMPLETED
}
