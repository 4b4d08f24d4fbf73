/*
 * Runs an action once runtime permissions are granted. ifPermissionsGranted runs it at once if all
 * are held; otherwise it stores the action and asks the system. The implementer must forward
 * results to notifyPermissionResult, which runs the stored action only when every result is
 * granted.
 */
package com.telrero.dailyfixme.traits

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

interface PermissionsHost {
    var onGrantedCallback: (() -> Unit)?

    fun ifPermissionsGranted(permissions: Array<String>, secureAction: () -> Unit){
        // Implementers that are not an Activity drop the action silently.
        val activity = this as? Activity ?: return

        // An empty permission array folds to true, so the action runs at once.
        val granted = permissions.fold(true) { acc, perm ->
            ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED && acc
        }

        if (granted) {
            secureAction()
        } else {

            onGrantedCallback = secureAction
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    fun notifyPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray){
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults.fold(true) { acc, res -> res == PackageManager.PERMISSION_GRANTED && acc }) {
                    onGrantedCallback?.invoke()
                }
                // Cleared on denial too, so a later result cannot replay an old action.
                onGrantedCallback = null
            }
        }
    }
}
