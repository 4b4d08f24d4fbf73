/*
 * Lets a type convert itself into a Theme and supply an identifier string.
 */
package com.telrero.dailyfixme.traits

import com.telrero.dailyfixme.models.Theme

interface IntoTheme {
    fun toTheme(): Theme
    fun makeIdentifier(): String
}
