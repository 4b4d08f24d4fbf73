// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): a user's membership of a room.
package org.gallarel.android.sdk.api.session.room.model

/**
 * Unlike the chat SDK, this enum lacks KNOCK; fromValue("knock") gives null.
 */
enum class Membership(val value: String) {
    NONE("none"),
    INVITE("invite"),
    JOIN("join"),
    LEAVE("leave"),
    BAN("ban");

    fun isActive() = this in activeMemberships()

    companion object {
        fun activeMemberships(): List<Membership> = listOf(INVITE, JOIN)

        fun all(): List<Membership> = values().toList()

        fun fromValue(value: String?): Membership? = values().firstOrNull { it.value == value }
    }
}
