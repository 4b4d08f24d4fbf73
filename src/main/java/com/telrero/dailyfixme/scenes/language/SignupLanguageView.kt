/*
 * Screen contract that lets the language step be advanced to the next screen.
 */
package com.telrero.dailyfixme.scenes.language

import com.telrero.dailyfixme.scenes.DfmView

interface SignupLanguageView : DfmView {
    fun moveToNextScreen()
}
