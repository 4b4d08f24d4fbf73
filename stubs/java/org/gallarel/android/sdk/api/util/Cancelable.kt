// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): handle on a started request.
package org.gallarel.android.sdk.api.util

interface Cancelable {
    fun cancel() {}
}
