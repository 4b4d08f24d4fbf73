/*
 * Declares an empty class with no fields or methods.
 */
package com.telrero.dailyfixme.utils

class `PopupWindowUtil$$ExternalSyntheticApiModelOutline0` {
}
