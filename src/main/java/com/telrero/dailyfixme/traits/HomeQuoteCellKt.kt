@file:JvmName("HomeQuoteCellKt")

package com.telrero.dailyfixme.traits

// just for clarity
private const val ALPHA_MAX = (0.8f * 255).toInt()
