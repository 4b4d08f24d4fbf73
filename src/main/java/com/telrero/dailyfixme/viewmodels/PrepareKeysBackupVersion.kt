/*
 * Creates a keys backup version in two steps: prepare creation info from the password, then
 * create.
 */
package com.telrero.dailyfixme.viewmodels

import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupService

suspend fun prepareKeysBackupVersion(backup: KeysBackupService, password: String) {
    val creationInfo = backup.prepareKeysBackupVersion(password, null)
    backup.createKeysBackupVersion(creationInfo)
}
