/*
 * Collects Activity helpers for shared-element transitions, the support email, status bar styling
 * and hiding the keyboard. Each extension form forwards to a plain function or to KeyboardUtil, so
 * Java and Kotlin callers end up in the same code.
 */
package com.telrero.dailyfixme.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.View
import android.view.Window

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.KeyboardUtil

/**
 * Lets an image move and resize between two activities. Must run before setContentView.
 */
fun Activity.enableSharedImageTransitions() {
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    // ChangeBounds moves and resizes the shared view, and ChangeImageTransform animates the
    // image's scale and matrix, so a thumbnail grows smoothly into a larger image.
    val imageTransition = TransitionSet()
        .addTransition(ChangeBounds())
        .addTransition(ChangeImageTransform())
    window.sharedElementEnterTransition = imageTransition
    window.sharedElementExitTransition = imageTransition
}

/**
 * Opens the user's mail app on a new message to the support address.
 */
fun Activity.composeSupportEmail() {
    try { startActivity(Intent(Intent.ACTION_SENDTO).apply {
        // SENDTO with a mailto URI limits the chooser to email apps.
        data = Uri.parse("mailto:")
        // EXTRA_EMAIL takes an array of addresses, not a single string.
        putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email_address)))
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    }) } catch (e: ActivityNotFoundException) {
        // No email app is installed, so there is nothing to open.
    }
}

/**
 * The content is drawn behind a see-through status bar, and the containers pad for it from the
 * window insets. BRIGHT keeps the status bar icons light for dark backgrounds; DARK draws them dark
 * for light ones.
 */
fun setStatusBar(activity: Activity, statusBarSetting: StatusBarSetting) {
    val window = activity.window
    window.statusBarColor = Color.TRANSPARENT
    // LAYOUT_FULLSCREEN lets content start under the status bar, and LAYOUT_STABLE keeps the
    // insets the same whether the bar shows or not.
    val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.decorView.systemUiVisibility = when (statusBarSetting) {
        StatusBarSetting.BRIGHT -> layoutFlags
        StatusBarSetting.DARK -> layoutFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Both functions would compile to a static setStatusBar(Activity, StatusBarSetting) on the same
 * file class, so the extension gets another JVM name.
 */
@JvmName("setStatusBarOf")
fun Activity.setStatusBar(statusBarSetting: StatusBarSetting) = setStatusBar(this, statusBarSetting)

fun Activity.hideKeyboard() = KeyboardUtil.hideKeyboard(this)

fun hideKeyboard(context: Context?) = KeyboardUtil.hideKeyboard(context)
