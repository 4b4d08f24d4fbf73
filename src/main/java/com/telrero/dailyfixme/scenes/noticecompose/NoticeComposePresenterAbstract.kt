package com.telrero.dailyfixme.scenes.noticecompose

import android.net.Uri
import com.telrero.dailyfixme.enums.NoticeReaderType
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.Presenter

interface NoticeComposePresenterAbstract : Presenter {
    /**
     * imageUrl and imagesToUpload may be null, so a notice can be sent without header media or
     * attachments.
     */
    fun sendNotice(
        title : String,
        body : String,
        noticeReaderType : NoticeReaderType,
        imageUrl : Uri?,
        category : String,
        imagesToUpload : List<MediaAttachment>?
    )

    /**
     * Unlike sendNotice, this takes the existing noticeId and a pushToEmployees flag.
     */
    fun editNotice(
        noticeId : String,
        title : String,
        noticeReaderType : NoticeReaderType,
        imageUrl : Uri?,
        body : String,
        category : String,
        pushToEmployees : Boolean,
        imagesToUpload : List<MediaAttachment>?
    )

    /**
     * Takes downloadUrl as a String where send and edit take a Uri; attachmentType may be null.
     */
    fun finalisePost(
        noticeId : String,
        category : String,
        title : String,
        readerType : NoticeReaderType,
        downloadUrl : String,
        body : String,
        attachmentType : String?,
        imagesToUpload : List<MediaAttachment>?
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
    fun uploadMediaFile(attachment : String, mediaFile : Uri)
}
