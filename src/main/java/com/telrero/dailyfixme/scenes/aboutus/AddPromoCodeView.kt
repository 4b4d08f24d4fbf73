/*
 * Callbacks through which the promo code presenter reports a new theme (or null) on success, or an
 * error message.
 */
package com.telrero.dailyfixme.scenes.aboutus

import com.telrero.dailyfixme.models.PromoTheme
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.container.ContainableFragment

abstract class AddPromoCodeView : ContainableFragment(), DfmView
{
    abstract fun onCodeSubmitted(result: PromoTheme?)
    abstract fun onCodeSubmissionFailure(failureReason: String)
}
