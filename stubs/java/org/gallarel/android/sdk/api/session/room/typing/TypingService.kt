// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the user's typing notice in a room.
package org.gallarel.android.sdk.api.session.room.typing

interface TypingService {
    /** Typing for the next 30 s unless renewed or stopped. */
    fun userIsTyping()

    fun userStopsTyping()
}
