/*
 * Pairs two mutable check-in status flags for one item.
 */
package com.telrero.dailyfixme.models

data class CheckInItem(
    var isCheckedIn: Boolean,
    var notLogged:Boolean
)
