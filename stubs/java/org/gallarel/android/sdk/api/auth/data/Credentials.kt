// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): login credentials of a chat user.
package org.gallarel.android.sdk.api.auth.data

data class Credentials(
    val userId: String,
    val accessToken: String,
    val refreshToken: String? = null,
    val homeServer: String? = null,
    val deviceId: String? = null
)
