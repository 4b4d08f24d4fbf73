/*
 * Contract for styling a View with a Theme, defaulting to ThemeUtil's current theme.
 */
package com.telrero.dailyfixme.scenes

import android.view.View
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.utils.ThemeUtil

interface DfmThemeableView {
    /**
     * apply dfm style
     */
    fun applyTheme(view: View, theme: Theme = ThemeUtil.theme.toTheme())
}
