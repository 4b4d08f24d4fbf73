/*
 * Holds the selected app icon in memory, seeded from shared preferences.
 */
package com.telrero.dailyfixme.scenes.changeappicon

import com.telrero.dailyfixme.utils.SharedPrefUtil

private const val KEY_SELECTED_APP_ICON = "SelectedAppIcon"

class ChangeAppIconPresenterImpl(private val view: ChangeAppIconView) : ChangeAppIconPresenter {

    /**
     * The stored integer is an enum ordinal; with nothing stored, the first AppIcon constant is
     * used.
     */
    private var selectedAppIcon: AppIcon =
        AppIcon.values()[SharedPrefUtil.loadInteger(KEY_SELECTED_APP_ICON) ?: 0]

    override fun getSelectedAppIcon(): AppIcon = selectedAppIcon

    override fun setSelectedAppIcon(selectedAppIcon: AppIcon) {
        this.selectedAppIcon = selectedAppIcon
    }
}
