// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): progress of a long computation.
package org.gallarel.android.sdk.api.listeners

fun interface ProgressListener {
    fun onProgress(progress: Int, total: Int)
}
