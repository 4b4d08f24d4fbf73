@file:JvmName("ExpandedTouchDelegateKt")

package com.telrero.dailyfixme.utils

/**
 * The smallest size, in dp, a touch target is allowed to be
 */
private const val MINIMUM_TOUCH_SIZE = 64.0f
