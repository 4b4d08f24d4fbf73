/*
 * Shows a confirm/cancel dialog for marking a task complete or incomplete. status picks the word
 * that appears in both the title and the message.
 */
package com.telrero.dailyfixme.traits

import android.content.Context
import android.content.DialogInterface

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.AlertDialogUtil

import java.util.Locale

interface ChecklistSetToComplete {
    fun showConfirmationDialog(context: Context, status: Boolean, positiveActionListener: DialogInterface.OnClickListener?) {
        val title = if (status) {
                context.getString(R.string.complete)
            } else {
                context.getString(R.string.incomplete)
            }


            val titleMessage = context.getString(R.string.template_mark_task_as, title)
            // Lowercased with the default locale so the word reads naturally in the middle of the
            // message.
            val msg = context.getString(R.string.template_mark_task_as_message, title.lowercase(Locale.getDefault()))


            // Cancel gets a no-op listener, so only confirm runs positiveActionListener, which may
            // itself be null.
            AlertDialogUtil.showSingleInstance(context,
                titleMessage,
                msg,
                context.getString(R.string.confirm_button),
                positiveActionListener,
                context.getString(R.string.cancel_button),
                { _, _ -> })



    }
}
