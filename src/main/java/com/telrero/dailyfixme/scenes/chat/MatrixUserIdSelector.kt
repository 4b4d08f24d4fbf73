/*
 * Maps a ChatUser to its matrix user id, in the form of the transform joinToString accepts.
 */
package com.telrero.dailyfixme.scenes.chat

import com.telrero.dailyfixme.models.ChatUser

internal object MatrixUserIdSelector : ((ChatUser) -> CharSequence) {
    override fun invoke(user: ChatUser): CharSequence {
        return user.matrixUserId
    }
}
