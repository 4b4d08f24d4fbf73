/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.telrero.dailyfixme.utils

internal class ApplicationUtilExternalSyntheticApiModelOutline1
