/*
 * Runs the QR scanning screen. It builds a presenter around the camera view, starts the scanner
 * once camera permission is held, and turns each decoded string into a company lookup or an error
 * dialog. The presenter calls back here: scanner ready starts the preview, and a read barcode
 * triggers the fetch. The fetch's result either fades to the company welcome screen or shows a
 * dialog whose OK restarts the preview, and the scanner is closed when the view is destroyed.
 */
package com.telrero.dailyfixme.scenes.scanqrcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.reponses.CompanyDetailResponse
import com.telrero.dailyfixme.databinding.FragmentScanQrCodeBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.companywelcome.CompanyWelcomeFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.utils.AlertDialogUtil
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.LayoutUtil
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.fadeIn
import com.telrero.dailyfixme.utils.fadeOut
import com.telrero.dailyfixme.utils.inVisible
import com.telrero.dailyfixme.utils.visible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scans must contain this text, matched ignoring case; it is stripped out to leave the identifier
 * sent to the company lookup.
 */
private const val PREFIX_ME_BUSINESS_QR_CODE = "https://business-app.example/qrCode/"

class ScanQrCodeFragment : ContainableFragment(), ScanQrCodeView {
    override val layoutId: Int = R.layout.fragment_scan_qr_code

    override val rootLayoutId: Int = R.layout.fragment_scan_qr_code

    lateinit var binding: FragmentScanQrCodeBinding

    override var themedElements: Map<Int, ViewTheme> = mapOf(R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_WHITE_SIGN_UP)

    lateinit var presenter: ScanQrCodePresenter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        with(binding) {
            // The presenter must exist before super.onCreateView and onViewCreated, since later
            // callbacks use it without a check; it receives this fragment twice and the camera
            // view it renders into.
            presenter = ScanQrCode(this@ScanQrCodeFragment, this@ScanQrCodeFragment, cameraView)
        }
        super.onCreateView(inflater, container, savedInstanceState)
        val view = binding.root
        // Outside a LoggedOutContainerActivity the view is returned without removing the company
        // sign-up theme and without applyTheme.
        val containerActivity = activity as? LoggedOutContainerActivity ?: return view
        containerActivity.removeCompanySignupTheme()
        applyTheme(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // With permission already granted the scanner starts at once; otherwise the system prompt
        // in requestCameraPermissions decides.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.initBarcodeScanner(activity)
        } else {
            requestCameraPermissions()
        }

    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        with(binding) {
            backButton.setOnClickListener {
                val containerActivity = activity as? ContainerAbstract
                containerActivity?.onBackPressed()
            }
        }
    }

    private fun requestCameraPermissions() {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            run {
                // If the host is not a ContainerAbstract the result is ignored and the scanner
                // never starts.
                val activity = activity as? ContainerAbstract ?: return@run
                if (isGranted) {
                    presenter.initBarcodeScanner(activity)
                } else {
                    Lg.d("No camera permission")
                    LayoutUtil.simpleToast(
                        getString(R.string.error_need_camera_permissions),
                        activity
                    )
                    // Denied permission leaves the screen by popping the back stack after the
                    // toast.
                    activity.supportFragmentManager.popBackStack()
                }
            }
        }.launch(Manifest.permission.CAMERA)
    }

    override fun onCompanyDetailsReceived(companyDetails: CompanyDetailResponse) {
        binding.loadingAnimation.inVisible()
        val view = binding.layoutQrSuccessful
        view.fadeIn {
            // Runs after the success layout finishes fading in; lifecycleScope cancels the 500 ms
            // wait and the navigation if the fragment is destroyed first.
            lifecycleScope.launch {
                delay(500)
                binding.cameraView.fadeOut {}
                // The welcome screen gets an empty string when the presenter holds no latest
                // company uuid; the camera fade-out is started but not awaited before pushing.
                pushFragmentCallback(
                    CompanyWelcomeFragment.newInstance(
                        companyDetails,
                        presenter.getLatestCompanyUuid() ?: ""
                    ), FragmentTransition.Factory.withCrossFade()
                )
            }
        }
    }

    override fun onCompanyDetailsError() {
        binding.loadingAnimation.inVisible()
        // The dialog's OK restarts the preview, so a failed lookup returns to scanning.
        showErrorDialog(getString(R.string.error_qr_server_error))
    }

    override fun onBarcodeScannerReady() {
        presenter.startPreview(viewLifecycleOwner)
    }

    override fun onBarcodeRead(result: String) {
        // The prefix may appear anywhere in the text, and replace removes every occurrence: a scan
        // of the prefix followed by abc123 sends abc123.
        if (result.contains(PREFIX_ME_BUSINESS_QR_CODE, true)) {
            binding.loadingAnimation.visible()
            presenter.fetchCompanyDetails(
                result.replace(PREFIX_ME_BUSINESS_QR_CODE, "", true)
            )
        } else {
            showErrorDialog(getString(R.string.error_qr_invalid))
        }
    }

    private fun showErrorDialog(message: String) {
        // Without an attached activity no dialog is shown and nothing restarts the preview. The
        // dialog is not cancelable, so OK is the only way out, and it restarts the preview.
        AlertDialogUtil.showSingleInstance(
            activity ?: return,
            title = getString(R.string.form_error_title),
            message = message,
            positiveText = getString(R.string.ok),
            positiveListener = { _, _ ->
                presenter.startPreview(viewLifecycleOwner)
            },
            cancelable = false
        )
    }

    override fun onBarcodeScanError(errorType: ScanQrError) {
        val activity = activity ?: return
        // The when is an expression covering every ScanQrError value, so a new value needs a
        // branch here. These errors only show a toast; nothing restarts the preview.
        val message = when (errorType) {
            ScanQrError.ERROR_INIT -> getString(R.string.error_qr_failed_init)
            ScanQrError.ERROR_IMG_PROXY -> getString(R.string.error_qr_img_proxy)
            ScanQrError.ERROR_BINDING -> getString(R.string.error_qr_binding)
        }
        LayoutUtil.simpleToast(message, activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the scanner together with the view, pairing with initBarcodeScanner from
        // onViewCreated.
        presenter.closeBarcodeScanner()
    }


}
