package com.telrero.dailyfixme.scenes.newhabit

import android.net.Uri
import com.telrero.dailyfixme.models.NewHabit

/**
 * Implemented by CreateHabitPresenter; every result comes back through CreateHabitView.
 */
interface CreateHabitPresenterImpl {

    fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri)

    fun saveHabit(habit: NewHabit, isNew: Boolean)

    /**
     * Requests an upload URL for a file with the given extension from the server.
     */
    fun getGeneratePhotoUrl(extension: String)
}
