/*
 * Presenter for a single checklist screen: it turns the view's requests into ChecklistRoute calls
 * and reports the results through ChecklistViewView callbacks. Each network method first reads the
 * login token from ProfileUtil's current profile. If the profile or token is missing, it returns
 * without doing anything. Otherwise it passes the view's lifecycleScope to the route call. Errors
 * go to makeErrorHandler, which gets the method name as a label and a fallback block that informs
 * the view. Downloads do not use the routes; they hand the attachment URL to the system
 * DownloadManager.
 */
package com.telrero.dailyfixme.scenes.checklistsview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.lifecycle.lifecycleScope

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.routes.ChecklistRoute
import com.telrero.dailyfixme.models.ChecklistCreateUpdateResponse
import com.telrero.dailyfixme.models.ChecklistSetCompletionPayload
import com.telrero.dailyfixme.models.ChecklistUpdateReminderPayload
import com.telrero.dailyfixme.models.MediaAttachment
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.traits.ChecklistTaskTraits
import com.telrero.dailyfixme.utils.ProfileUtil

class ChecklistView(private val view: ChecklistViewView): PresenterAbstract(view), ChecklistViewPresenter, ChecklistTaskTraits {

    /**
     * The presenter keeps no state of its own besides the view, so its lifecycle hooks do nothing.
     */
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun fetchChecklist(checklistUuid: String) {
        val profile = ProfileUtil.profile ?: return
        val sessionId = profile.loginToken ?: return
        // Shows the loading state before the request; the view hides it again in
        // onChecklistFetched or changes it in onChecklistFetchedFailed.
        view.onLoadingData()
        ChecklistRoute.fetchChecklist(
            view.lifecycleScope,
            sessionId,
            checklistUuid = checklistUuid,
            success = {
                val updatedChecklistResponse = it as? ChecklistCreateUpdateResponse
                if (updatedChecklistResponse?.checklist == null) {
                    // A response that is not a ChecklistCreateUpdateResponse, or that carries no
                    // checklist, is reported the same way as a failed request.
                    view.onChecklistFetchedFailed(checklistUuid)
                } else {
                    view.onChecklistFetched(updatedChecklistResponse.checklist)
                }

            },
            error = makeErrorHandler("fetchChecklist") {
                view.onChecklistFetchedFailed(checklistUuid)
            }
        )
    }


    override fun setAssignedItemToComplete(checklistUuid: String, payload: ChecklistSetCompletionPayload) {
       val profile = ProfileUtil.profile ?: return
       val sessionId = profile.loginToken ?: return
        // The view hears of the change only on success, and gets the item uuid and completion flag
        // from the payload that was sent.
        ChecklistRoute.setAssignedItemToComplete(
            view.lifecycleScope,
            sessionId,
            checklistUuid = checklistUuid,
            payload = payload,
            success = {
                view.onTaskCompletionUpdated(checklistUuid, payload.itemUuid, payload.isCompleted)
            },
            error = makeErrorHandler("setAssignedItemToComplete") {

            }
        )
    }

    override fun deleteChecklist(checklistUuid: String) {
        val profile = ProfileUtil.profile ?: return
        val sessionId = profile.loginToken ?: return
        // Delete also shows the loading overlay, and onChecklistDeletedFailed hides it again.
        view.onLoadingData()
        ChecklistRoute.deleteChecklist(
            view.lifecycleScope,
            sessionId,
            checklistUuid = checklistUuid,
            success = {
                view.onChecklistDeleted(checklistUuid)

            },
            error = makeErrorHandler("deleteChecklist") {
                view.onChecklistDeletedFailed()
            }
        )
    }

    override fun updateChecklistReminder(
        checklistUuid: String,
        interval: Int,
        reminderTime: String,
        enabled: Boolean
    ) {
        val profile = ProfileUtil.profile ?: return
        val sessionId = profile.loginToken ?: return
        // The interval becomes the notification day, and reminderTime is passed unchanged as the
        // notification time.
        val payload = ChecklistUpdateReminderPayload(
            notificationDay = interval,
            notificationTime = reminderTime,
            isNotificationEnabled = enabled
        )
        ChecklistRoute.updateChecklistReminder(
            view.lifecycleScope,
            sessionId,
            checklistUuid = checklistUuid,
            payload = payload,
            success = {
                view.onChecklistReminderUpdated(checklistUuid, payload)

            },
            error = makeErrorHandler("updateChecklistReminder") {
                // Both outcomes report the same payload to the view.
                view.onChecklistReminderUpdated(checklistUuid, payload)
            }
        )
    }

    override fun downloadAttachment(context: Context, attachment: MediaAttachment) {
        // The file is saved under its attachment filename in the public Downloads directory, with
        // a visible progress notification and permission to use metered and roaming networks.
        val request = DownloadManager.Request(Uri.parse(attachment.s3Url))
            .setTitle(attachment.filename)
            .setDescription(context.getString(R.string.downloading_attachment))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.filename)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            // A MIME type is set only when one can be derived from the URL; otherwise
            // DownloadManager uses its own default.
            if (getMimeTypeFromUrl(attachment.s3Url) != null) {
                request.setMimeType(getMimeTypeFromUrl(attachment.s3Url))
            }


        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once, and the download then runs in the system download service.
        downloadManager.enqueue(request)
    }

}
