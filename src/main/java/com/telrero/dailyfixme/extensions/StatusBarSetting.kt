/*
 * Two-valued choice of status bar appearance, bright or dark.
 */
package com.telrero.dailyfixme.extensions

enum class StatusBarSetting {
  BRIGHT,
  DARK
}
