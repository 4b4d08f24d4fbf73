/*
 * Calls initChatRoomsLoading on the given LoggedInContainerActivity and does nothing else.
 */
package com.telrero.dailyfixme.scenes.container

internal fun runInitChatRoomsLoading(activity: LoggedInContainerActivity) {
    activity.initChatRoomsLoading()
}
