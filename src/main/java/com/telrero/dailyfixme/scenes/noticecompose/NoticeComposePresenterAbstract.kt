package com.telrero.dailyfixme.scenes.noticecompose

import android.net.Uri
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.Presenter

interface NoticeComposePresenterAbstract : Presenter {
    /**
     * uri and attachments may be null, so a notice can be sent without header media or
     * attachments.
     */
    fun sendNotice(
        subject : String,
        message : String,
        noticeboardType : NoticeReaderType,
        uri : Uri?,
        postType : String,
        attachments : List<MediaAttachment>?
    )

    /**
     * Unlike sendNotice, this takes the existing notice uuid and a mediaHasChanged flag.
     */
    fun editNotice(
        subject : String,
        message : String,
        noticeboardType : NoticeReaderType,
        uri : Uri?,
        postType : String,
        uuid : String,
        mediaHasChanged : Boolean,
        attachments : List<MediaAttachment>?
    )

    /**
     * Takes imageUrl as a String where send and edit take a Uri; aspectRatio may be null.
     */
    fun finalisePost(
        uuid : String,
        subject : String,
        message : String,
        noticeboardType : NoticeReaderType,
        imageUrl : String,
        postType : String,
        aspectRatio : String?,
        attachments : List<MediaAttachment>?
    )

    fun setLoading(isLoading : Boolean)

    fun isLoading() : Boolean
    fun resetState()
    fun deleteAttachment(
        noticeId : String,
        mediaAttachment : String
    )

    /**
     * Opens the picker for the notice header media and passes the selected URI to [onPicked].
     */
    fun pickHeaderMedia(onPicked : (Uri) -> Unit)

    /**
     * Opens the picker for general notice attachments.
     */
    fun pickAttachment()
    fun uploadMediaFile(uploadUrl : String, attachmentUri : Uri)
}
