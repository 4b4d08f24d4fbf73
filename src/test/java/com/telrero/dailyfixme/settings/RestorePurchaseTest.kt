/*
 * Checks the restore and cancel buttons of Settings against a Play subscription placed with
 * BillingClient.TestHook. openSettingsWithSubscription sets the purchase, and when an owner is
 * given it ties the purchase token to that employee in the StandInServer state. It then opens
 * Settings as AVA and waits for the restore button to show. tearDown stops the server and clears
 * the hook's purchases, so a later test starts without a subscription.
 */
package com.telrero.dailyfixme.settings

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.ProfileUtil
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A subscription on this Play account restores the account that bought it; cancelling opens Play. */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = Host.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.TestHook.clearPurchases()
    }

    /** Ava's device holds a monthly subscription; [owner] bought it, if anyone did. */
    private fun openSettingsWithSubscription(owner: String?): android.app.Activity {
        val purchase = BillingClient.TestHook.setPurchase("dfm_monthly_subscription_1")
        // With a null owner no server row is written, so the purchase token belongs to no account.
        owner?.let {
            server.state.insert("purchases", mutableMapOf("purchaseToken" to purchase.purchaseToken, "sku" to "dfm_monthly_subscription_1", "employeeUuid" to it))
            // The employee's receiptId is set to the same token as the purchases row, linking both
            // records to this purchase.
            server.state.find("employees", it)!!["receiptId"] = purchase.purchaseToken
        }
        val container = openSettings(AVA)
        Host.settle { container.findViewById<View>(R.id.settings_restore_button).visibility == View.VISIBLE }
        return container
    }

    @Test
    fun theSubscriptionsAccountIsRestoredAndCancellingOpensPlay() {
        val container = openSettingsWithSubscription(ZOE_UUID)
        Host.tap(container, R.id.settings_cancel_button)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(container).nextStartedActivity.dataString)

        Host.tap(container, R.id.settings_restore_button)
        Host.settle { Host.dialog() != null }
        // The expected prompt is the string resource formatted with the owning account's name.
        assertEquals(container.getString(R.string.restore_user_prompt_message, "Zoe"),
            Host.dialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        Host.answer(Host.dialog()!!, DialogInterface.BUTTON_POSITIVE)
        // The restore has worked once the stored profile switches to the owner's uuid.
        Host.settle { ProfileUtil.getProfile()?.uuid == ZOE_UUID }
    }

    @Test
    fun aSubscriptionOfNoOtherAccountHidesRestoreAndCancelWithoutPlayServices() {
        val container = openSettingsWithSubscription(null)
        Host.tap(container, R.id.settings_restore_button)
        // With no owner, the restore attempt ends with both buttons gone.
        Host.settle {
            listOf(R.id.settings_restore_button, R.id.settings_cancel_button).all { container.findViewById<View>(it).visibility == View.GONE }
        }
    }

    companion object {
        const val ZOE_UUID = "e3000000-0000-4000-8000-000000000002"
    }
}
