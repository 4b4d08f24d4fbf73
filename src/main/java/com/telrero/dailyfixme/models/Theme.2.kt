package com.telrero.dailyfixme.models

import androidx.annotation.Keep

/**
 * Private to this file, so only code in this file can read it.
 */
@Keep
private const val SERIAL_UUID_VERSION = -6816226383774394507L
