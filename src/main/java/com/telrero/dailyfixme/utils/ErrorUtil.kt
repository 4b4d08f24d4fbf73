/*
 * Matches an error message case-insensitively against each ApiMessage string in declaration order.
 * On the first match it shows that entry's error as a toast and returns true; otherwise it returns
 * false.
 */
package com.telrero.dailyfixme.utils

import android.app.Activity

import com.telrero.dailyfixme.api.enums.ApiMessage

object ErrorUtil {
    fun handleCommonErrorMessage(errorMessage: String, activity: Activity): Boolean {
        for (value in ApiMessage.values()) {
            if (errorMessage.compareTo(value.string, ignoreCase = true) == 0) {
                LayoutUtil.simpleToast(value.error, activity)
                return true
            }
        }
        return false
    }
}
