/*
 * Validates a new password against its confirmation and the signed-in profile. It returns the
 * first broken rule as a ValidationError carrying its message resource, or null when every rule
 * passes.
 */
package com.telrero.dailyfixme.utils

import androidx.annotation.StringRes

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.Employee

import java.util.Locale

object ChatSecurityUtil {

    enum class ValidationError(
        @StringRes val message: Int
    ) {
        Unknown(R.string.error_should_never_happen),
        Mismatch(R.string.invalid_password_mismatch),
        Length(R.string.invalid_password_length),
        Uniqueness(R.string.invalid_password_uniqueness),
        Name(R.string.invalid_password_contains_name),
        Email(R.string.invalid_password_contains_email)
    }

    /**
     * The profile lookup comes first, so a missing profile yields Unknown even for mismatched
     * entries. After that the first matching rule wins: "aaaabbbb" meets the length of 8 but has
     * only 2 distinct characters, so it gives Uniqueness.
     */
    fun checkPasswordValidity(password: String, reEnterPassword: String): ValidationError? {
        val profile = ProfileUtil.getProfile() ?: return ValidationError.Unknown
        val uniqueCharacters = password.toCharArray().distinct().size

        return when {
            password != reEnterPassword -> ValidationError.Mismatch
            password.length < 8 -> ValidationError.Length
            uniqueCharacters < 4 -> ValidationError.Uniqueness
            containsName(password, profile) -> ValidationError.Name
            containsEmail(password, profile) -> ValidationError.Email
            else -> null
        }
    }

    private fun containsName(password: String, employee: Employee): Boolean {
        // Only an exact match counts: the lowercased password must equal the first name, the last
        // name or both joined, so a longer password that merely contains a name passes.
        val nameList = listOf(employee.firstName.lowercase(), employee.lastName.lowercase(), "${employee.firstName}${employee.lastName}".lowercase())
        val lowerCasePassword = password.lowercase(Locale.ROOT)
        return lowerCasePassword in nameList
    }

    private fun containsEmail(password: String, employee: Employee): Boolean {
        // With no '@', or one at index 0, this returns false; otherwise the text before the '@' is
        // compared as well as the whole address.
        val index = employee.email.indexOf('@', 0).takeIf { it > 0 } ?: return false
        val emailList = listOf(employee.email, employee.email.substring(0, index))
        val lowerCasePassword = password.lowercase(Locale.ROOT)
        return lowerCasePassword in emailList
    }
}
