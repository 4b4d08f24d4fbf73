/*
 * Request code that PermissionsHost sends with permission requests and matches on results.
 */
package com.telrero.dailyfixme.traits

internal const val PERMISSION_REQUEST_CODE = 124
