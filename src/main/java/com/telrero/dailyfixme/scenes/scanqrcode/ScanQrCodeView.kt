/*
 * Callbacks the presenter drives on the scanning screen: scanner ready, a decoded barcode string,
 * a scan failure, and the company lookup's outcome.
 */
package com.telrero.dailyfixme.scenes.scanqrcode

import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.scenes.DfmView

interface ScanQrCodeView : DfmView {
    fun onCompanyDetailsReceived(companyDetails : CompanyDetailResponse)
    fun onCompanyDetailsError()
    fun onBarcodeScannerReady()
    fun onBarcodeRead(result : String)
    fun onBarcodeScanError(errorType : ScanQrError)
}
