/*
 * Adds scanner controls to the inherited presenter: initialize with a context, start the preview
 * on a lifecycle owner, and close.
 */
package com.telrero.dailyfixme.scenes.scanqrcode

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telrero.dailyfixme.scenes.splashscreen.SplashScreenUniversalLinkPresenter

interface ScanQrCodePresenter : SplashScreenUniversalLinkPresenter {
    fun initBarcodeScanner(context : Context)
    fun closeBarcodeScanner()
    fun startPreview(lifecycle: LifecycleOwner)
}
