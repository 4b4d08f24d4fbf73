package com.telrero.dailyfixme.traits

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.telrero.dailyfixme.BuildConfig
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.SharedPrefUtil

private const val PREF_APP_VER_CODE_LAST_UPD_PROMPT = "AppVersionCodeOfLastUpdatePrompt"

interface AppUpdateChecker {
  /**
   * Forget the last prompted version code so the update prompt can show again
   */
  companion object {
    fun clearLastAppUpdateCheck(){
      SharedPrefUtil.remove(PREF_APP_VER_CODE_LAST_UPD_PROMPT)
    }
  }

  fun checkForAppUpdateAndPromptUser(context: Context): Task<AppUpdateInfo> {
    // Creates instance of the manager.
    val appUpdateManager = AppUpdateManagerFactory.create(ApplicationUtil.context)

    // Returns a task that resolves to the update info.
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo

    // The caller gets the same info task with these listeners attached. A failure is only logged,
    // with no prompt and no change to the saved code.
    return appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      val availableVersionCode = appUpdateInfo.availableVersionCode()
      // Checks that an update is available.
      if (appUpdateInfo.updateAvailability()
        == UpdateAvailability.UPDATE_AVAILABLE
      ) {
        // check if we already asked for this update. we only want to ask once
        val lastVersionPrompted =
          SharedPrefUtil.loadInteger(PREF_APP_VER_CODE_LAST_UPD_PROMPT)
        // The user is prompted once per available version code, and a different code prompts
        // again. The code is saved before the dialog shows, so choosing "later" still suppresses
        // this version; clearLastAppUpdateCheck re-enables it.
        if (lastVersionPrompted == null || availableVersionCode != lastVersionPrompted) {
          // let's save we've asked for this code to not ask again
          SharedPrefUtil.save(availableVersionCode, PREF_APP_VER_CODE_LAST_UPD_PROMPT)

          // ask user for update
          AlertDialogUtil.showSingleInstance(
            context,
            context.getString(R.string.new_update_available),
            context.getString(R.string.new_update_available_message),
            context.getString(R.string.update),
            { _, _ -> openMeAppInPlayStore(context) },
            context.getString(R.string.later),
            { _, _ -> }
          )
        }
      }
    }.addOnFailureListener { e ->
      Lg.e("Checking for App updates failed $e")
    }
  }

  private fun openMeAppInPlayStore(context: Context) {
    val appPackageName = BuildConfig.APPLICATION_ID
    // The market scheme needs a store app to handle it. If none resolves, the web page is tried
    // instead.
    try {
      ContextCompat.startActivity(
        context,
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("market://details?id=$appPackageName")
        ),
        null
      )
    } catch (anfe: ActivityNotFoundException) {
      // If no browser handles this either, the ActivityNotFoundException escapes to the caller.
      ContextCompat.startActivity(
        context,
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        ),
        null
      )
    }
  }
}
