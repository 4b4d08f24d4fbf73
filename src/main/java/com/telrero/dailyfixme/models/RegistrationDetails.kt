package com.telrero.dailyfixme.models

import android.content.res.Resources
import androidx.annotation.Keep
import com.telrero.dailyfixme.helpers.RegistrationError
import com.squareup.moshi.JsonClass

/**
 * Simple data class to capture registration details.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RegistrationDetails(
    /**
     * First name of the user.
     */
    var firstName: String,

    /**
     * Whether the terms were accepted.
     */
    var termsAccepted: Boolean,
    /**
     * Email address of the user
     */
    var email: String = "",
    /**
     * User promo code if supplied.
     */
    var promoCode: String = ""

) {
  /**
   * Last name of the user.
   */
  var lastName: String = ""

  /**
   * The purchase token
   */
  var purchaseToken: String = ""

  /**
   * The subscription identifier
   */
  var subscriptionSku: String = ""

  /**
   * Only the first name is checked here. Returns the RegistrationError when that check fails, or
   * null when it passes. A null resources is passed through unchanged.
   */
  fun inputValidation(
    resources: Resources? = null
  ): RegistrationError? {
    val error = RegistrationError()
    if (error.isInvalidFirstName(this, resources)) return error
    return null
  }
}
