@file:JvmName("PlatformDeprecationUtilsKt")

package com.telrero.dailyfixme.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.Display
import android.view.WindowManager

/**
 * Convert a string of HTML into [Spanned] to be fed into Activity/View
 */
fun String.toHtmlSpans(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

/**
 * Get the default display in a backwards-compatible manner
 */
@Suppress("DEPRECATION")
fun Activity.getPlatformCompatDefaultDisplay(): Display? {
    // Activity.display only exists from API 30.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    } else {
        display
    }
}

/**
 * Get the name of the package that was used to install this application
 */
@Suppress("DEPRECATION")
fun Context.getPlatformCompatInstallerPackageName(): String? {
    val pkgMgr = packageManager
    val currentPkgName = packageName
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        pkgMgr.getInstallerPackageName(currentPkgName)
    } else {
        // From API 30 the initiating package is reported, which can be null.
        val installSourceInfo = pkgMgr.getInstallSourceInfo(currentPkgName)
        installSourceInfo.initiatingPackageName
    }
}
