/*
 * Builds and shows Android dialogs. Plain alerts are created from a title, a message and optional
 * buttons, and a button is added only when its text is non-null. A button without a listener gets
 * the shared listener, which just dismisses the dialog. The single-instance variant tracks its
 * dialog in a shared field, which is cleared on dismiss or when a lifecycle-owning context is
 * destroyed. The confirmation dialogs play a Lottie animation capped at 0.3 progress and close
 * themselves when it ends. The loading dialog is returned unshown, for the caller to show and
 * dismiss.
 */
package com.telrero.dailyfixme.utils

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.telrero.dailyfixme.R

object AlertDialogUtil {
    /**
     * Fraction of the animation's progress, from 0 to 1, at which playback stops. Reaching it ends
     * the animation, which dismisses the dialog.
     */
    private const val LOTTIE_END_PROGRESS = 0.3f

    /**
     * Dialog last created by showSingleInstance; null after it is dismissed or its lifecycle owner
     * is destroyed.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Mutable and shared, so replacing it changes the default for every later dialog that omits a
     * listener.
     */
    var defaultClickListener = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
    }

    /**
     * No duplicate check: each call creates and shows a new dialog.
     */
    fun show(
        context: Context,
        title: String?,
        message: String,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .apply {
                positiveText?.let {
                    setPositiveButton(it, positiveListener ?: defaultClickListener)
                }

                negativeText?.let {
                    setNegativeButton(it, negativeListener ?: defaultClickListener)
                }
            }
            .show()
    }

    fun showSingleInstance(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true
    ) {
        // A call made while the tracked dialog is showing is dropped, not queued.
        if (alertDialog?.isShowing == true) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .apply {
                positiveText?.let {
                    setPositiveButton(it, positiveListener ?: defaultClickListener)
                }

                negativeText?.let {
                    setNegativeButton(it, negativeListener ?: defaultClickListener)
                }
            }.create().apply {
                alertDialog = this
                // The identity check stops a late dismiss of an older dialog from clearing the
                // reference to a newer one.
                setOnDismissListener { if (alertDialog === this) alertDialog = null }
                (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer is added only when the context is a LifecycleOwner.
                        // Clearing the field here stops it from holding a dialog of a destroyed
                        // owner.
                        if (alertDialog === this) alertDialog = null
                        dismiss()
                    }
                })
                // The field was just set to this dialog, so this shows the dialog itself.
                alertDialog?.show()
            }
    }

    /**
     * Not cancelable by default, so back presses and outside touches do not close it; the caller
     * must dismiss it.
     */
    fun createLoading(context: Context, cancelable: Boolean = false): Dialog {
        return Dialog(context).apply {
            setContentView(R.layout.dialog_loading)
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(cancelable)
        }
    }

    /**
     * The caller gets no reference to this dialog; it closes itself when the animation ends.
     */
    fun showQuoteSaveSuccessful(context: Context) {
        Dialog(context).apply {
            setContentView(R.layout.dialog_save_quote)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showLottieDialog(this)
        }
    }

    fun showFavouriteSuccessful(context: Context) {
        Dialog(context).apply {
            setContentView(R.layout.dialog_favourite)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showLottieDialog(this)
        }
    }

    fun showFavouriteRemoveSuccessful(context: Context) {
        Dialog(context).apply {
            setContentView(R.layout.dialog_favourite_remove)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showLottieDialog(this)
        }
    }

    /**
     * The layout must contain a LottieAnimationView with id animation, or the calls on lottie
     * fail. The dialog is shown before playback starts.
     */
    private fun showLottieDialog(dialog: Dialog) {
        val lottie = dialog.findViewById<LottieAnimationView>(R.id.animation)
        lottie.setMaxProgress(LOTTIE_END_PROGRESS)
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Ending at the capped progress is what closes the dialog; a cancel leaves it open.
            override fun onAnimationEnd(animation: Animator) {
                dialog.dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dialog.show()
        lottie.playAnimation()
    }
}
