/*
 * Stores the chosen launcher icon as an AppIcon ordinal in shared preferences and switches which
 * launcher alias component is enabled. Reading falls back to the first entry when nothing is
 * saved. updateAppIconAndRestart saves the choice, enables the matching alias, disables every
 * other one, and then restarts the app into the logged-out container.
 */
package com.telrero.dailyfixme.traits

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.telrero.dailyfixme.scenes.changeappicon.AppIcon
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.SharedPrefUtil

private const val KEY_SELECTED_APP_ICON = "SelectedAppIcon"

interface AppIconUpdate {
  fun getActiveAppIcon(): AppIcon {
    // The stored value is an ordinal, so a saved 2 maps to the third declared AppIcon, and
    // reordering the enum changes which icon it maps to.
    return AppIcon.entries[SharedPrefUtil.loadInteger(KEY_SELECTED_APP_ICON) ?: 0]
  }

  fun updateActiveAppIcon(appIcon: AppIcon) {
    SharedPrefUtil.save(appIcon.ordinal, KEY_SELECTED_APP_ICON)
  }

  fun updateAppIconAndRestart(appIcon: AppIcon, activity: ContainerAbstract) {
    SharedPrefUtil.save(appIcon.ordinal, KEY_SELECTED_APP_ICON)

    // Looping over every entry leaves exactly one alias enabled; DONT_KILL_APP keeps the process
    // running while the components change.
    activity.packageManager.let { pm ->
      AppIcon.entries.forEach { varIcon ->
        pm.setComponentEnabledSetting(
          ComponentName(activity, varIcon.alias),
          if (appIcon == varIcon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP
        )
      }
    }

    val intent = Intent(activity, LoggedOutContainerActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    // After 500 ms on the main looper, the task affinity is finished and the logged-out container
    // starts in a new, cleared task.
    Handler(Looper.getMainLooper()).postDelayed({
      activity.finishAffinity()
      activity.startActivity(intent)
    }, 500)
  }
}
