// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): what a new room starts with.
package org.gallarel.android.sdk.api.session.room

class CreateRoomParams {
    var name: String? = null
    var topic: String? = null
    var isDirect: Boolean = false
    var enableEncryption: Boolean = true
    val invitedUserIds: MutableList<String> = mutableListOf()
}
