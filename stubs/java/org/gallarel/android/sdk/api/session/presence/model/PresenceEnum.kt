// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): presence states.
package org.gallarel.android.sdk.api.session.presence.model

enum class PresenceEnum(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    UNAVAILABLE("unavailable"),
    BUSY("busy")
}
