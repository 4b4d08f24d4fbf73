@file:JvmName("CentreZoomLinearLayoutManagerKt")

package com.telrero.dailyfixme.utils

/** How much to shrink horizontally linear items by.  */
internal const val SHRINK_AMOUNT = 0.2f

/** How far from center of recyclerview before shrinking starts.  */
internal const val SHRINK_DISTANCE = 0.9f
