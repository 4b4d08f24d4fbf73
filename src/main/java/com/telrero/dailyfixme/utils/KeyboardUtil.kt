/*
 * Soft keyboard helpers built on InputMethodManager; each returns quietly when the context is null
 * or yields no manager.
 */
package com.telrero.dailyfixme.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {
    /**
     * Hides the soft keyboard from the given view's window, or else from the focused view of the
     * context's activity.
     */
    fun hideKeyboard(context: Context?, view: View? = null) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // When no view is given, a context that is not an Activity, or an activity with no focused
        // view, leaves the keyboard as it is.
        val token = (view ?: (context as? Activity)?.currentFocus)?.windowToken ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }

    fun showKeyboard(context: Context?, view: View) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Focus is requested first, since showSoftInput acts on the view holding input focus.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Touching any view of the tree but a text field hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupUI(activity: Activity, view: View) {
        if (view !is EditText) {
            // Returning false lets the touched view still handle the touch. This listener replaces
            // any touch listener the view already had.
            view.setOnTouchListener { _, _ ->
                hideKeyboard(activity)
                false
            }
        }
        // The recursion covers nested groups as they are now; views added later get no listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupUI(activity, view.getChildAt(i))
            }
        }
    }
}
