/*
 * Holds the list of surveys in a single read-only property.
 */
package com.telrero.dailyfixme.scenes.survey

import com.telrero.dailyfixme.models.Survey

class SurveyState(
    val surveys: List<Survey>
)
