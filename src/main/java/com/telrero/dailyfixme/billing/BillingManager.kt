/*
 * Wraps the Google Play Billing client in suspend functions that return Outcome values, where the
 * error side carries a message string. Construction starts the billing connection at once. The
 * manager is both the connection listener and the purchase listener, so Play's callbacks land in
 * this class and resume coroutines that are parked on continuations. Callers waiting for a
 * connection are queued in a list that both connection callbacks drain. A purchase flow stores a
 * single continuation, which onPurchasesUpdated resumes with the flow's result.
 */
package com.telrero.dailyfixme.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.Outcome
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Serves as its own PurchasesUpdatedListener and BillingClientStateListener, so the builder and
 * startConnection both receive this instance.
 */
class BillingManager(activity: Activity) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Resolved once at construction and used as the fallback message whenever Play returns an
     * empty debug message.
     */
    private val generalError = activity.getString(R.string.billing_general_failure)

    private val billingClient: BillingClient
    /**
     * awaitConnection adds waiters here. onBillingSetupFinished or onBillingServiceDisconnected
     * resumes them and then clears the list.
     */
    private val continuationsWaitingConnection = mutableListOf<CancellableContinuation<Outcome<Unit, String>>>()
    /**
     * Holds only one slot, so a second makePurchase before the first finishes replaces the earlier
     * continuation.
     */
    private var continuationWaitingPurchases: Continuation<Outcome<List<Purchase>, String>>? = null

    private var billingPresenter: BillingPresenter? = null

    private var isConnected = false
    /**
     * Starts as true because init begins connecting straight away, and this stops awaitConnection
     * from starting a second connection while that first attempt is still running.
     */
    private var isConnecting = true

    init {
        billingClient =
            BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases()
                .build()
        billingClient.startConnection(this)
    }

    /**
     * The billing callbacks set this flag, and callers read it through the function below.
     */
    internal var isSignedInGooglePlay = false
    fun isSignedInGooglePlay(): Boolean = isSignedInGooglePlay

    /**
     * Keeps the link two-way and single: the previously linked presenter loses its back-reference
     * before the new one gets it.
     */
    fun linkPresenter(presenter: BillingPresenter) {
        billingPresenter?.billingManager = null
        billingPresenter = presenter
        presenter.billingManager = this
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // A purchase update implies that we are signed into Google Play
        isSignedInGooglePlay = true

        // A user cancellation resumes with success and an empty list, so callers can tell "nothing
        // bought" apart from a failure.
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                continuationWaitingPurchases?.resume(Outcome.ok(purchases ?: emptyList()))
            }
            BillingResponseCode.USER_CANCELED -> {
                continuationWaitingPurchases?.resume(Outcome.ok(emptyList()))
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                // Billing is unavailable, so treat Google Play as signed out
                isSignedInGooglePlay = false
                continuationWaitingPurchases?.resume(Outcome.err(""))
            }
            else -> {
                // For example, an error code that comes with an empty debug message is logged and
                // resumed with the fixed placeholder text instead.
                val errorMessage = billingResult.debugMessage.takeIf { it.isNotEmpty() }
                    ?: "(No debug message was returned)"
                Lg.e("Error in purchase flow: " + billingResult.responseCode)
                Lg.e(errorMessage)
                continuationWaitingPurchases?.resume(Outcome.err(errorMessage))
            }
        }

        // Cleared so that a later purchase update does not resume the same continuation again,
        // because resuming a continuation twice throws IllegalStateException.
        continuationWaitingPurchases = null
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // If we receive a setup finished then we can assume that we have Google Play access
        isSignedInGooglePlay = true

        isConnecting = false
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                isConnected = true
                // Iterates over a copy so the list can change while waiters are resumed, and skips
                // waiters that were cancelled or have already completed.
                continuationsWaitingConnection.toList().forEach { continuation ->
                    if (continuation.isActive && !continuation.isCompleted) {
                        continuation.resume(Outcome.ok(Unit))
                    }
                }
            }
            // Here, and in the other failure branch, every pending waiter receives the same fixed
            // connection-failure message.
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                // Billing is unavailable, so we no longer have access to Google Play
                isConnected = false
                isSignedInGooglePlay = false
                continuationsWaitingConnection.toList().forEach { continuation ->
                    if (continuation.isActive && !continuation.isCompleted) {
                        continuation.resume(Outcome.err("Could not connect to Google Play"))
                    }
                }
            }
            else -> {
                isConnected = false
                continuationsWaitingConnection.toList().forEach { continuation ->
                    if (continuation.isActive && !continuation.isCompleted) {
                        continuation.resume(Outcome.err("Could not connect to Google Play"))
                    }
                }
            }
        }
        // Clearing after every branch means each queued waiter is resumed at most once per
        // connection attempt.
        continuationsWaitingConnection.clear()
    }

    /**
     * Fails all pending waiters with the general error. Because isConnecting is now false, the
     * next awaitConnection starts a new connection.
     */
    override fun onBillingServiceDisconnected() {
        isConnected = false
        isConnecting = false
        continuationsWaitingConnection.toList().forEach { continuation ->
            if (continuation.isActive && !continuation.isCompleted) {
                continuation.resume(Outcome.err(generalError))
            }
        }
        continuationsWaitingConnection.clear()
    }

    /**
     * Returns at once when connected. Otherwise the caller queues and suspends, and
     * startConnection runs only if no attempt is in flight, so two calls made while connecting
     * both queue behind a single connection.
     */
    private suspend fun awaitConnection(): Outcome<Unit, String> = if (isConnected) Outcome.ok(Unit) else
        suspendCancellableCoroutine<Outcome<Unit, String>> { continuation ->
            continuationsWaitingConnection.add(continuation)
            if (!isConnecting) {
                billingClient.startConnection(this)
            }
        }

    /**
     * The callback resumes the continuation exactly once, with either the purchase list or the
     * debug message, falling back to generalError when the message is empty.
     */
    private suspend fun getPurchaseList(productType: String) =
        suspendCoroutine<Outcome<List<Purchase>, String>> { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    result: BillingResult,
                    purchases: MutableList<Purchase>
                ) {
                    if (result.responseCode == BillingResponseCode.OK) {
                        continuation.resume(Outcome.ok(purchases))
                    } else {
                        val debugMessage = result.debugMessage.takeIf {
                            it.isNotEmpty()
                        } ?: generalError
                        continuation.resume(Outcome.err(debugMessage))
                    }
                }
            })
        }

    /**
     * Runs the steps in order (connection, then subscriptions, then in-app purchases) and returns
     * the first error it meets. On success the merged list puts subscriptions before in-app
     * purchases.
     */
    suspend fun fetchActivePurchases(
    ): Outcome<List<Purchase>, String> {
        // Block on connection, first
        awaitConnection().let { connectResult ->
            if (connectResult.error != null) {
                return Outcome.err(connectResult.error)
            }
        }

        // Now await both the subscriptions and the in-apps
        val subs = getPurchaseList(BillingClient.ProductType.SUBS)
        if (subs.error != null) {
            return Outcome.err(subs.error)
        }

        val inApps = getPurchaseList(BillingClient.ProductType.INAPP)
        if (inApps.error != null) {
            return Outcome.err(inApps.error)
        }

        // Merge the lists
        return Outcome.ok(subs.unwrapSuccess() + inApps.unwrapSuccess())
    }

    /**
     * Builds one Product entry per id, all sharing the single productType. The callback then
     * resumes with the details list or with an error message.
     */
    private suspend fun requestSkus(
        productType: String,
        skus: List<String>
    ) = suspendCoroutine<Outcome<List<ProductDetails>, String>> { continuation ->
        val params = QueryProductDetailsParams.newBuilder()
        val productList = skus.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(productType)
                .build()
        }
        params.setProductList(productList)

        billingClient.queryProductDetailsAsync(params.build(),
            object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(result: BillingResult, skuDetails: List<ProductDetails>) {
                    if (result.responseCode == BillingResponseCode.OK) {
                        continuation.resume(Outcome.ok(skuDetails))
                    } else {
                        val debugMessage = result.debugMessage.takeIf {
                            it.isNotEmpty()
                        } ?: generalError
                        continuation.resume(Outcome.err(debugMessage))
                    }
                }
            })
    }

    /**
     * Queries a single id. An empty successful result becomes generalError, so callers get either
     * one ProductDetails or an error, never an empty value.
     */
    suspend fun getSkuDetails(
        productType: String,
        sku: String
    ): Outcome<ProductDetails, String> {
        // Block on connection, first
        awaitConnection().let { connectResult ->
            if (connectResult.error != null) {
                return Outcome.err(connectResult.error)
            }
        }

        // Now we can proceed with the given query
        val singularQuery =
            requestSkus(productType, listOf(sku))
        return when {
            singularQuery.error != null -> {
                // The query failed - pass its error on
                Outcome.err(singularQuery.error)
            }
            singularQuery.unwrapSuccess().isEmpty() -> {
                // No details were returned at all, return a general error
                Outcome.err(generalError)
            }
            else -> {
                // Success - get the first element and return it (there should only be one)
                Outcome.ok(singularQuery.unwrapSuccess().first())
            }
        }
    }

    /**
     * Checks isConnected instead of awaiting a connection, so this returns the connect-failed
     * string unless an earlier call has already established the connection.
     */
    suspend fun makePurchase(
        activity: Activity,
        details: ProductDetails
    ): Outcome<List<Purchase>, String> {
        // Bail out if we cannot continue with this purchase
        if (!isConnected) {
            return Outcome.err(activity.getString(R.string.billing_connect_failed))
        }

        // Launch the purchase flow, and wait for the result
        return suspendCoroutine { continuation ->
            continuationWaitingPurchases = continuation

            // For subscriptions this picks the first offer's token. For products without
            // subscription offers the value is null and no offer token is set.
            val selectedOfferToken = details.subscriptionOfferDetails?.firstOrNull()
            val flowParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .apply { selectedOfferToken?.let { setOfferToken(it.offerToken) } }
                .build()
                .let {
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(it))
                        .build()
                }

            // The flow's outcome arrives later through onPurchasesUpdated, not through this
            // returned result.
            val result = billingClient.launchBillingFlow(activity, flowParams)
            when (result.responseCode) {

            }
        }
    }

    /**
     * Acknowledges by purchase token without awaiting a connection first, and resumes with Unit on
     * OK or with the debug message or generalError otherwise.
     */
    suspend fun acknowledgePurchase(purchase: Purchase) =
        AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build().let { params ->
                suspendCoroutine<Outcome<Unit, String>> { continuation ->
                    billingClient.acknowledgePurchase(
                        params,
                        object : AcknowledgePurchaseResponseListener {
                            override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                if (billingResult.responseCode == BillingResponseCode.OK) {
                                    continuation.resume(Outcome.ok(Unit))
                                } else {
                                    val debugMessage = billingResult.debugMessage.takeIf {
                                        it.isNotEmpty()
                                    } ?: generalError
                                    continuation.resume(Outcome.err(debugMessage))
                                }
                            }
                        })
                }
            }

    /**
     * Consumes by purchase token. The callback's second argument is ignored, and the result maps
     * to Unit or an error message in the same way acknowledgePurchase does.
     */
    suspend fun consumePurchase(purchase: Purchase) =
        ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build().let {
                suspendCoroutine<Outcome<Unit, String>> { continuation ->
                    billingClient.consumeAsync(it) { result, _ ->
                        if (result.responseCode == BillingResponseCode.OK) {
                            continuation.resume(Outcome.ok(Unit))
                        } else {
                            val debugMessage = result.debugMessage.takeIf {
                                it.isNotEmpty()
                            } ?: generalError
                            continuation.resume(Outcome.err(debugMessage))
                        }
                    }
                }
            }
}
