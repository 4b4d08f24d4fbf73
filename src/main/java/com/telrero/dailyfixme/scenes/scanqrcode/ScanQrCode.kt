/*
 * Drives CameraX and ML Kit to read QR codes, and fetches company details for a scanned
 * identifier. initBarcodeScanner must run first: it resolves the camera provider asynchronously,
 * builds the preview and analysis use cases, then tells the view it is ready. startPreview binds
 * both use cases to a lifecycle, and analysed frames pass through the scanner on a single
 * background thread. A successful read reports its value and unbinds the camera.
 * fetchCompanyDetails keeps the last uuid and response so the view can read them back later.
 */
package com.telrero.dailyfixme.scenes.scanqrcode

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.VisibleForTesting
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.api.routes.FreeTrialSignupRoute
import com.telrero.dailyfixme.scenes.DfmView
import com.telrero.dailyfixme.scenes.PresenterAbstract
import com.telrero.dailyfixme.utils.Lg
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ScanQrCode(
    private val view: ScanQrCodeView,
    val activity: DfmView,
    private val cameraView: PreviewView) : PresenterAbstract(activity), ScanQrCodePresenter {

    /**
     * Single thread on which frames are analysed; closeBarcodeScanner shuts it down.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * These are assigned only inside the provider listener in initBarcodeScanner, so startPreview
     * must wait for onBarcodeScannerReady; reading an unassigned lateinit throws, and that
     * exception is not among those startPreview catches.
     */
    private lateinit var imageAnalysis: ImageAnalysis
    private lateinit var processCameraProvider: ProcessCameraProvider
    private lateinit var cameraPreview: Preview
    private lateinit var cameraSelector: CameraSelector

    /**
     * Set before the request is sent, so it holds the last requested uuid even when the request
     * fails; companyDetails changes only on a successful response.
     */
    private var companyUuid: String? = null
    private var companyDetails: CompanyDetailResponse? = null

    /**
     * Restricted to the QR format; initBarcodeScanner replaces it with a new client of the same
     * setup.
     */
    private var barcodeScanner: BarcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    )

    /**
     * Initializes the Barcode scanner. Then invokes ScanQrCodeView onBarcodeScannerReady()
     */
    override fun initBarcodeScanner(context: Context) {
        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        // The listener runs on the main executor once the future resolves, so
        // onBarcodeScannerReady and init errors reach the view on the main thread; get() failures
        // surface as ExecutionException or InterruptedException and are reported as ERROR_INIT.
        val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            try {
                processCameraProvider = cameraProviderFuture.get()
                // Rotation comes from the preview view's display so the output matches the current
                // screen orientation.
                cameraPreview = Preview.Builder().setTargetRotation(cameraView.display.rotation).build()
                cameraPreview.setSurfaceProvider(cameraView.surfaceProvider)
                barcodeScanner = BarcodeScanning.getClient(
                    BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                        .build()
                )
                imageAnalysis = ImageAnalysis.Builder()
                    .setTargetRotation(cameraView.display.rotation)
                    .build()
                // CameraX holds back the next frame until this one is closed, which
                // processImageProxy does once ML Kit finishes.
                imageAnalysis.setAnalyzer(cameraExecutor) { image ->
                    processImageProxy(barcodeScanner, image)
                }
                view.onBarcodeScannerReady()
            } catch (e: ExecutionException) {
                handleBarcodeScanError("initBarcodeScanner", ScanQrError.ERROR_INIT, e)
            } catch (e: InterruptedException) {
                handleBarcodeScanError("initBarcodeScanner", ScanQrError.ERROR_INIT, e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Closes the scanner, unbinds every use case, then stops the analysis thread.
     */
    override fun closeBarcodeScanner() {
        barcodeScanner.close()
        stopPreview()
        cameraExecutor.shutdown()
    }

    /**
     * Processes image proxy. Parses image to get barcode. Barcodes parsed will trigger the ScanQrCodeView onBarcodeRead()
     */
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        // The bitmap is paired with the frame's rotation so ML Kit reads the code upright.
        val inputImage =
            InputImage.fromBitmap(imageProxy.toBitmap(), imageProxy.imageInfo.rotationDegrees)
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Each barcode with a non-null displayValue is reported, so a frame holding
                    // two readable codes calls onBarcodeRead twice and unbinds the camera after
                    // each one.
                    for (barcode in barcodes) {
                        barcode.displayValue?.let {
                            // stop the camera so further frames are not analysed after a read
                            view.onBarcodeRead(it)
                            stopPreview()
                        }
                    }
                }
            }
            .addOnFailureListener {
                // No exception is passed here, so the log line ends in "null".
                handleBarcodeScanError("processImageProxy", ScanQrError.ERROR_IMG_PROXY)
            }.addOnCompleteListener {
                // Runs after either success or failure, releasing the frame so the analyzer can
                // receive the next one.
                imageProxy.close()
            }
    }

    override fun startPreview(viewLifecycleOwner: LifecycleOwner) {
        try {
            // Only the preview is bound here; autofocus needs a measured view, so an unmeasured
            // view waits for its first layout with a nonzero size and then removes the listener,
            // which makes the focus run once.
            val camera = processCameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, cameraPreview)
            if (cameraView.measuredWidth > 0 && cameraView.measuredHeight > 0) {
                cameraAutoFocus(camera)
            } else {
                cameraView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (cameraView.measuredWidth > 0 && cameraView.measuredHeight > 0) {
                                cameraView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                cameraAutoFocus(camera)
                            }
                        }
                    })
            }

            // Analysis is bound to the same owner and selector as the preview; a throw from either
            // bind call is reported as ERROR_BINDING.
            processCameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, imageAnalysis)
        } catch (e: IllegalStateException) {
            handleBarcodeScanError("startPreview", ScanQrError.ERROR_BINDING, e)
        } catch (e: IllegalArgumentException) {
            handleBarcodeScanError("startPreview", ScanQrError.ERROR_BINDING, e)
        }
    }

    /**
     * Helper function to auto focus the camera.
     */
    @VisibleForTesting
    internal fun cameraAutoFocus(camera: Camera) {
        // A 1×1 factory makes point coordinates normalised, so (0.5, 0.5) is the centre of the
        // frame.
        val factory = SurfaceOrientedMeteringPointFactory(1f, 1f)
        val centerPoint = factory.createPoint(0.5f, 0.5f)
        try {

            // Focus only with center point.
            val action = FocusMeteringAction.Builder(
                centerPoint, FocusMeteringAction.FLAG_AF
            ).apply {
                //cancel auto-focusing after 2 seconds
                setAutoCancelDuration(2, TimeUnit.SECONDS)
            }.build()
            // FLAG_AF requests autofocus only, with no exposure or white-balance metering.
            camera.cameraControl.startFocusAndMetering(action)
        } catch (e: CameraInfoUnavailableException) {
            Lg.e("Cannot access camera, failed to auto-focus", e)
        }
    }

    /**
     * Results arrive through the view's lifecycleScope.
     */
    override fun fetchCompanyDetails(uuid: String) {
        companyUuid = uuid
        FreeTrialSignupRoute.getCompanyDetails(
            coroutineScope = view.lifecycleScope,
            companyUuid = uuid,
            success = {
                val success = it as? CompanyDetailResponse
                if (success == null) {
                    // Reached when the success payload is not a CompanyDetailResponse.
                    view.onCompanyDetailsError()
                } else {
                    companyDetails = success
                    view.onCompanyDetailsReceived(success)
                }
            },
            error = makeErrorHandler("fetchCompanyDetails") {
                // Given to makeErrorHandler under the caller name "fetchCompanyDetails".
                view.onCompanyDetailsError()
            },
        )
    }

    /**
     * The guard lets closeBarcodeScanner or a barcode read call this before the provider is
     * resolved; unbindAll removes both preview and analysis.
     */
    private fun stopPreview() {
        if (::processCameraProvider.isInitialized) {
            processCameraProvider.unbindAll()
        }
    }

    private fun handleBarcodeScanError(
        caller: String,
        error: ScanQrError,
        e: java.lang.Exception? = null
    ) {
        // Logs the caller together with the exception's string form, then passes only the error
        // code to the view.
        Lg.e("$caller : $e")
        view.onBarcodeScanError(error)
    }

    /**
     * Null until fetchCompanyDetails has been called.
     */
    override fun getLatestCompanyUuid(): String? {
        return companyUuid
    }

    override fun getLatestCompanyDetails(): CompanyDetailResponse? {
        return companyDetails
    }

    /**
     * Runs block immediately when the view has a nonzero size; otherwise it runs once, after the
     * first layout that gives one, then removes its listener.
     */
    private fun View.afterMeasured(block: () -> Unit) {
        if (measuredWidth > 0 && measuredHeight > 0) {
            block()
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        block()
                    }
                }
            })
        }
    }
}
