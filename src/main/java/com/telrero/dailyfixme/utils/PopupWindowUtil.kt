/*
 * Shows a PopupWindow built around a binding's root view, placed relative to an anchor view. The
 * constructor measures the layout and reads the window size once. The three-argument show method
 * uses those cached numbers to choose between above and below the anchor. The one-argument show
 * method places the window at the screen origin and positions content through top margins written
 * into two known binding types.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.databinding.ViewDataBinding

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.ChatEditPopupBinding
import com.telrero.dailyfixme.databinding.NoticeEmojiReactPopupBinding

class PopupWindowUtil(
    val context: Context,
    private val layoutBinding: ViewDataBinding,
    private val popupWidth: Int,
    private val layoutHorizontalMargins: Int
) {
    /**
     * Replaced by a freshly built, focusable window on every three-argument show call, so dismiss
     * affects only the latest one.
     */
    private var popupWindow: PopupWindow
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.std_elevation)
    private var width: Int = 0
    private var height: Int = 0
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0

    init {
        val layoutView = layoutBinding.root
        // Must run before the size reads below, because building the window is what measures the
        // root view; otherwise both reads would be zero or stale.
        popupWindow = createNewPopupWindow()
        width = layoutView.measuredWidth
        height = layoutView.measuredHeight

        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Pixel bounds come from window metrics on API 30 and later, and from display metrics on
        // older devices.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = windowManager.currentWindowMetrics
            screenHeight = windowMetrics.bounds.height()
            screenWidth = windowMetrics.bounds.width()
        } else {
            val displayMetrics = DisplayMetrics().also {
                windowManager.defaultDisplay.getMetrics(it)
            }
            screenHeight = displayMetrics.heightPixels
            screenWidth = displayMetrics.widthPixels
        }
    }

    private fun createNewPopupWindow(): PopupWindow {
        val layoutView = layoutBinding.root
        // UNSPECIFIED lets the layout report its natural size, which later drives the
        // above-or-below placement.
        layoutBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Width is the given pixel width and height fills the parent.
        return PopupWindow(layoutView, popupWidth, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setAsFullscreen() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Allows the popup to extend into screen areas such as the status bar; the call exists
            // only from API 29, so older devices skip it.
            popupWindow.setIsLaidOutInScreen(true)
        }
    }

    fun showPopupWindow(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        (layoutBinding as? NoticeEmojiReactPopupBinding)?.let {
            (it.layoutPopupContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                location[1] + anchorView.measuredHeight
            // Makes the binding re-evaluate after the margin change that drops the content to just
            // below the anchor's bottom edge.
            it.invalidateAll()
        }
        (layoutBinding as? ChatEditPopupBinding)?.let {
            (it.layoutPopupMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                location[1]
        }
        // Placed at the screen origin, so the margins set above are the only positioning.
        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, 0)
    }

    fun showPopupWindow(anchorView: View, xOffset: Int, yOffset: Int) {
        dismiss()
        popupWindow = createNewPopupWindow()
        popupWindow.isFocusable = true

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Example: height 400, anchor top 1500, anchor height 100, spacing 8 and screen height
        // 1920 give 2008 >= 1920, so the popup goes above the anchor.
        val willExtendBelowAnchor = height + location[1] + anchorView.height + spacing >= screenHeight
        val anchorWidth = anchorView.measuredWidth
        val extendRight = anchorWidth < popupWidth

        if (willExtendBelowAnchor) {
            // Continuing the example, 1500 - 408 = 1092, which leaves the spacing gap above the
            // anchor.
            val yPos = location[1] - (height + spacing)
            val xPos = when (extendRight) {
                // A wide popup would run off screen from a narrow anchor's left edge, so it is
                // pinned to the right side, inset by the margin.
                true -> screenWidth - popupWidth - layoutHorizontalMargins
                false -> location[0]
            }
            popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, xPos, yPos)
        } else {
            val gravity = when (extendRight) {
                true -> Gravity.TOP or Gravity.END
                false -> Gravity.TOP or Gravity.START
            }
            // END gravity aligns the popup with the anchor's end edge when the anchor is narrower,
            // and spacing is added to the caller's y offset.
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset + spacing, gravity)
        }

    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
