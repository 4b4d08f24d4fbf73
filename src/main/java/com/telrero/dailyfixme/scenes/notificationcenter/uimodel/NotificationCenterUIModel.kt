/*
 * Groups a switch, a material card and a text view, so the three views can be passed around as one
 * unit.
 */
package com.telrero.dailyfixme.scenes.notificationcenter.uimodel

import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.card.MaterialCardView

data class NotificationCenterUIModel(
    val switch: SwitchCompat,
    val materialCardView: MaterialCardView,
    val text: TextView,
)
