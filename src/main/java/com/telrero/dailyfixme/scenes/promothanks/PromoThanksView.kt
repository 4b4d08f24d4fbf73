/*
 * View contract for the promo thanks screen; adds nothing to DfmView.
 */
package com.telrero.dailyfixme.scenes.promothanks

import com.telrero.dailyfixme.scenes.DfmView

interface PromoThanksView: DfmView {
}
