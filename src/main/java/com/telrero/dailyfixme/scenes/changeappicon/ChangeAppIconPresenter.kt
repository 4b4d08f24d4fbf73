/*
 * Contract for reading and replacing the currently selected app icon.
 */
package com.telrero.dailyfixme.scenes.changeappicon

interface ChangeAppIconPresenter {
    fun getSelectedAppIcon(): AppIcon

    fun setSelectedAppIcon(selectedAppIcon: AppIcon)
}
