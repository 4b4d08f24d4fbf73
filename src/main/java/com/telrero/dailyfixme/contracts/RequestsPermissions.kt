/*
 * A contract for requesting permissions with a request code, where one Boolean callback receives
 * the outcome.
 */
package com.telrero.dailyfixme.contracts

interface RequestsPermissions {
    val codeForPermissionRequests: Int
    fun requestPermissions(
        permissions: Array<String>,
        handlePermissionsResult: (Boolean) -> Unit
    )
}
