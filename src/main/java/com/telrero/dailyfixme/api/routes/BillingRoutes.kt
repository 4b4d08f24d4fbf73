/*
 * Sends a store purchase token to the server for validation, with the stored login token.
 * validatePurchase picks one of two endpoints based on the product's type string. Both helpers put
 * the token and SKU into an encoded query with Uri.Builder, POST it and parse the reply as a
 * PurchaseValidationResponse passed to the given callbacks.
 */
package com.telrero.dailyfixme.api.routes

import android.net.Uri

import com.telrero.dailyfixme.api.APIClient
import com.telrero.dailyfixme.api.enums.HttpMethod
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.PurchaseValidationResponse
import com.telrero.dailyfixme.api.utils.runBackgroundJob
import com.telrero.dailyfixme.api.utils.URLRequest
import com.telrero.dailyfixme.enums.PurchaseProduct
import com.telrero.dailyfixme.utils.ProfileUtil

import java.net.URL

import kotlinx.coroutines.CoroutineScope

object BillingRoutes {
  // PRIVATE CONST VAL's
  private const val VALIDATE_SUBSCRIPTION_ROUTE = "/validatePurchase/google"
  private const val VALIDATE_IAP_ROUTE = "/purchaseIAP/google"

  fun validatePurchase(coroutineScope: CoroutineScope, purchaseToken : String, product: PurchaseProduct, success: (DfmApiResponse)->Unit, error: (DfmErrorResponse)->Unit) {
    // Only the exact type "subs" uses the subscription endpoint; every other type goes to the
    // in-app endpoint.
    if (product.type == "subs") {
      validateSubscriptionPurchase(coroutineScope, purchaseToken, product.sku, success, error)
    }
    else if (product.type != "subs") {
      validateIapPurchase(coroutineScope, purchaseToken, product.sku, success, error)
    }
  }

  private fun validateSubscriptionPurchase(id: CoroutineScope, token : String, sku : String, success: (DfmApiResponse)->Unit, error: (DfmErrorResponse)->Unit) {
    // The token is sent as purchaseToken and the SKU as subscriptionSku.
    val uri = Uri.Builder()
        .appendQueryParameter("purchaseToken", token)
        .appendQueryParameter("subscriptionSku", sku)
        .build()
    val urlr = URLRequest(HttpMethod.POST, URL(APIClient.baseUrl + VALIDATE_SUBSCRIPTION_ROUTE), {
      success(it)
    }, error, uri.encodedQuery)
    // An empty token is sent when no profile is loaded.
    urlr.authToken = ProfileUtil.profile?.loginToken ?: ""
    runBackgroundJob(id, urlr, PurchaseValidationResponse::class.java)
  }

  private fun validateIapPurchase(id: CoroutineScope, token : String, sku : String, success: (DfmApiResponse)->Unit, error: (DfmErrorResponse)->Unit) {
    // The same purchase token is sent here under the name receiptData, with the SKU as sku.
    val uri = Uri.Builder()
        .appendQueryParameter("receiptData", token)
        .appendQueryParameter("sku", sku)
        .build()
    val urlr = URLRequest(HttpMethod.POST, URL(APIClient.baseUrl + VALIDATE_IAP_ROUTE), {
      success(it)
    }, error, uri.encodedQuery)
    urlr.authToken = ProfileUtil.profile?.loginToken ?: ""
    // Uses the same response type as the subscription path, so callers handle both alike.
    runBackgroundJob(id, urlr, PurchaseValidationResponse::class.java)
  }

}
