/*
 * Wraps a caller's result handler for either one picked media Uri or a list of them.
 */
package com.telrero.dailyfixme.traits

import android.net.Uri

sealed class MediaResultCallback {
    data class Single(val callback: (Uri?) -> Unit) : MediaResultCallback()
    data class Multiple(val callback: (List<Uri>?) -> Unit) : MediaResultCallback()
}
