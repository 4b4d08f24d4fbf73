/*
 * A callback that reports which app icon the user picked from the list.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.scenes.changeappicon.AppIcon

interface HandlesAppIconActions {
    fun onAppIconSelected(appIcon: AppIcon)
}
