package com.telrero.dailyfixme.account

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.scenes.choosesignup.ChooseSignUpFragment
import com.telrero.dailyfixme.scenes.companyaccountcreated.CompanyAccountCreatedFragment
import com.telrero.dailyfixme.scenes.companycreateaccount.CompanyCreateAccountFragment
import com.telrero.dailyfixme.scenes.companyinputinfo.CompanyInputInformationFragment
import com.telrero.dailyfixme.scenes.companywelcome.CompanyWelcomeFragment
import com.telrero.dailyfixme.scenes.configurereminders.NewUserConfigureRemindersFragment
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import com.telrero.dailyfixme.scenes.container.LoggedOutContainerActivity
import com.telrero.dailyfixme.scenes.language.SignupLanguageFragment
import com.telrero.dailyfixme.scenes.selectquotecategories.NewUserSelectQuoteCategoriesFragment
import com.telrero.dailyfixme.scenes.signupappicon.SignupAppIconFragment
import com.telrero.dailyfixme.scenes.widgetexplainer.SignUpWidgetExplainerFragment
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A company's free-trial account from its QR code or universal link, and the onboarding after it. */
@RunWith(RobolectricTestRunner::class)
class FreeTrialTest {
    private lateinit var server: StandInServer
    private val harbourWorks = "5f1c2a8e-0c2d-4f7a-9a51-3d2b7c9e1a01"

    @Before
    fun setUp() {
        server = Host.startServer()
        // Granted up front so that scanning never stops at a runtime prompt for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        // Cleared so that a QR image set by one test is not what the camera sees in the next one.
        ProcessCameraProvider.HostHook.setCameraImage(null)
        Flows.closeDialogs()
        server.stop()
    }

    /** What the camera sees: a QR code of [text]. */
    private fun qrCode(text: String): Bitmap {
        // Encodes text as a 300 by 300 QR matrix, and the pixel array and bitmap below must use
        // that same size.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Fills row by row: index it maps to column it % 300 and row it / 300, so index 301 is
        // pixel (1, 1). Set modules become black and all others white.
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888)
    }

    private fun scan(text: String): android.app.Activity {
        val activity = Flows.landing()
        // The image must be in place before the scan tap, because the tap is what starts the
        // camera reading.
        ProcessCameraProvider.HostHook.setCameraImage(qrCode(text))
        Host.tap(activity, R.id.cs_scan_qr_button)
        return activity
    }

    @Test
    fun scannedQrCodeCreatesAFreeTrialAccountAndOnboards() {
        // A link on the app's own site carrying the company's UUID leads to that company's welcome
        // screen.
        val activity = scan("https://business-app.example/qrCode/$harbourWorks")
        Host.settle { Host.topFragment(activity) is CompanyWelcomeFragment }
        // The greeting is welcome_free_trial_company filled with the company name, which shows
        // that the company was looked up from the UUID.
        assertTrue(Host.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.welcome_free_trial_company, "Harbour Works")))
        Flows.tapTop(activity, R.id.button_get_started)
        Host.settle { Host.topFragment(activity) is CompanyCreateAccountFragment }
        Flows.typeTop(activity, R.id.input_email, "sam.cole@harbour.example")
        Flows.typeTop(activity, R.id.input_password, "lantern-77")
        Flows.typeTop(activity, R.id.input_re_password, "lantern-77")
        // The passwords match, so continue moves on to the personal-details step instead of
        // showing the mismatch error.
        Flows.tapTop(activity, R.id.button_continue)
        Host.settle { Host.topFragment(activity) is CompanyInputInformationFragment }
        Flows.typeTop(activity, R.id.input_first_name, "Sam")
        Flows.typeTop(activity, R.id.input_last_name, "Cole")
        Flows.tapTop(activity, R.id.button_continue)
        Host.settle { Host.topFragment(activity) is CompanyAccountCreatedFragment }
        // single fails on zero or several matches, so this also checks that exactly one employee
        // row has this email.
        val sam = server.state.table("employees").single { it["email"] == "sam.cole@harbour.example" }
        assertEquals(harbourWorks, sam["companyUuid"])
        // The access code shown on screen must equal the one the server stored for this employee.
        val shownCode = Host.topFragment(activity)!!.requireView().findViewById<TextView>(R.id.text_access_code).text.toString()
        assertEquals(sam["accessCode"], shownCode)

        // onboarding: reminders, app icon, quote categories, language, widget explainer
        Flows.tapTop(activity, R.id.button_continue)
        Host.settle { Host.topFragment(activity) is NewUserConfigureRemindersFragment }
        Flows.tapTop(activity, R.id.skip_reminder_settings_button)
        Host.settle { Host.topFragment(activity) is SignupAppIconFragment }
        Flows.tapTop(activity, R.id.continue_button)
        Host.settle { Host.topFragment(activity) is NewUserSelectQuoteCategoriesFragment }
        // the app's process is restored on this step: the recreated step is still the QR sign-up's and goes on to its language step
        val turned = Host.restore(activity)
        // turned is the restored activity, and every later step acts on it rather than on the old
        // one.
        Host.settle { Host.topFragment(turned) is NewUserSelectQuoteCategoriesFragment }
        Flows.tapTop(turned, R.id.skip_button)
        Host.settle { Host.topFragment(turned) is SignupLanguageFragment }
        Flows.tapTop(turned, R.id.skip_button)
        Host.settle { Host.topFragment(turned) is SignUpWidgetExplainerFragment }
        Flows.tapTop(turned, R.id.continue_button)
        // Assigned inside the wait condition so the activity started after the last step is
        // available once the wait ends. The wait is given an explicit 30_000.
        var next: android.app.Activity? = null
        Host.settle(30_000) { next = Host.nextActivity(turned); next != null }
        assertTrue(next is LoggedInContainerActivity)
    }

    @Test
    fun universalLinkOpensTheCompanysWelcome() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://business-app.example/qrCode/$harbourWorks"))
            .setClass(RuntimeEnvironment.getApplication(), LoggedOutContainerActivity::class.java)
        // setup() takes the activity to resumed with the link as its starting intent, and
        // Host.current is then pointed at it by hand.
        val activity = Robolectric.buildActivity(LoggedOutContainerActivity::class.java, link).setup().get()
        Host.current = activity
        Host.settle { Host.topFragment(activity) is CompanyWelcomeFragment }
        assertTrue(Host.visibleTexts(activity.window.decorView).contains(activity.getString(R.string.welcome_free_trial_company, "Harbour Works")))

        // a link of a company the backend doesn't know: the plain sign-up choice, not the splash for good
        val unknown = Intent(Intent.ACTION_VIEW, Uri.parse("https://business-app.example/qrCode/00000000-0000-4000-8000-000000000000"))
            .setClass(RuntimeEnvironment.getApplication(), LoggedOutContainerActivity::class.java)
        // A second container is built the same way for a link the backend doesn't know. The test
        // expects the sign-up choice and a "No such company." toast instead of the welcome screen.
        val other = Robolectric.buildActivity(LoggedOutContainerActivity::class.java, unknown).setup().get()
        Host.current = other
        Host.settle { Host.topFragment(other) is ChooseSignUpFragment }
        assertEquals("No such company.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQrCodeOfAnotherSiteIsRefused() {
        // The path has the same shape but is on another host, so the scan ends in a dialog with
        // error_qr_invalid rather than a welcome screen.
        val activity = scan("https://elsewhere.example/$harbourWorks")
        Host.settle { Host.dialog() != null }
        assertTrue(Host.visibleTexts(Host.dialog()!!.window!!.decorView).contains(activity.getString(R.string.error_qr_invalid)))
    }

    @Test
    fun createAccountFormChecksItsFieldsAndTheServerRefusesATakenEmail() {
        val activity = scan("https://business-app.example/qrCode/$harbourWorks")
        Host.settle { Host.topFragment(activity) is CompanyWelcomeFragment }
        Flows.tapTop(activity, R.id.button_get_started)
        Host.settle { Host.topFragment(activity) is CompanyCreateAccountFragment }
        val form = Host.topFragment(activity)!!.requireView()
        Flows.typeTop(activity, R.id.input_email, "liam.okafor@harbour.example")
        Flows.typeTop(activity, R.id.input_password, "lantern-77")
        // The repeated password is wrong on purpose: lantern-78 against lantern-77 should show the
        // mismatch error.
        Flows.typeTop(activity, R.id.input_re_password, "lantern-78")
        Flows.tapTop(activity, R.id.button_continue)
        // Asserted right after the tap with no wait, since the mismatch is caught on the form
        // itself.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.text_invalid_re_password).visibility)
        assertEquals(activity.getString(R.string.invalid_password_mismatch), form.findViewById<TextView>(R.id.text_invalid_re_password).text.toString())

        Flows.typeTop(activity, R.id.input_re_password, "lantern-77")
        Flows.tapTop(activity, R.id.button_continue)
        // With matching passwords the request reaches the server. The wait ends as soon as any
        // toast has been shown.
        Host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast())
        // When the email is refused, the user stays on the create-account form.
        assertTrue(Host.topFragment(activity) is CompanyCreateAccountFragment)
    }
}
