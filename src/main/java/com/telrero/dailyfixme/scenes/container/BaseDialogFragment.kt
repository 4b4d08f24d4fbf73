package com.telrero.dailyfixme.scenes.container

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.utils.ThemeUtil

/**
 * BaseDialogFragment is the base class for dialog fragments. It adds the fullscreen dialog theme
 * by default and allows for custom set themes.
 */
abstract class BaseDialogFragment(private val dialogTheme: Int? = null): DialogFragment(),
    DfmThemeableView {
    /**
     * Map of resource ids to view themes. Subclasses should override to apply a theme
     * to subclass view elements.
     */
    protected open val themedElements = mapOf<Int, ViewTheme>()

    /**
     * Apply the FullScreenDialog theme if none is set
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run here, before the dialog is built, or the style is not applied. A null
        // dialogTheme falls back to FullScreenDialogTheme.
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, dialogTheme ?: R.style.FullScreenDialogTheme)
    }

    /**
     * Apply the selected theme to the themed elements
     */
    override fun applyTheme(rootView: View, theme: Theme) {
        // With the default empty map, no elements are themed.
        ThemeUtil.applyTheme(rootView, themedElements, theme)
    }

    /**
     *  Hide system UI when dialog comes on the screen.
     */
    fun hideSystemUi(dialog: Dialog?) {
        // Does nothing when the dialog or its window is null.
        dialog?.window?.decorView?.apply {
            // The layout flags let content lay out as if the bars were hidden, so it does not
            // shift when they hide.
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    //--------------------------------------------------------------------------------------------
    //    UI Components
    //--------------------------------------------------------------------------------------------

    /**
     * Show a snackbar with the given message.
     */
    protected fun showSnackbar(message: String) {
        // requireView throws if called before the view exists or after it is destroyed.
        val snackbar = Snackbar.make(
            requireView(),
            message,
            Snackbar.LENGTH_LONG
        )

        // add an undo action for the snackbar
        snackbar.setAction(
            getString(R.string.undo)
        ) {
            // Does nothing unless a subclass overrides handleUndoAction.
            handleUndoAction()
        }

        // delete the message from cache if the snackbar is dismissed
        snackbar.addCallback(
            object: Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Runs on every dismissal, because the event is not checked. This includes
                    // dismissal after the undo action or a timeout, so removeCache also follows an
                    // undo.
                    removeCache()
                }
            }
        )

        // show the message snackbar for some time
        snackbar.show()
    }

    /**
     * Open function for removing cache after a snackbar is dismissed
     */
    protected open fun removeCache() {

    }

    /**
     * Open function for handling undo-delete messages
     */
    protected open fun handleUndoAction() {

    }
}
