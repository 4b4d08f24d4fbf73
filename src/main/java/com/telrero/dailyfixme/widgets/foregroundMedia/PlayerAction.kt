/*
 * Sent as ordinal strings, so the order of entries matters.
 */
package com.telrero.dailyfixme.widgets.foregroundMedia

enum class PlayerAction {
    Pause,
    Resume,
    Nothing
}
