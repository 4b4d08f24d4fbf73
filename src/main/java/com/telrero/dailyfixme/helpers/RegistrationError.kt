/*
 * Checks registration input and, when a check fails, records the matching field warning and its
 * localized message; type is set only by a failed check, so reading it before one throws.
 */
package com.telrero.dailyfixme.helpers

import android.content.res.Resources

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.InputFieldWarning
import com.telrero.dailyfixme.models.RegistrationDetails

class RegistrationError  {
	lateinit var type: InputFieldWarning
		private set
	var message: String = ""
		private set

	fun isInvalidFirstName(details: RegistrationDetails, resources: Resources?) : Boolean {
		if (details.firstName.isEmpty()) {
			type = InputFieldWarning.INVALID_FIRST_NAME
			// Without resources the message stays empty while the check still reports a failure.
			message = resources?.getString(R.string.invalid_first_name) ?: ""
			return true
		}

		return false
	}




}
