/*
 * Callbacks the language list uses to report a chosen language or a delete request.
 */
package com.telrero.dailyfixme.scenes.language

import com.telrero.dailyfixme.scenes.DfmView

interface SettingsLanguageView : DfmView {
    fun onLanguageSelected(languageTag: String)
    fun deleteLanguageModel(languageTag: String)
}
