/*
 * Survey kinds that SurveyHomeAdapter maps to card icons.
 */
package com.telrero.dailyfixme.adapters

enum class SurveyType {
    FEEDBACK,
    SATISFACTION,
    YES_NO,
    RATING
}
