// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): the session's end-to-end encryption.
package org.gallarel.android.sdk.api.session.crypto

import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService

interface CryptoService {
    fun keysBackupService(): KeysBackupService
}
