// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the session's crypto, here only its key backup.
package org.gallarel.android.sdk.standin

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService

internal class DefaultCryptoService(session: DefaultSession) : CryptoService {
    private val keysBackupService = DefaultKeysBackupService(session)

    override fun keysBackupService(): KeysBackupService = keysBackupService
}
