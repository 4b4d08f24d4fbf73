package com.telrero.dailyfixme

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupDataInputStream
import android.app.backup.BackupDataOutput
import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context
import android.os.ParcelFileDescriptor
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.SharedPrefUtil

class PrefsBackupAgent : BackupAgentHelper() {
    // Allocate a helper and add it to the backup agent
    override fun onCreate() {
        val helper = LoggingBackupHelper(this)
        // Restore data is dispatched to helpers by this key. Changing BACKUP_KEY leaves earlier
        // backups unrestored by this helper.
        addHelper(BACKUP_KEY, helper)
    }

    class LoggingBackupHelper(ctx: Context) :
        SharedPreferencesBackupHelper(ctx, PREFS_NAME) {
        override fun performBackup(
            oldState: ParcelFileDescriptor?,
            data: BackupDataOutput?,
            newState: ParcelFileDescriptor?
        ) {
            Lg.d("Performing backup")
            super.performBackup(oldState, data, newState)
        }

        override fun restoreEntity(data: BackupDataInputStream?) {
            // A null entity logs as 0 bytes.
            Lg.d("Performing restore from ${data?.size() ?: 0} bytes")
            super.restoreEntity(data)

            // This is set after each restored entity and stays true until
            // clearForcingRestorePromptOnLaunch removes it.
            SharedPrefUtil.saveToNonSyncedPrefs(true, FORCE_RESTORE_PROMPT_ON_LAUNCH)
        }
    }

    companion object {
        fun forceRestorePromptEvenWhileLoggedIn() =
            SharedPrefUtil.loadBooleanFromNonSyncedPrefs(FORCE_RESTORE_PROMPT_ON_LAUNCH)

        fun clearForcingRestorePromptOnLaunch() =
            SharedPrefUtil.removeFromNonSyncedPrefs(FORCE_RESTORE_PROMPT_ON_LAUNCH)
    }
}

// A key to uniquely identify the set of backup data
private const val BACKUP_KEY = "dfmprefs"

// Name of the shared preferences file that is backed up
private const val PREFS_NAME = "com.telrero.dailyfixme_preferences"

// Flag kept in the non-synced prefs after a restore
private const val FORCE_RESTORE_PROMPT_ON_LAUNCH = "justRestored"
