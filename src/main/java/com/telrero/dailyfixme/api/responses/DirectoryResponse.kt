/*
 * Wraps the business contacts of a directory reply, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep
import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.BusinessContact
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class DirectoryResponse(
  val contacts: MutableList<BusinessContact>
): DfmApiResponse
