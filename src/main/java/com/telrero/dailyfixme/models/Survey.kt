/*
 * Holds one survey as read through Moshi and passed around as Serializable, with its dates kept as
 * raw server strings; endDate turns finishDate into display text again on every read.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.utils.DateUtil
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Survey(
    var companyUuid: String,
    var finishDate: String,
    var name: String,
    var showFrequency: String,
    var showIn: String,
    var startDate: String,
    var surveyQuestions: List<SurveyQuestion>,
    var surveyType: String,
    var userGroup: String,
    var uuid: String,
    var isAnonymous: Boolean
): Serializable {
    val endDate: String?
        get() {
            // When the parse yields null, the getter returns null, so callers must handle a survey
            // with no displayable end date.
            val date = DateUtil.serverDateStringToDate(finishDate)
            date?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
                return DateUtil.formatDateWithDayAbbreviatedMonth(calendar, true, true)
            }
            return null
        }
}
