/*
 * Buying premium runs through BillingClient.TestHook, whose setPurchase decides what Play's dialog
 * returns. Without it the dialog counts as closed. The server then validates the purchase and
 * stores a row in purchases, or writes an appIssueReports row. tearDown clears the hook's
 * purchases as well as stopping the server, so a purchase set in one test is not seen by the next.
 */
package com.telrero.dailyfixme.settings

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.routes.BillingRoutes
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.scenes.container.LoggedInContainerActivity
import dailyfixme.host.Host
import dailyfixme.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Buying premium through Play billing, validated with the server. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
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

    @Test
    fun aClosedPurchaseDialogIsReportedAndTheUserStaysFree() {
        val container = openGetPremium(ZOE)
        Host.tap(container, R.id.prem_continue_button)
        Host.settle { server.state.table("appIssueReports").any { it["category"] == "purchase" } }
        val report = server.state.table("appIssueReports").single { it["category"] == "purchase" }
        // No purchase was set, so the flow ends as a closed dialog, reported with code 2 and a
        // description naming the account.
        assertEquals(2, report["code"])
        assertTrue(report["errorDescription"].toString().contains("Zoe"))
        assertTrue(server.state.table("purchases").isEmpty())
        assertFalse(container.currentUserIsPremium)
    }

    @Test
    fun aPaidSubscriptionIsValidatedAndTheAppRestartsPremium() {
        val container = openGetPremium(ZOE)
        // the user buys in Play's dialog
        val purchase = BillingClient.TestHook.setPurchase("dfm_monthly_subscription_1")
        Host.tap(container, R.id.prem_continue_button)
        var restarted: android.app.Activity? = null
        // restarted is assigned inside the condition; a premium grant starts a new
        // LoggedInContainerActivity rather than updating the current one.
        Host.settle { restarted = Host.nextActivity(container); restarted != null }
        assertTrue(restarted is LoggedInContainerActivity)
        assertTrue((restarted as LoggedInContainerActivity).currentUserIsPremium)
        val stored = server.state.table("purchases").single()
        assertEquals(listOf(purchase.purchaseToken, "dfm_monthly_subscription_1", "e3000000-0000-4000-8000-000000000002"),
            listOf(stored["purchaseToken"], stored["sku"], stored["employeeUuid"]))
    }

    @Test
    fun aPurchaseThatAnotherAccountValidatedIsNotGrantedAndIsReported() {
        val container = openGetPremium(ZOE)
        val purchase = BillingClient.TestHook.setPurchase("dfm_monthly_subscription_1")
        // The same token is already stored under another employee, so the server refuses to
        // validate it for this account.
        server.state.insert("purchases", mutableMapOf("purchaseToken" to purchase.purchaseToken,
            "sku" to "dfm_monthly_subscription_1", "employeeUuid" to "e3000000-0000-4000-8000-000000000003"))
        Host.tap(container, R.id.prem_continue_button)
        Host.settle { server.state.table("appIssueReports").any { it["errorDescription"].toString().startsWith("Purchase could not be verified.") } }
        assertFalse(container.currentUserIsPremium)
    }

    @Test
    fun aTokenThatPlayDoesNotHoldForTheProductIsRefused() {
        val container = openSettings(ZOE)
        val removeAds = BillingClient.TestHook.setPurchase("remove_ads_20210603")
        val answers = mutableListOf<Boolean?>()
        // One token was never issued, and the other belongs to remove_ads_20210603; both are
        // checked against MONTHLY_SUB_SKU.
        for (token in listOf("a-token-play-never-issued", removeAds.purchaseToken)) {
            BillingRoutes.validatePurchase(container.lifecycleScope, token, PurchaseProduct.MONTHLY_SUB_SKU,
                { answers += (it as PurchaseValidationResponse).valid }, { answers += null })
        }
        Host.settle { answers.size == 2 }
        // Both entries are false, not null, which means the server answered and refused rather
        // than the call failing.
        assertEquals(listOf(false, false), answers)
        assertTrue(server.state.table("purchases").isEmpty())
    }
}
