package com.telrero.dailyfixme.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JSON adapter for [RegistrationDetails] in the form Moshi generates for classes annotated with
 * JsonClass(generateAdapter = true).
 */
public class RegistrationDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationDetails>() {
  /**
   * The position of each name sets the index that selectName returns. Reordering this list changes
   * which branch below handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "termsAccepted",
      "email", "promoCode", "lastName", "purchaseToken", "subscriptionSku")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "termsAccepted")

  @Volatile
  private var constructorRef: Constructor<RegistrationDetails>? = null

  /**
   * Capacity 41 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 19 for
   * "RegistrationDetails" and 1 for ")".
   */
  override fun toString(): String =
      StringBuilder(41).apply { append("GeneratedJsonAdapter(").append("RegistrationDetails").append(')') }.toString()

  /**
   * A repeated key overwrites the earlier value, and unknown keys are skipped. An explicit null
   * for any known key throws.
   */
  override fun fromJson(reader: JsonReader): RegistrationDetails {
    var firstName: String? = null
    var termsAccepted: Boolean? = null
    var email: String? = null
    var promoCode: String? = null
    var lastName: String? = null
    var purchaseToken: String? = null
    var subscriptionSku: String? = null
    // A cleared bit marks a defaulted constructor parameter that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { 
					// firstName is a non-null identifier, no `?` annotation; fail on null
					firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
						"firstName", reader)
						}
        2 -> { 
					// email is an non-null identifier, no `?` annotation; fail on null
					email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
						reader)
					
					// Bit 2 is email's slot among the constructor parameters. Clearing it tells
					// the defaults constructor to use the parsed value instead of the default.
					mask = mask and 0xfffffffb.toInt() }
        3 -> { 
					// promoCode is an non-null identifier, no `?` annotation; fail on null
					promoCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("promoCode",
						"promoCode", reader)
					
					mask = mask and 0xfffffff7.toInt() }
        -1 -> { 
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
						}
				1 -> {
					// termsAccepted has no mask bit, so it has no default and must be present.
					termsAccepted = booleanAdapter.fromJson(reader)  
					 ?: throw unexpectedNull("termsAccepted", "termsAccepted", reader)
						}
        4 -> { 
					// lastName is an non-null identifier, no `?` annotation; fail on null
					lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
						"lastName", reader)
						}
        5 -> { 
					// purchaseToken is an non-null identifier, no `?` annotation; fail on null
					purchaseToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
						"purchaseToken", "purchaseToken", reader) 
					}
        6 -> { 
					// subscriptionSku is an non-null identifier, no `?` annotation; fail on null
					subscriptionSku =  stringAdapter.fromJson(reader) ?: throw unexpectedNull(
						"subscriptionSku", "subscriptionSku", reader) }
      }
    }
    reader.endObject()

    // Only email and promoCode carry mask bits. With both present, -1 and 0xfffffffb and
    // 0xfffffff7 gives 0xFFFFFFF3. firstName and termsAccepted are still checked on either path.
    val localConstructor: Constructor<RegistrationDetails>? = when (mask) {
			0xFFFFFFF3.toInt() -> {
				// We have all the required arguments, take the fast path
				return RegistrationDetails(
					firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
					termsAccepted = termsAccepted ?: throw missingProperty("termsAccepted",
						"termsAccepted", reader),
					email = email!!,
					promoCode = promoCode!!
				).apply {
					// lastName, purchaseToken and subscriptionSku are not constructor parameters
					// and are set afterwards. When a key is absent, the instance keeps its own
					// initial value.
					this.lastName = lastName ?: this.lastName
					this.purchaseToken = purchaseToken ?: this.purchaseToken
					this.subscriptionSku = subscriptionSku ?: this.subscriptionSku
				} 
			}
      else -> {
        // The lookup is stored in constructorRef so later calls skip reflection. After the four
        // properties come the Int mask and the marker of the synthetic defaults constructor.
        constructorRef ?:
            RegistrationDetails::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      }
    }

    // Some defaulted arguments are missing, so let the synthetic defaults constructor fill them in.
  
    val instance = localConstructor!!.newInstance(
        firstName ?: throw missingProperty("firstName", "firstName", reader),
        termsAccepted ?: throw missingProperty("termsAccepted", "termsAccepted", reader),
        email,
        promoCode,
        mask,
        /* DefaultConstructorMarker */ null
    )
    return instance.apply {
      this.lastName = lastName ?: this.lastName
      this.purchaseToken = purchaseToken ?: this.purchaseToken
      this.subscriptionSku = subscriptionSku ?: this.subscriptionSku
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationDetails?) {
		    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("termsAccepted")
    booleanAdapter.toJson(writer, value_.termsAccepted)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("promoCode")
    stringAdapter.toJson(writer, value_.promoCode)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("subscriptionSku")
    stringAdapter.toJson(writer, value_.subscriptionSku)
    writer.endObject()
  }
}
