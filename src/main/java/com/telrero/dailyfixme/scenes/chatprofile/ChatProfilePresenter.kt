/*
 * Declares the requests a chat profile view can make: photo upload URL, profile update, media
 * upload.
 */
package com.telrero.dailyfixme.scenes.chatprofile

import android.net.Uri

interface ChatProfilePresenter {

    fun getGeneratePhotoUrl(extension: String)
    fun updateProfile(profileUpdateDictString: String?)
    fun uploadMediaFile(uploadUrl: String, attachmentUri: Uri)
}
