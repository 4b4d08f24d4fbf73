/*
 * Holds a quote category for Moshi's generated adapter; Serializable lets it be stored in a
 * Bundle.
 */
package com.telrero.dailyfixme.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class QuoteCategory(

    val uuid: String,
    val category: String,
    var isSelected: Boolean
) : Serializable {
    /**
     * This setter is renamed on the JVM because the isSelected property already produces a
     * setSelected method.
     */
    var selected: Boolean get() = isSelected; @JvmName("assignSelected") set(value) { isSelected = value }
}
