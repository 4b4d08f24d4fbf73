// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): where the homeserver is.
package org.gallarel.android.sdk.api.auth.data

import android.net.Uri

/**
 * Kept with the session; every session talks to the one in-process stand-in homeserver.
 */
data class HomeServerConnectionConfig(val homeServerUri: Uri)
