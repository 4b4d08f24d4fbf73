/*
 * Pairs a required list of Goal with a required totalCreated count. As a plain class, it has no
 * generated equals or copy.
 */
package com.telrero.dailyfixme.api.responses

import androidx.annotation.Keep

import com.telrero.dailyfixme.api.interfaces.DfmApiResponse
import com.telrero.dailyfixme.models.Goal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)  @Keep  class GoalsResponse(
  val goals: List<Goal>,
  val totalCreated: Int,
) : DfmApiResponse
